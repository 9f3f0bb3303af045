/*
 * Static pass-throughs to android.util.Log, one per level, with warning mapped to Log.w, so the
 * other classes log through one place with a tag and a message.
 */
package com.talratro.android.logging;

import android.util.Log;

/**
 * Platform abstraction class for logging.
 * 
 */
public class Logger
{
    
    public static void verbose(final String tag, final String message)
    {
        Log.v(tag, message);
    }
    
    public static void info(final String tag, final String message)
    {
        Log.i(tag, message);
    }
    
    public static void warning(final String tag, final String message)
    {
        Log.w(tag, message);
    }
    
    public static void error(final String tag, final String message)
    {
        Log.e(tag, message);
    }
    
    public static void debug(final String tag, final String message)
    {
        Log.d(tag, message);
    }
}

package com.talratro.android.logging;

/**
 * Platform abstraction class for logging.
 * 
 */
public class Logger
{
    
    public static void verbose(final String tag, final String message)
    {
    }
    
    public static void info(final String tag, final String message)
    {
    }
    
    public static void warning(final String tag, final String message)
    {
    }
    
    public static void error(final String tag, final String message)
    {
    }
    
    public static void debug(final String tag, final String message)
    {
    }
}

/*
 * Owns one partial wake lock created from the given tag, which keeps the CPU running while the
 * screen may turn off. acquire takes the lock only when it is not held and always with a timeout,
 * so the lock ends by itself if release is never called. release frees it only when held, and each
 * refused call is logged as an error.
 */
package com.talratro.android.power;

import android.content.Context;
import android.os.PowerManager;

import com.talratro.android.logging.Logger;

/**
 * Platform abstraction class for acquiring and releasing wake locks.
 * 
 */
public class WakeLockWrapper
{
    
    private PowerManager.WakeLock wakeLock;
    
    public WakeLockWrapper(final Context context, final String tag)
    {
        super();
        this.wakeLock = null;
        final PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A partial wake lock keeps the CPU on but does not keep the screen lit.
        this.wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, tag);
    }
    
    public void release()
    {
        // Checking isHeld avoids releasing a lock that has timed out or was never acquired.
        if (this.wakeLock != null && this.wakeLock.isHeld())
        {
            this.wakeLock.release();
            Logger.info("WakeLock", "Wake lock released");
        }
        else
            Logger.error("WakeLock", "Wake lock could not be released");
    }
    
    public void acquire(final long timeout)
    {
        if (this.wakeLock != null && !this.wakeLock.isHeld())
        {
            /*
             * Make the wake lock non-reference-counted.
             */
            this.wakeLock.setReferenceCounted(false);
            // Since the lock is not reference counted, repeated acquires do not stack, and one
            // release frees it; the timeout releases it automatically.
            this.wakeLock.acquire(timeout);
            Logger.info("WakeLock", "Wake lock aquired");
        }
        else
            Logger.error("WakeLock", "Wake lock could not be aquired");
    }
}

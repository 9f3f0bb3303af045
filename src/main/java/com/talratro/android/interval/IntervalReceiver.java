/*
 * Receives the interval alarm broadcast and starts the service named in its extras. Before the
 * service starts, the receiver takes a wake lock through WakefulBroadcastReceiver so the device
 * stays awake. The intent's action is the alarm action that IntervalGenerator put in the extras.
 */
package com.talratro.android.interval;

import android.support.v4.content.WakefulBroadcastReceiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talratro.android.logging.Logger;

public class IntervalReceiver extends WakefulBroadcastReceiver
{
    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        Logger.debug("IntervalReceiver", "IntervalReceiver");
        
        final Bundle extras = intent.getExtras();
        
        // Broadcasts without extras carry no service name, so they are ignored.
        if (extras == null) return;
        
        final String service = extras.getString("extra-service");
        Logger.info("IntervalReceiver", "Class name: " + service);
        final String action = extras.getString("extra-action");
        Logger.info("IntervalReceiver", "Service action: " + action);
        
        // Start the named service with the given action
        try
        {
            // The class is resolved by its name from the broadcast; an unknown name is logged and
            // no service is started.
            Class serviceClass = Class.forName(service);
            final Intent serviceIntent = new Intent(context,serviceClass);
            serviceIntent.setAction(action);
            // The wake lock held here lasts until the started service calls completeWakefulIntent
            // with this intent.
            startWakefulService(context, serviceIntent);
        }
        catch (final ClassNotFoundException e)
        {
            Logger.error("IntervalReceiver", e.toString());
        }
    }
}

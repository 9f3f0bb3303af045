/*
 * Schedules a wake-up alarm that fires on the next wall-clock boundary of the chosen interval
 * (every five minutes by default) and keeps a persistent notification while it runs. The lifecycle
 * is configure, then start, then stop, then detach. The registered and started flags guard each
 * step so that calls out of order return false. When the alarm fires, IntervalReceiver gets the
 * broadcast and starts the configured service with alarmAction. nextTriggerTime picks the firing
 * moment, and roundToInterval is a public helper that floors a Calendar to the start of its
 * interval.
 */
package com.talratro.android.interval;

import android.support.v4.app.NotificationCompat;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;

import com.talratro.android.logging.Logger;

import java.util.Calendar;

public class IntervalGenerator
{
    
    /**
     * Set by configure and cleared by detach; every scheduling, cancel and notification call uses
     * it, so they need a successful configure first.
     */
    private Context context;
    
    /**
     * True between a successful configure and detach; start and stop both require it.
     */
    private boolean registered;
    
    /**
     * True between start and stop; configure and detach are refused while it is set.
     */
    private boolean started;
    
    private IntervalType interval;
    
    private NotificationManager notificationManager;
    
    /**
     * Read by scheduleAlarm at start; setNotificationEnabled changes it, and while running it also
     * shows or cancels the notification at once.
     */
    private boolean showNotification;
    
    private Class serviceClass;
    
    private String notificationTitle;
    
    private String notificationText;
    
    /**
     * Action set on the service intent that runs when the notification is tapped.
     */
    private String pendingAction;
    
    private int notificationIcon;
    
    /**
     * Set equal to the icon resource id in configure, so the notification's id is the icon value.
     */
    private int notificationId;
    
    /**
     * Action passed through the broadcast extras to the service started by IntervalReceiver.
     */
    private String alarmAction;
    
    private String appName;
    
    /**
     * Starts unconfigured: configure must supply a context and service class before start will do
     * anything.
     */
    public IntervalGenerator()
    {
        super();
        this.context = null;
        this.registered = false;
        this.started = false;
        this.interval = IntervalType.INTERVAL_EVERY_FIVE_MINUTES;
        this.notificationManager = null;
        this.showNotification = true;
        this.serviceClass = null;
        this.notificationTitle = "";
        this.notificationText = "";
        this.pendingAction = "";
        this.notificationIcon = 0;
        this.notificationId = 0;
        this.alarmAction = "";
        this.appName = "";
    }
    
    /**
     * Moves the calendar forward to the next interval boundary strictly after its current time and
     * returns that moment. When the time is already on a boundary it goes to the following one.
     * The calendar is mutated. With atTime false the result is wall-clock epoch millis; with
     * atTime true it is elapsedRealtime plus the distance to the boundary. Every caller in this
     * class passes false.
     */
    private long nextTriggerTime(final Calendar calendar, final IntervalType type, final boolean atTime)
    {
        final long currentTime = SystemClock.elapsedRealtime();
        final long onDevicetime = calendar.getTimeInMillis();
        final int minutes = calendar.get(Calendar.MINUTE);
        final int seconds = calendar.get(Calendar.SECOND);
        
        switch (type)
        {
            case INTERVAL_EVERY_MINUTE:
                
                // For example, 10:04:20 plus 40 seconds gives 10:05:00; at 10:04:00 it adds 60
                // seconds, giving 10:05:00.
                calendar.add(Calendar.SECOND, 60 - seconds);
                break;
            
            case INTERVAL_EVERY_EVEN_MINUTE:
                
                // For an even minute, skip the odd minute that follows. For example, 10:04:20 plus
                // 1 minute and 40 seconds gives 10:06:00. An odd minute such as 10:05:20 only
                // needs 40 seconds to reach 10:06:00.
                if (minutes % 2 == 0)
                {
                    calendar.add(Calendar.MINUTE, 1);
                    calendar.add(Calendar.SECOND, 60 - seconds);
                }
                else
                    calendar.add(Calendar.SECOND, 60 - seconds);
                
                break;
            
            case INTERVAL_EVERY_ODD_MINUTE:
                
                // Mirror of the even case: from an odd minute, 10:05:20 goes to 10:07:00, and from
                // an even one, 10:04:20 goes to 10:05:00.
                if (minutes % 2 > 0)
                {
                    calendar.add(Calendar.MINUTE, 1);
                    calendar.add(Calendar.SECOND, 60 - seconds);
                }
                else
                    calendar.add(Calendar.SECOND, 60 - seconds);
                
                break;
            
            
            case INTERVAL_EVERY_FIVE_MINUTES:
                
                // Adds whole minutes to reach the last minute of the current five-minute block,
                // then the rest of that minute. For example, 10:07:20 plus 2 minutes and 40
                // seconds gives 10:10:00; at 10:05:00 it adds 4 minutes and 60 seconds, also
                // reaching 10:10:00.
                calendar.add(Calendar.MINUTE, 4 - (minutes % 5));
                calendar.add(Calendar.SECOND, 60 - seconds);
                break;
            
            case INTERVAL_EVERY_TEN_MINUTES:
                
                calendar.add(Calendar.MINUTE, 9 - (minutes % 10));
                calendar.add(Calendar.SECOND, 60 - seconds);
                break;
            
            case INTERVAL_EVERY_FIFTEEN_MINUTES:
                
                calendar.add(Calendar.MINUTE, 14 - (minutes % 15));
                calendar.add(Calendar.SECOND, 60 - seconds);
                break;
            
            case INTERVAL_EVERY_TWENTY_MINUTES:
                
                calendar.add(Calendar.MINUTE, 19 - (minutes % 20));
                calendar.add(Calendar.SECOND, 60 - seconds);
                break;
            
            case INTERVAL_EVERY_THIRTY_MINUTES:
                
                calendar.add(Calendar.MINUTE, 29 - (minutes % 30));
                calendar.add(Calendar.SECOND, 60 - seconds);
                break;
            
            case INTERVAL_EVERY_SIXTY_MINUTES:
                
                // Since minutes is always below 60, this lands on the top of the next hour; for
                // example, 10:42:15 gives 11:00:00.
                calendar.add(Calendar.MINUTE, 59 - (minutes % 60));
                calendar.add(Calendar.SECOND, 60 - seconds);
                break;
            
            case INTERVAL_EVERY_FIFTEEN_SECONDS:
                
                // For example, second 20 plus 10 gives second 30; an exact second 15 plus 15 also
                // gives 30. Second 45 plus 15 rolls into the next minute.
                calendar.add(Calendar.SECOND, 15 - (seconds % 15));
                
                break;
            
            case INTERVAL_EVERY_TWENTY_SECONDS:
                
                calendar.add(Calendar.SECOND, 20 - (seconds % 20));
                
                break;
            
            case INTERVAL_EVERY_THIRTY_SECONDS:
                
                calendar.add(Calendar.SECOND, 30 - (seconds % 30));
                
                break;
            default:
                // Any other interval value falls back to the start of the next minute.
                calendar.add(Calendar.SECOND, 60 - seconds);
                break;
        }
        
        // Zeroing milliseconds makes the trigger exact to the second; the advance below is
        // measured from the unzeroed start, so it can be up to 999 ms short of the span in whole
        // seconds.
        calendar.set(Calendar.MILLISECOND, 0);
        
        // Calendar.HOUR is the 12-hour field, so the log shows hours 0 to 11.
        Logger.info("IntervalGenerator", "Calculated start time: " + calendar.get(Calendar.HOUR) + ":" + calendar.get(Calendar.MINUTE) + ":"
                + calendar.get(Calendar.SECOND) + ":" + calendar.get(Calendar.MILLISECOND));
        
        final long advancetime = calendar.getTimeInMillis() - onDevicetime;
        
        Logger.info("IntervalGenerator", Long.toString(Math.abs(advancetime)));
        
        // The absolute value only matters for the atTime form, which adds the distance to the
        // boot-relative clock.
        return atTime ? currentTime + Math.abs(advancetime) : calendar.getTimeInMillis();
    }
    
    // Inexact Alarms
    private void setInexactAlarm(final PendingIntent pIntent, final Calendar calendar)
    {
        // One-shot alarm for devices below API 19, where AlarmManager.set is delivered at the
        // requested time.
        final AlarmManager manager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, nextTriggerTime(calendar, this.interval, false), pIntent);
    }
    
    // Exact Alarms
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setExactAlarm(final PendingIntent intent, final Calendar calendar)
    {
        final AlarmManager manager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // setExact asks for delivery at the exact time on API 19 and 20.
        manager.setExact(AlarmManager.RTC_WAKEUP, nextTriggerTime(calendar, this.interval, false), intent);
    }
    
    // Android 5
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setAlarmClock(final PendingIntent intent, final Calendar calendar)
    {
        // The same PendingIntent serves both as the alarm's show intent and as the operation that
        // fires, so the system treats this as a user-visible alarm clock.
        final AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(nextTriggerTime(calendar, this.interval, false), intent);
        final AlarmManager am = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        am.setAlarmClock(alarmClockInfo, intent);
        
    }
    
    // Conditional platform specific method for interval execution
    private void scheduleAlarm()
    {
        // Create an Intent to broadcast to the IntervalReceiver
        final Intent notificationReceiverIntent = new Intent(this.context, IntervalReceiver.class);
        
        // Only the resolved class name of this intent is used, to tag the broadcast and tell the
        // receiver which service to start.
        final Intent service = new Intent(this.context, this.serviceClass);
        // Putting the service name in the data URI makes broadcasts for different service classes
        // distinct PendingIntents even with the same request code.
        notificationReceiverIntent.setData(Uri.fromParts("execService", service.getComponent().getClassName(), null));
        notificationReceiverIntent.putExtra("extra-service", service.getComponent().getClassName());
        notificationReceiverIntent.putExtra("extra-action", this.alarmAction);
        
        // Create an PendingIntent that holds the NotificationReceiverIntent
        final PendingIntent notificationReceiverPendingIntent = PendingIntent.getBroadcast(this.context, 1, notificationReceiverIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        
        // Current time, from which the next trigger time is calculated
        final Calendar cal = Calendar.getInstance();
        
        // API 21 and above use setAlarmClock, API 19 and 20 use setExact, and older versions use
        // set; each computes the trigger from cal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            setAlarmClock(notificationReceiverPendingIntent, cal);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            setAlarmClock(notificationReceiverPendingIntent, cal);
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            setExactAlarm(notificationReceiverPendingIntent, cal);
        else
            setInexactAlarm(notificationReceiverPendingIntent, cal);
        
        // The notification is posted after the alarm is set, and only when enabled at start time.
        if (this.showNotification) showNotification();
    }
    
    /**
     * Rebuilds an intent equal to the one in scheduleAlarm so that AlarmManager.cancel matches it,
     * then removes the notification; any IllegalArgumentException is only logged, so stop still
     * clears the started flag.
     */
    private void cancelAlarm()
    {
        try
        {
            // Get the AlarmManager service
            final AlarmManager am = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
            final Intent notificationReceiverIntent = new Intent(this.context, IntervalReceiver.class);
            final Intent service = new Intent(this.context, this.serviceClass);
            notificationReceiverIntent.setData(Uri.fromParts("execService", service.getComponent().getClassName(), null));
            notificationReceiverIntent.putExtra("extra-service", service.getComponent().getClassName());
            notificationReceiverIntent.putExtra("extra-action", this.alarmAction);
            final PendingIntent notificationReceiverPendingIntent = PendingIntent.getBroadcast(this.context, 1, notificationReceiverIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            am.cancel(notificationReceiverPendingIntent);
            // Cancelled even if the notification was disabled; cancelling an id with no posted
            // notification does nothing.
            this.notificationManager.cancel(this.notificationId);
        }
        catch (final IllegalArgumentException e)
        {
            Logger.info("IntervalGenerator", "Interval generator receiver not unregistered");
        }
    }
    
    private void showNotification()
    {
        // Tapping the notification starts the configured service with pendingAction, using request
        // code 0 and no flags.
        final Intent resultIntent = new Intent(this.context, this.serviceClass);
        resultIntent.setAction(this.pendingAction);
        final PendingIntent pendingIntent = PendingIntent.getService(this.context, 0, resultIntent, 0);
        
        final NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this.context);
        mBuilder.setSmallIcon(this.notificationIcon);
        mBuilder.setContentText(this.appName + " " + this.notificationText);
        mBuilder.setContentTitle(this.notificationTitle);
        mBuilder.setContentIntent(pendingIntent);
        // Assigning FLAG_NO_CLEAR below replaces every flag the builder set, so the notification
        // can't be swiped away and stays until cancelled by id.
        mBuilder.setAutoCancel(false);
        
        final Notification n = mBuilder.build();
        n.flags = Notification.FLAG_NO_CLEAR;
        this.notificationManager.notify(this.notificationId, n);
    }
    
    /**
     * Floors the given calendar to the start of the interval that contains it, mutates it in place
     * and returns the same instance. For example, 10:07:42 with the five-minute interval becomes
     * 10:05:00, and second 44 with fifteen seconds becomes second 30 of the same minute. Unknown
     * interval values only clear the milliseconds.
     */
    public Calendar roundToInterval(final Calendar cal, final IntervalType interval)
    {
        final int m = cal.get(Calendar.MINUTE);
        final int s = cal.get(Calendar.SECOND);
        // Round down to the start of the interval
        switch (interval)
        {
            case INTERVAL_EVERY_MINUTE:
                
                cal.set(Calendar.SECOND, 0);
                break;
            
            case INTERVAL_EVERY_EVEN_MINUTE:
                
                if (m % 2 == 1)
                {
                    cal.set(Calendar.MINUTE, m - 1);
                    cal.set(Calendar.SECOND, 0);
                }
                else
                {
                    cal.set(Calendar.MINUTE, m);
                    cal.set(Calendar.SECOND, 0);
                }
                break;
            
            case INTERVAL_EVERY_ODD_MINUTE:
                
                if (m % 2 == 1)
                {
                    cal.set(Calendar.MINUTE, m);
                    cal.set(Calendar.SECOND, 0);
                }
                else
                {
                    // At minute 0 this sets minute -1, which a lenient Calendar rolls back to
                    // minute 59 of the previous hour, an odd minute.
                    cal.set(Calendar.MINUTE, m - 1);
                    cal.set(Calendar.SECOND, 0);
                }
                break;
            
            
            case INTERVAL_EVERY_FIVE_MINUTES:
                
                cal.set(Calendar.MINUTE, m - (m % 5));
                cal.set(Calendar.SECOND, 0);
                break;
            
            case INTERVAL_EVERY_TEN_MINUTES:
                
                cal.set(Calendar.MINUTE, m - (m % 10));
                cal.set(Calendar.SECOND, 0);
                break;
            
            case INTERVAL_EVERY_FIFTEEN_MINUTES:
                
                cal.set(Calendar.MINUTE, m - (m % 15));
                cal.set(Calendar.SECOND, 0);
                break;
            
            case INTERVAL_EVERY_TWENTY_MINUTES:
                
                cal.set(Calendar.MINUTE, m - (m % 20));
                cal.set(Calendar.SECOND, 0);
                break;
            
            case INTERVAL_EVERY_THIRTY_MINUTES:
                
                cal.set(Calendar.MINUTE, m - (m % 30));
                cal.set(Calendar.SECOND, 0);
                break;
            
            case INTERVAL_EVERY_SIXTY_MINUTES:
                
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                break;
            
            case INTERVAL_EVERY_FIFTEEN_SECONDS:
                
                cal.set(Calendar.SECOND, s - (s % 15));
                
                break;
            
            case INTERVAL_EVERY_TWENTY_SECONDS:
                
                cal.set(Calendar.SECOND, s - (s % 20));
                
                break;
            
            case INTERVAL_EVERY_THIRTY_SECONDS:
                
                cal.set(Calendar.SECOND, s - (s % 30));
                
                break;
            default:
                
                break;
        }
        
        cal.set(Calendar.MILLISECOND, 0);
        
        Logger.info("IntervalGenerator", "Calculated time: " + cal.get(Calendar.HOUR) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND) + ":"
                + cal.get(Calendar.MILLISECOND));
        
        return cal;
    }
    
    public void setInterval(final IntervalType type)
    {
        this.interval = type;
    }
    
    public void setAppName(final String name)
    {
        this.appName = name;
    }
    
    /**
     * Outside a running generator only the flag changes, taking effect at the next start. While
     * running it acts only on an actual change, so repeating the same value posts or cancels
     * nothing.
     */
    public void setNotificationEnabled(final boolean enable)
    {
        if (this.registered && this.started)
        {
            // Show or hide the notification
            if (!this.showNotification && enable)
                showNotification();
            else if (this.showNotification && !enable)
                this.notificationManager.cancel(this.notificationId);
        }
        this.showNotification = enable;
    }
    
    public boolean isRunning()
    {
        return this.started;
    }
    
    /**
     * Accepted only with a non-null context and while neither registered nor started; a second
     * configure is refused until detach. The notification manager is fetched here, so later
     * notification calls depend on it.
     */
    public boolean configure(final Context context, final Class serviceClass, final String notificationTitle, final String notificationText,
            final String pendingAction, final int notificationIcon, final String action)
    {
        if (context != null && !this.registered && !this.started)
        {
            this.context = context;
            this.serviceClass = serviceClass;
            this.notificationTitle = notificationTitle;
            this.notificationText = notificationText;
            this.pendingAction = pendingAction;
            this.notificationIcon = notificationIcon;
            this.notificationId = notificationIcon;
            this.alarmAction = action;
            this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            this.registered = true;
        }
        else
            return false;
        return true;
    }
    
    /**
     * Refused while started, so stop must come first; the other configured values are kept.
     */
    public boolean detach()
    {
        if (this.registered && !this.started)
        {
            this.context = null;
            this.registered = false;
        }
        else
            return false;
        return true;
    }
    
    /**
     * Schedules a single alarm from the current time and returns true; returns false if
     * unconfigured or already started.
     */
    public boolean start()
    {
        boolean success = false;
        if (this.registered && !this.started)
        {
            Logger.info("IntervalGenerator", "Started");
            success = true;
            scheduleAlarm();
            this.started = true;
        }
        return success;
    }
    
    /**
     * Returns false unless configured and running; otherwise cancels the alarm and notification
     * and clears the started flag.
     */
    public boolean stop()
    {
        boolean success = false;
        if (this.registered && this.started)
        {
            Logger.info("IntervalGenerator", "Stopped");
            success = true;
            cancelAlarm();
            this.started = false;
        }
        return success;
    }
    
}

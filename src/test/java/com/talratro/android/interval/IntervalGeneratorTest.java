/*
 * Tests IntervalGenerator's alarm scheduling and rounding. alarmFrom shifts the default time zone
 * so the local clock shows a chosen minute and second, restarts the generator and reads back the
 * alarm it scheduled. The zone is restored after each test.
 */
package com.talratro.android.interval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.util.Log;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import DalriDor.App.AnnouncerService;

@RunWith(RobolectricTestRunner.class)
public class IntervalGeneratorTest
{
    private final TimeZone zone = TimeZone.getDefault();
    
    private final IntervalGenerator generator = new IntervalGenerator();
    
    @After
    public void restoreZone()
    {
        TimeZone.setDefault(zone);
    }
    
    /**
     * Starts the generator while the local clock shows mm:ss.5 of some hour (set through the time
     * zone) and answers the minutes and seconds of the alarm it sets.
     */
    private String alarmFrom(final int minute, final int second, final IntervalType type)
    {
        final long now = System.currentTimeMillis();
        // The zone offset makes local time land at the wanted point within the hour. For 10:30 the
        // target is 630500 ms; if now % 3600000 were 1000000, the offset is -369500, so the local
        // clock reads 10:30 plus half a second.
        TimeZone.setDefault(new SimpleTimeZone((int) ((minute * 60 + second) * 1000L + 500 - now % 3600000), "test"));
        generator.setInterval(type);
        generator.stop();
        // Restarted so the alarm is computed from the shifted clock.
        generator.start();
        final Calendar alarm = Calendar.getInstance();
        alarm.setTimeInMillis(shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm().getTriggerAtMs());
        // Every alarm must lie strictly after the moment taken before start.
        assertTrue(alarm.getTimeInMillis() > now);
        return String.format("%tM:%tS", alarm, alarm);
    }
    
    @Test
    public void setsTheAlarmForTheNextIntervalBoundary()
    {
        generator.configure(RuntimeEnvironment.getApplication(), AnnouncerService.class, "title", "text", "stop", 1, "announce");
        // The next boundary is strictly later: from both 10:30 and 11:30 the next even minute is
        // 12:00.
        assertEquals("12:00", alarmFrom(10, 30, IntervalType.INTERVAL_EVERY_EVEN_MINUTE));
        assertEquals("12:00", alarmFrom(11, 30, IntervalType.INTERVAL_EVERY_EVEN_MINUTE));
        assertEquals("11:00", alarmFrom(10, 30, IntervalType.INTERVAL_EVERY_ODD_MINUTE));
        assertEquals("13:00", alarmFrom(11, 30, IntervalType.INTERVAL_EVERY_ODD_MINUTE));
        // From 59:30 the five-minute boundary wraps to the next hour's 00:00.
        assertEquals("00:00", alarmFrom(59, 30, IntervalType.INTERVAL_EVERY_FIVE_MINUTES));
        assertEquals("00:00", alarmFrom(20, 30, IntervalType.INTERVAL_EVERY_SIXTY_MINUTES));
        // Second intervals work the same way: 20:37 goes to 20:45.
        assertEquals("20:45", alarmFrom(20, 37, IntervalType.INTERVAL_EVERY_FIFTEEN_SECONDS));
        final ShadowLog.LogItem started = ShadowLog.getLogsForTag("IntervalGenerator").get(0);
        assertEquals(Log.INFO + " Started", started.type + " " + started.msg);
    }
    
    private String round(final IntervalType type)
    {
        // Each rounding starts from 10:47:33.
        return String.format("%tT", generator.roundToInterval(new GregorianCalendar(2026, 0, 10, 10, 47, 33), type));
    }
    
    @Test
    public void roundsDownToTheStartOfTheInterval()
    {
        assertEquals("10:45:00", round(IntervalType.INTERVAL_EVERY_FIFTEEN_MINUTES));
        assertEquals("10:46:00", round(IntervalType.INTERVAL_EVERY_EVEN_MINUTE));
        assertEquals("10:47:00", round(IntervalType.INTERVAL_EVERY_ODD_MINUTE));
        // Rounding goes down: the hourly interval drops to 10:00:00, and the thirty-second one to
        // 10:47:30.
        assertEquals("10:00:00", round(IntervalType.INTERVAL_EVERY_SIXTY_MINUTES));
        assertEquals("10:47:30", round(IntervalType.INTERVAL_EVERY_THIRTY_SECONDS));
    }
}

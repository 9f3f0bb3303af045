/*
 * Checks the English formal readout. It covers nothing being read before activation, and how the
 * hour format choice interacts with the device's 24-hour setting. It also covers the short,
 * minute-less and fuzzy options, and when AnnouncerSupport treats the time as formal.
 */
package DalriDor.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talratro.android.language.Language;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class ReadoutTest
{
	/**
	 * JUnit makes a new instance per test, so each test starts with a fresh, unactivated
	 * formatter.
	 */
	private final TimeFormatter formatter = new TimeFormatter();
	
	@Before
	public void formal()
	{
		formatter.setStyle(TimeStyle.FORMAL);
	}
	
	private String read(int hour, int minute, int second)
	{
		// Fixed January date; only the given time varies between calls.
		return formatter.formatTime(new GregorianCalendar(2026, 0, 10, hour, minute, second), Language.en_GB);
	}
	
	@Test
	public void readsNothingUntilActivatedWithAContext()
	{
		assertEquals("", read(14, 5, 30));
		// Activating with null returns false and leaves the formatter unable to read.
		assertFalse(formatter.activate(null));
		assertEquals("", read(14, 5, 30));
	}
	
	@Test
	public void explicitHourFormatsOverrideTheDeviceAndSystemFollowsIt()
	{
		formatter.activate(RuntimeEnvironment.getApplication());
		ShadowSettings.set24HourTimeFormat(true);
		formatter.setHourFormat(HourFormat.HourFormat12);
		// The device is on 24 hours, yet the explicit 12-hour choice wins and adds p.m.
		assertEquals("It's two oh five and thirty seconds p.m.", read(14, 5, 30));
		formatter.setHourFormat(HourFormat.system);
		// system follows the device setting, and switches when that setting changes on the next
		// line.
		assertEquals("It's fourteen oh five and thirty seconds", read(14, 5, 30));
		ShadowSettings.set24HourTimeFormat(false);
		assertEquals("It's two oh five and thirty seconds p.m.", read(14, 5, 30));
		formatter.setHourFormat(HourFormat.HourFormat24);
		assertEquals("It's fourteen oh five and thirty seconds", read(14, 5, 30));
	}
	
	@Test
	public void readoutOptionsShortenOrRoundACopyOfTheTime()
	{
		formatter.activate(RuntimeEnvironment.getApplication());
		formatter.setHourFormat(HourFormat.HourFormat24);
		formatter.setShortForm(true);
		// Short form drops "It's" and the seconds.
		assertEquals("Fourteen oh five", read(14, 5, 30));
		formatter.setShortForm(false);
		formatter.setIncludeMinutes(false);
		assertEquals("It's fourteen hundred", read(14, 5, 30));
		formatter.setIncludeMinutes(true);
		formatter.setFuzzy(true);
		// Fuzzy reading moves 57:40 down to fifty-five, while 58:30 below moves up to the next
		// hour.
		assertEquals("It's fourteen fifty-five", read(14, 57, 40));
		Calendar time = new GregorianCalendar(2026, 0, 10, 13, 58, 30);
		assertEquals("It's fourteen hundred", formatter.formatTime(time, Language.en_GB));
		// The caller's calendar is unchanged, so rounding works on a copy.
		assertEquals(new GregorianCalendar(2026, 0, 10, 13, 58, 30), time);
	}
	
	@Test
	public void formalTimeNeedsFormalStyleAndAnExplicitOr24HourFormat()
	{
		Context app = RuntimeEnvironment.getApplication();
		// Null settings read as not formal.
		assertFalse(new AnnouncerSupport(app, null).isFormalTime());
		UserSettings settings = new UserSettings(app);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertFalse(new AnnouncerSupport(app, settings).isFormalTime());
		prefs.edit().putString("time_style", "FORMAL").putString("hour_format", "HourFormat12").commit();
		// Formal style plus an explicit 12-hour format counts as formal time.
		assertEquals(true, new AnnouncerSupport(app, settings).isFormalTime());
		prefs.edit().putString("hour_format", "system").commit();
		ShadowSettings.set24HourTimeFormat(false);
		// With system, the device's 24-hour setting decides.
		assertFalse(new AnnouncerSupport(app, settings).isFormalTime());
		ShadowSettings.set24HourTimeFormat(true);
		assertEquals(true, new AnnouncerSupport(app, settings).isFormalTime());
	}
}

/*
 * End-to-end checks of the app under Robolectric, driven through the StartApp helpers. Enabling
 * announcements schedules a quarter-hour alarm and a notification, and the alarm speaks a German
 * reading while a wake lock is held. Tapping the notification then stops everything. A second test
 * drives the speech-rate dialog.
 */
package DalriDor.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.os.PowerManager;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/**
	 * One helper per test instance; it keeps the running service between taps, alarms and started
	 * intents.
	 */
	private final StartApp android = new StartApp();
	
	@Test
	public void announcesInGermanUntilTheNotificationIsTapped() throws Exception
	{
		SettingsPanel panel = android.launch();
		((ListPreference) panel.findPreference("language")).setValue("de_DE");
		((ListPreference) panel.findPreference("time_style")).setValue("FORMAL");
		((ListPreference) panel.findPreference("hour_format")).setValue("HourFormat24");
		((ListPreference) panel.findPreference("interval")).setValue("INTERVAL_EVERY_FIFTEEN_MINUTES");
		// Taken before enabling, so the alarm can be bounded from below.
		long now = System.currentTimeMillis();
		android.tap(panel, "enabled");
		Calendar alarm = Calendar.getInstance();
		alarm.setTimeInMillis(StartApp.alarms().peekNextScheduledAlarm().getTriggerAtMs());
		// Both terms are non-negative, so a zero sum means the alarm sits exactly on a quarter
		// hour with zero seconds.
		assertEquals(0, alarm.get(Calendar.MINUTE) % 15 + alarm.get(Calendar.SECOND));
		assertTrue(alarm.getTimeInMillis() > now && alarm.getTimeInMillis() < now + 16 * 60000);
		assertNotNull(StartApp.notification());
		
		// Fetched before the alarm fires, so the checks below follow this lock: held while speech
		// initialises, released once the engine reports ready.
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		android.fireAlarm();
		assertTrue(wakeLock.isHeld());
		android.finishSpeechInit();
		assertFalse(wakeLock.isHeld());
		// The spoken text doubles as the failure message.
		assertTrue(StartApp.spokenText(), StartApp.spokenText().matches("Es ist \\S+ Uhr.*"));
		assertEquals(Locale.GERMANY, shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getCurrentLanguage());
		assertNotNull(StartApp.alarms().peekNextScheduledAlarm());
		
		// Sending the tap intent only queues a service start; runStartedServices delivers it.
		StartApp.notification().contentIntent.send();
		android.runStartedServices();
		assertNull(StartApp.alarms().peekNextScheduledAlarm());
		assertNull(StartApp.notification());
		assertTrue(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).isShutdown());
	}
	
	@Test
	public void speechRateDialogStoresTheRateRoundedUpOnOkOnly()
	{
		SettingsPanel panel = android.launch();
		chooseRate(panel, 73, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(PreferenceManager.getDefaultSharedPreferences(panel).contains("speech_rate"));
		chooseRate(panel, 73, AlertDialog.BUTTON_POSITIVE);
		// Progress 73 reads back as 130 once OK is pressed, while Cancel stored nothing.
		assertEquals(130, new UserSettings(panel).getSpeechRate());
	}
	
	private void chooseRate(SettingsPanel panel, int progress, int button)
	{
		android.tap(panel, "speech_rate");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) shadowOf(dialog).getView()).setProgress(progress);
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main looper before the caller checks preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Test-side driver that plays Android's part around the app. It launches the settings activity,
 * taps preferences and delivers started service intents to one AnnouncerService instance. It also
 * fires scheduled alarms and completes speech engine init. Other tests reuse these helpers and
 * read the shadows it exposes.
 */
package DalriDor.App;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.speech.tts.TextToSpeech;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.Date;

/**
 * The app's start under Robolectric, which does Android's part and nothing more: it launches the
 * settings screen as the launcher would, switches announcing on, fires the alarm as AlarmManager
 * would, lets the speech engine finish its init and prints what was spoken, the notification's
 * text and the next alarm time. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	/**
	 * The live service controller, shared across calls so consecutive intents reach one instance;
	 * null when no service is running.
	 */
	private ServiceController<AnnouncerService> service = null;
	
	@Test
	public void start()
	{
		SettingsPanel panel = launch();
		tap(panel, "enabled");
		fireAlarm();
		finishSpeechInit();
		System.out.println("Spoken: " + spokenText());
		System.out.println("Notification: " + notification().extras.getString(Notification.EXTRA_TEXT));
		System.out.println("Next alarm: " + new Date(alarms().peekNextScheduledAlarm().getTriggerAtMs()));
	}
	
	static Application app()
	{
		return RuntimeEnvironment.getApplication();
	}
	
	/** Starts the settings screen from the launcher's intent. */
	SettingsPanel launch()
	{
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// setup() drives the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(SettingsPanel.class, launcher).setup().get();
	}
	
	/** Taps the preference with this key in the panel's list. */
	void tap(SettingsPanel panel, String key)
	{
		ListView list = panel.getListView();
		for(int i = 0; i < list.getCount(); i++)
		{
			// Every item whose key matches is clicked; an unknown key clicks nothing.
			if(key.equals(((Preference) list.getItemAtPosition(i)).getKey())) list.performItemClick(null, i, i);
		}
		// A tap may start the service, so queued starts are delivered at once.
		runStartedServices();
	}
	
	/** Hands each started intent to the one service instance, and ends it when it stopped itself. */
	void runStartedServices()
	{
		// Idling first lets posted work queue its service starts before the loop reads them.
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent;
		while((intent = shadowOf(app()).getNextStartedService()) != null)
		{
			// The controller is built lazily from the first intent and reused for later ones.
			if(service == null) service = Robolectric.buildService(AnnouncerService.class, intent).create();
			// Every command gets flags 0 and start id 1.
			service.withIntent(intent).startCommand(0, 1);
			// After stopSelf the instance is destroyed and forgotten, so the next intent creates a
			// new one.
			if(shadowOf(service.get()).isStoppedBySelf())
			{
				service.destroy();
				service = null;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	static ShadowAlarmManager alarms()
	{
		return shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));
	}
	
	/** Sends the next alarm's broadcast, as AlarmManager does when its time comes. */
	void fireAlarm()
	{
		// Fires whichever alarm is scheduled next, then delivers the service start it triggers.
		alarms().fireAlarm(alarms().peekNextScheduledAlarm());
		runStartedServices();
	}
	
	/** The speech engine answers that it is ready. */
	void finishSpeechInit()
	{
		// Calls the listener the app registered, passing SUCCESS as a ready engine would.
		shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	static String spokenText()
	{
		return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
	}
	
	/** The app's notification, or null when none is shown. */
	static Notification notification()
	{
		NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
		// Only the first notification is returned.
		return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
	}
}

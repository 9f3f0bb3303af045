package DalriDor.App;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.talratro.android.interval.IntervalGenerator;
import com.talratro.android.power.WakeLockWrapper;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

/**
 * The announcer: START arms the interval alarm, ANNOUNCE (the alarm) speaks the time and arms the
 * next one, STOP ends announcing.
 */
public class AnnouncerService extends Service implements TextToSpeech.OnInitListener, TextToSpeech.OnUtteranceCompletedListener
{
	public static final String START = "DalriDor.App.START";
	public static final String STOP = "DalriDor.App.STOP";
	public static final String ANNOUNCE = "DalriDor.App.ANNOUNCE";
	
	private final IntervalGenerator generator = new IntervalGenerator();
	private WakeLockWrapper wakeLock = null;
	private TextToSpeech speech = null;
	private boolean speechReady = false;
	/** A text that waits for the speech engine's onInit. */
	private String waitingText = null;
	
	@Override
	public void onCreate()
	{
		super.onCreate();
		wakeLock = new WakeLockWrapper(this, "AnnouncerService");
		speech = new TextToSpeech(this, this);
		speech.setOnUtteranceCompletedListener(this);
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		String action = intent != null ? intent.getAction() : null;
		UserSettings settings = new UserSettings(this);
		if(ANNOUNCE.equals(action))
		{
			wakeLock.acquire(60000);
			announce(settings);
			arm(settings);
			WakefulBroadcastReceiver.completeWakefulIntent(intent);
		}
		else if(STOP.equals(action))
		{
			generator.stop();
			generator.detach();
			stopSelf();
		}
		else if(START.equals(action))
		{
			arm(settings);
		}
		return START_NOT_STICKY;
	}
	
	/**
	 * Sets the alarm for the next interval boundary; configure takes effect once.
	 */
	private void arm(UserSettings settings)
	{
		generator.configure(this, AnnouncerService.class, getString(R.string.notification_title), getString(R.string.notification_text), STOP, R.drawable.ic_notification, ANNOUNCE);
		generator.setAppName(getString(R.string.app_name));
		generator.setInterval(settings.getInterval());
		generator.setNotificationEnabled(settings.isNotificationEnabled());
		generator.stop();
		generator.start();
	}
	
	/**
	 * Reads the time of the interval boundary and speaks it once the speech engine is ready.
	 */
	private void announce(UserSettings settings)
	{
		Calendar now = generator.roundToInterval(Calendar.getInstance(), settings.getInterval());
		TimeFormatter formatter = new TimeFormatter();
		formatter.activate(this);
		formatter.setStyle(new AnnouncerSupport(this, settings).isFormalTime() ? TimeStyle.FORMAL : TimeStyle.COMMON);
		formatter.setHourFormat(settings.getHourFormat());
		formatter.setShortForm(settings.isShortForm());
		formatter.setIncludeMinutes(settings.isIncludeMinutes());
		formatter.setFuzzy(settings.isFuzzy());
		waitingText = formatter.formatTime(now, settings.getLanguage());
		formatter.deactivate();
		if(speechReady) speakWaitingText();
	}
	
	private void speakWaitingText()
	{
		UserSettings settings = new UserSettings(this);
		String[] locale = settings.getLanguage().name().split("_");
		speech.setLanguage(new Locale(locale[0], locale[1]));
		speech.setSpeechRate(settings.getSpeechRate() / 100f);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "time");
		speech.speak(waitingText, TextToSpeech.QUEUE_ADD, params);
		waitingText = null;
	}
	
	@Override
	public void onInit(int status)
	{
		speechReady = status == TextToSpeech.SUCCESS;
		if(speechReady && waitingText != null) speakWaitingText();
	}
	
	@Override
	public void onUtteranceCompleted(String utteranceId)
	{
		wakeLock.release();
	}
	
	@Override
	public void onDestroy()
	{
		speech.shutdown();
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}
}

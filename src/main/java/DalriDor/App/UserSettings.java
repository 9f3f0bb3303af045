package DalriDor.App;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.talratro.android.interval.IntervalType;
import com.talratro.android.language.Language;

/**
 * The user's settings, read from the default preferences that SettingsPanel writes.
 */
public class UserSettings
{
	private SharedPreferences prefs = null;
	
	public UserSettings(Context c)
	{
		prefs = PreferenceManager.getDefaultSharedPreferences(c);
	}
	
	public Language getLanguage()
	{
		return Language.valueOf(prefs.getString("language", "en_GB"));
	}
	
	public TimeStyle getTimeStyle()
	{
		return TimeStyle.valueOf(prefs.getString("time_style", "COMMON"));
	}
	
	public HourFormat getHourFormat()
	{
		return HourFormat.valueOf(prefs.getString("hour_format", "system"));
	}
	
	public IntervalType getInterval()
	{
		return IntervalType.valueOf(prefs.getString("interval", "INTERVAL_EVERY_FIVE_MINUTES"));
	}
	
	public boolean isShortForm()
	{
		return prefs.getBoolean("short_form", false);
	}
	
	public boolean isIncludeMinutes()
	{
		return prefs.getBoolean("include_minutes", true);
	}
	
	public boolean isFuzzy()
	{
		return prefs.getBoolean("fuzzy", false);
	}
	
	public boolean isNotificationEnabled()
	{
		return prefs.getBoolean("notification", true);
	}
	
	/**
	 * The speech rate in percent of the normal rate.
	 */
	public int getSpeechRate()
	{
		return prefs.getInt("speech_rate", 100);
	}
}

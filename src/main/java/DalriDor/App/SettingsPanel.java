package DalriDor.App;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.SeekBar;

/**
 * The settings screen, the app's launcher activity. Switching announcing on or off, or changing a
 * setting while it is on, starts the announcer service with START or STOP.
 */
public class SettingsPanel extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener, Preference.OnPreferenceClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		findPreference("speech_rate").setOnPreferenceClickListener(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
	}
	
	@Override
	protected void onPause()
	{
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		super.onPause();
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
	{
		boolean enabled = prefs.getBoolean("enabled", false);
		if(enabled || "enabled".equals(key))
		{
			startService(new Intent(this, AnnouncerService.class).setAction(enabled ? AnnouncerService.START : AnnouncerService.STOP));
		}
	}
	
	/**
	 * Opens the speech-rate dialog: the seek bar runs from 50 to 200 percent.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference)
	{
		SeekBar seekBar = new SeekBar(this);
		seekBar.setMax(150);
		seekBar.setProgress(new UserSettings(this).getSpeechRate() - 50);
		new AlertDialog.Builder(this)
			.setTitle(R.string.speech_rate)
			.setView(seekBar)
			.setPositiveButton(android.R.string.ok, new RoundingSaveListener(this, this, "speech_rate", seekBar, 50, 10))
			.setNegativeButton(android.R.string.cancel, null)
			.show();
		return true;
	}
}

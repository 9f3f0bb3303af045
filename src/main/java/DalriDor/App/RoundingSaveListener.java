/*
 * Saves a seek bar's value into the default shared preferences when the dialog button it is
 * attached to is clicked. The value is shifted by an offset and rounded up to a multiple of step.
 */
package DalriDor.App;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

class RoundingSaveListener implements DialogInterface.OnClickListener
{
	final SettingsPanel owner;
	private final Activity activity;
	private final String prefKey;
	private final SeekBar seekBar;
	private final int offset;
	private final int step;
	
	RoundingSaveListener(SettingsPanel panel, Activity p, String k, SeekBar sb, int off, int st)
	{
		owner = panel;
		activity = p;
		prefKey = k;
		seekBar = sb;
		offset = off;
		step = st;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		if(prefs != null)
		{
			// For example, progress 7, offset 5 and step 5 give 12/5 = 2.4, which rounds up to 3,
			// so 15 is stored.
			SharedPreferences.Editor ed = prefs.edit();
			// Rounds the seek bar value (plus offset) up to the next multiple of step
			ed.putInt(prefKey, step*(int)(Math.ceil((seekBar.getProgress()+offset)/(double)step)));
			ed.commit();
		}
	}
	
}

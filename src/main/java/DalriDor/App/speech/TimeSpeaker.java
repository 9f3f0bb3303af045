/*
 * Holds the chosen TimeFormatter and maps the caller's options onto its six-argument format. It
 * edits a clone of the calendar before reading it, so the caller's Calendar is not changed.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;

/**
 * Applies the readout options to a time and hands it to the language's formatter.
 * Without a formatter set, the time is read in English (UK).
 */
public class TimeSpeaker
{
	private TimeFormatter formatter = new EnglishUKSpeech();
	
	public void setFormatter(TimeFormatter f)
	{
		formatter = f;
	}
	
	/**
	 * Answers if the formatter reads its language in full.
	 */
	public boolean isFullySupported()
	{
		return formatter.isEnabled();
	}
	
	/**
	 * Reads a copy of c: fuzzy rounds the minute to the nearest five and drops the seconds,
	 * without minutes both are dropped. The short form leaves out the part of day, the "it is"
	 * words and the seconds.
	 */
	public String formatTime(Calendar c, boolean use24Hour, TimeStyle style, boolean shortForm, boolean includeMinutes, boolean fuzzy)
	{
		Calendar copy = (Calendar) c.clone();
		if(fuzzy)
		{
			// Rounds to the nearest five: 7 gives 5 and 8 gives 10. 58 and 59 give 60, which is
			// left to the Calendar to normalise into the next hour.
			copy.set(Calendar.MINUTE, (copy.get(Calendar.MINUTE) + 2) / 5 * 5);
			copy.set(Calendar.SECOND, 0);
		}
		if(!includeMinutes)
		{
			copy.set(Calendar.MINUTE, 0);
			copy.set(Calendar.SECOND, 0);
		}
		// The last three arguments are playTimePeriod, withNow and includeSeconds, and all three
		// follow shortForm.
		String rt = formatter.format(copy, use24Hour, style, !shortForm, !shortForm, !shortForm);
		return rt;
	}
}

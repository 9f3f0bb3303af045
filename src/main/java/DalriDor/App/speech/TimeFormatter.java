package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;

/**
 * Reads a time in one language.
 */
public interface TimeFormatter
{
	/**
	 * Answers if this language can be read in full.
	 */
	boolean isEnabled();
	
	/**
	 * Reads the time of the calendar in the given style.
	 */
	String format(Calendar calendar, boolean useFormat24Hour, TimeStyle timeStyle, boolean playTimePeriod, boolean withNow, boolean includeSeconds);
}

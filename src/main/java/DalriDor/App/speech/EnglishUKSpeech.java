package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in British English; the fallback of both language switches.
 */
public class EnglishUKSpeech implements TimeFormatter {
    private static final String[] UNITS = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten",
            "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen"};
    private static final String[] TENS = {"", "", "twenty", "thirty", "forty", "fifty"};

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String format(Calendar calendar, boolean useFormat24Hour, TimeStyle timeStyle, boolean playTimePeriod, boolean withNow, boolean includeSeconds) {
        int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        int hour12 = hour24 % 12 == 0 ? 12 : hour24 % 12;
        String time;
        if (timeStyle == TimeStyle.COMMON) {
            int next = hour12 % 12 + 1;
            if (minutes == 0 && hour24 == 12) time = "midday";
            else if (minutes == 0 && hour24 == 0) time = "midnight";
            else if (minutes == 0) time = number(hour12) + " o'clock";
            else if (minutes == 15) time = "quarter past " + number(hour12);
            else if (minutes == 30) time = "half past " + number(hour12);
            else if (minutes == 45) time = "quarter to " + number(next);
            else if (minutes < 30) time = minuteWords(minutes) + " past " + number(hour12);
            else time = minuteWords(60 - minutes) + " to " + number(next);
            if (playTimePeriod && minutes + hour24 % 12 > 0) {
                time += hour24 < 5 || hour24 >= 22 ? " at night" : hour24 < 12 ? " in the morning" : hour24 < 18 ? " in the afternoon" : " in the evening";
            }
        } else {
            time = number(useFormat24Hour ? hour24 : hour12);
            if (minutes > 0) time += (minutes < 10 ? " oh " : " ") + number(minutes);
            else time += useFormat24Hour ? " hundred" : " o'clock";
            if (includeSeconds && seconds > 0) time += " and " + number(seconds) + (seconds == 1 ? " second" : " seconds");
            if (playTimePeriod && !useFormat24Hour) time += hour24 < 12 ? " a.m." : " p.m.";
        }
        if (withNow) time = "it's " + time;
        return time.substring(0, 1).toUpperCase(Locale.UK) + time.substring(1);
    }

    /** Minutes as said before "past" or "to": "five", "twenty-five", "seven minutes", "one minute". */
    private String minuteWords(int minutes) {
        return number(minutes) + (minutes % 5 == 0 ? "" : minutes == 1 ? " minute" : " minutes");
    }

    private String number(int n) {
        return n < 20 ? UNITS[n] : TENS[n / 10] + (n % 10 == 0 ? "" : "-" + UNITS[n % 10]);
    }
}

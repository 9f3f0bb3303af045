package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Dutch.
 */
public class DutchSpeech implements TimeFormatter {
    private static final String[] UNITS = {"nul", "één", "twee", "drie", "vier", "vijf", "zes", "zeven", "acht", "negen", "tien",
            "elf", "twaalf", "dertien", "veertien", "vijftien", "zestien", "zeventien", "achttien", "negentien"};
    private static final String[] TENS = {"", "", "twintig", "dertig", "veertig", "vijftig"};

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
            String hour = number(hour12);
            String next = number(hour12 % 12 + 1);
            if (minutes == 0) time = hour24 == 0 ? "middernacht" : hour24 == 12 ? "twaalf uur 's middags" : hour + " uur";
            else if (minutes == 15) time = "kwart over " + hour;
            else if (minutes == 30) time = "half " + next;
            else if (minutes == 45) time = "kwart voor " + next;
            else if (minutes < 20) time = minuteWords(minutes) + " over " + hour;
            // from :20 to :40 the minutes count from the half hour: "tien voor half vier", "tien over half vier"
            else if (minutes < 30) time = minuteWords(30 - minutes) + " voor half " + next;
            else if (minutes <= 40) time = minuteWords(minutes - 30) + " over half " + next;
            else time = minuteWords(60 - minutes) + " voor " + next;
            if (playTimePeriod && minutes + hour24 % 12 > 0) time += " " + period(hour24);
        } else {
            time = number(useFormat24Hour ? hour24 : hour12) + " uur";
            // with seconds the minutes are named: "vijf minuten en dertig seconden"
            boolean withSeconds = includeSeconds && seconds > 0;
            if (minutes > 0) time += " " + (withSeconds ? counted(minutes, " minuut", " minuten") : number(minutes));
            if (withSeconds) time += " en " + counted(seconds, " seconde", " seconden");
            if (playTimePeriod && !useFormat24Hour) time += " " + period(hour24);
        }
        if (withNow) time = "het is " + time;
        return time.substring(0, 1).toUpperCase(new Locale("nl", "NL")) + time.substring(1);
    }

    private String period(int hour24) {
        return hour24 < 6 ? "'s nachts" : hour24 < 12 ? "'s ochtends" : hour24 < 18 ? "'s middags" : "'s avonds";
    }

    private String minuteWords(int minutes) {
        return minutes % 5 == 0 ? number(minutes) : counted(minutes, " minuut", " minuten");
    }

    private String counted(int n, String one, String many) {
        return number(n) + (n == 1 ? one : many);
    }

    /** Compounds join with "en", or "ën" after an e: "eenentwintig", "tweeëntwintig". */
    private String number(int n) {
        if (n < 20) return UNITS[n];
        if (n % 10 == 0) return TENS[n / 10];
        String unit = n % 10 == 1 ? "een" : UNITS[n % 10];
        return unit + (unit.endsWith("e") ? "ën" : "en") + TENS[n / 10];
    }
}

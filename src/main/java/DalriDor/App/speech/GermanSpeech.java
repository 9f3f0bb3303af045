package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in German.
 */
public class GermanSpeech implements TimeFormatter {
    private static final String[] UNITS = {"null", "eins", "zwei", "drei", "vier", "fünf", "sechs", "sieben", "acht", "neun", "zehn",
            "elf", "zwölf", "dreizehn", "vierzehn", "fünfzehn", "sechzehn", "siebzehn", "achtzehn", "neunzehn"};
    private static final String[] TENS = {"", "", "zwanzig", "dreißig", "vierzig", "fünfzig"};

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
            if (minutes == 0) time = hour24 == 0 ? "Mitternacht" : hour24 == 12 ? "Mittag" : oClock(hour12);
            else if (minutes == 15) time = "Viertel nach " + hour;
            else if (minutes == 30) time = "halb " + next;
            else if (minutes == 45) time = "Viertel vor " + next;
            else if (minutes <= 20) time = minuteWords(minutes) + " nach " + hour;
            // 3:25 is "fünf vor halb vier", 3:35 "fünf nach halb vier"
            else if (minutes < 30) time = minuteWords(30 - minutes) + " vor halb " + next;
            else if (minutes < 40) time = minuteWords(minutes - 30) + " nach halb " + next;
            else time = minuteWords(60 - minutes) + " vor " + next;
            if (playTimePeriod && minutes + hour24 % 12 > 0) time += " " + period(hour24);
        } else {
            time = oClock(useFormat24Hour ? hour24 : hour12);
            // with seconds the minutes are named, as on the speaking clock: "fünf Minuten und dreißig Sekunden"
            boolean withSeconds = includeSeconds && seconds > 0;
            if (minutes > 0) time += " " + (withSeconds ? counted(minutes, "eine Minute", " Minuten") : number(minutes));
            if (withSeconds) time += " und " + counted(seconds, "eine Sekunde", " Sekunden");
            if (playTimePeriod && !useFormat24Hour) time += " " + period(hour24);
        }
        if (withNow) time = "es ist " + time;
        return time.substring(0, 1).toUpperCase(Locale.GERMANY) + time.substring(1);
    }

    private String period(int hour24) {
        return hour24 < 5 || hour24 >= 22 ? "nachts" : hour24 < 10 ? "morgens" : hour24 < 12 ? "vormittags"
                : hour24 < 14 ? "mittags" : hour24 < 18 ? "nachmittags" : "abends";
    }

    /** "ein Uhr", not "eins Uhr". */
    private String oClock(int hour) {
        return (hour == 1 ? "ein" : number(hour)) + " Uhr";
    }

    private String minuteWords(int minutes) {
        return minutes % 5 == 0 ? number(minutes) : counted(minutes, "eine Minute", " Minuten");
    }

    private String counted(int n, String one, String many) {
        return n == 1 ? one : number(n) + many;
    }

    private String number(int n) {
        if (n < 20) return UNITS[n];
        return (n % 10 == 0 ? "" : (n % 10 == 1 ? "ein" : UNITS[n % 10]) + "und") + TENS[n / 10];
    }
}

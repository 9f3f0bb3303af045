package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Hungarian.
 */
public class HungarianSpeech implements TimeFormatter {
    private static final String[] UNITS = {"nulla", "egy", "kettő", "három", "négy", "öt", "hat", "hét", "nyolc", "kilenc"};
    private static final String[] TENS = {"", "tíz", "húsz", "harminc", "negyven", "ötven"};
    /** Tens joined to a unit: "tizenegy", "huszonöt". */
    private static final String[] TENS_JOINED = {"", "tizen", "huszon", "harminc", "negyven", "ötven"};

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
        // The part of the day comes first and also tells the half of the day on a 12-hour clock: "este tizenegy óra".
        String part = hour24 < 5 || hour24 >= 22 ? "éjjel " : hour24 < 9 ? "reggel " : hour24 < 12 ? "délelőtt "
                : hour24 == 12 ? "délben " : hour24 < 18 ? "délután " : "este ";
        String period = "";
        String time;
        if (timeStyle == TimeStyle.COMMON) {
            // Quarters and halves name the coming hour: "negyed öt" is 4:15, "fél öt" 4:30.
            int next = hour12 % 12 + 1;
            if (minutes == 0 && hour24 == 12) time = "dél";
            else if (minutes == 0 && hour24 == 0) time = "éjfél";
            else if (minutes == 0) time = beforeNoun(hour12) + " óra";
            else if (minutes == 15) time = "negyed " + number(next);
            else if (minutes == 30) time = "fél " + number(next);
            else if (minutes == 45) time = "háromnegyed " + number(next);
            else if (minutes < 30) time = beforeNoun(minutes) + " perccel múlt " + number(hour12);
            else time = beforeNoun(60 - minutes) + " perc múlva " + number(next);
            if (playTimePeriod && minutes + hour24 % 12 > 0) period = part;
        } else {
            time = beforeNoun(useFormat24Hour ? hour24 : hour12) + " óra";
            if (minutes > 0) time += " " + beforeNoun(minutes) + " perc";
            if (includeSeconds && seconds > 0) time += " " + beforeNoun(seconds) + " másodperc";
            if (playTimePeriod && !useFormat24Hour) period = part;
        }
        // "van" (it is) closes the sentence, but not after "múlt" or "múlva".
        time = period + time;
        if (withNow) time = "most " + time + (time.contains(" múl") ? "" : " van");
        return time.substring(0, 1).toUpperCase(new Locale("hu")) + time.substring(1);
    }

    /** Before a noun "kettő" becomes "két": "két óra", "tizenkét perc". */
    private String beforeNoun(int n) {
        String s = number(n);
        return s.endsWith("kettő") ? s.substring(0, s.length() - 5) + "két" : s;
    }

    private String number(int n) {
        if (n < 10) return UNITS[n];
        return n % 10 == 0 ? TENS[n / 10] : TENS_JOINED[n / 10] + UNITS[n % 10];
    }
}

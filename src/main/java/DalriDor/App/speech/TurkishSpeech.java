/*
 * Builds a spoken Turkish time string from a calendar. The common style counts minutes past or to
 * an hour, and the formal style reads the clock digits. Both styles spell numbers through number,
 * and the common style inflects the hour word through suffix by vowel harmony. An optional
 * time-of-day word and "saat" go in front before the first letter is capitalised.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Turkish.
 */
public class TurkishSpeech implements TimeFormatter {
    private static final String[] UNITS = {"sıfır", "bir", "iki", "üç", "dört", "beş", "altı", "yedi", "sekiz", "dokuz"};
    private static final String[] TENS = {"", "on", "yirmi", "otuz", "kırk", "elli"};
    /**
     * Order matters: the first four are back vowels, which take the dative -a, and each index
     * lines up with its accusative ending in the string used by suffix.
     */
    private static final String VOWELS = "aıoueiöü";

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String format(Calendar calendar, boolean useFormat24Hour, TimeStyle timeStyle, boolean playTimePeriod, boolean withNow, boolean includeSeconds) {
        int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // Midnight and noon both become 12, so 00:10 and 12:10 read the same hour.
        int hour12 = hour24 % 12 == 0 ? 12 : hour24 % 12;
        String time;
        String period = "";
        if (timeStyle == TimeStyle.COMMON) {
            if (minutes == 0 && hour24 == 12) time = "öğlen on iki";
            else if (minutes == 0 && hour24 == 0) time = "gece yarısı";
            else if (minutes == 0) time = number(hour12);
            else if (minutes == 30) time = hour12 == 12 ? "yarım" : number(hour12) + " buçuk";
            // Past the hour takes the accusative ("dördü"), before the next hour the dative ("beşe").
            else if (minutes < 30) time = suffix(number(hour12), false) + " " + (minutes == 15 ? "çeyrek" : number(minutes)) + " geçiyor";
            else time = suffix(number(hour12 % 12 + 1), true) + " " + (minutes == 45 ? "çeyrek" : number(60 - minutes)) + " var";
            // Skipped only at exactly 12:00 and 00:00, whose readings already name noon or
            // midnight.
            if (playTimePeriod && minutes + hour24 % 12 > 0) {
                period = hour24 < 5 || hour24 >= 22 ? "gece " : hour24 < 12 ? "sabah " : hour24 == 12 ? "öğlen " : hour24 < 18 ? "öğleden sonra " : "akşam ";
            }
        } else {
            int hour = useFormat24Hour ? hour24 : hour12;
            // Read as the digits show it: "on dört sıfır beş", "sıfır sıfır".
            time = number(hour) + (minutes == 0 ? (hour == 0 ? " sıfır" : "") : (minutes < 10 ? " sıfır " : " ") + number(minutes));
            if (includeSeconds && seconds > 0) time += ", " + number(seconds) + " saniye";
            if (playTimePeriod && !useFormat24Hour) period = hour24 < 12 ? "öğleden önce " : "öğleden sonra ";
        }
        time = period + (withNow ? "saat " : "") + time;
        // The Turkish locale turns a leading i into İ, not I.
        return time.substring(0, 1).toUpperCase(new Locale("tr")) + time.substring(1);
    }

    /** Adds the accusative (-ı -i -u -ü) or dative (-a -e) ending by vowel harmony, with a "y" after a vowel. */
    private static String suffix(String word, boolean dative) {
        // dört softens to dörd before the ending, giving dördü and dörde; at 15:45 the next hour 4
        // becomes "dörde çeyrek var".
        if (word.endsWith("dört")) word = word.substring(0, word.length() - 1) + "d";
        int last = word.length() - 1;
        int i = last;
        while (VOWELS.indexOf(word.charAt(i)) < 0) i--;
        int vowel = VOWELS.indexOf(word.charAt(i));
        return word + (i == last ? "y" : "") + (dative ? (vowel < 4 ? "a" : "e") : "ııuuiiüü".charAt(vowel));
    }

    private String number(int n) {
        // Covers 0 to 59: 14 gives "on dört", and 40 gives "kırk" with no unit word.
        return n < 10 ? UNITS[n] : TENS[n / 10] + (n % 10 == 0 ? "" : " " + UNITS[n % 10]);
    }
}

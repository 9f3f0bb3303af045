/*
 * Reads a Calendar time aloud in Polish. The COMMON style is conversational and is built around
 * the running hour and the next one. The plain style reads an ordinal hour followed by cardinal
 * minutes. Hours come from the feminine ordinal table and are turned into the genitive where a
 * preposition needs it. Minutes and seconds pass through number, feminine and noun, so the noun
 * form matches the count.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Polish.
 */
public class PolishSpeech implements TimeFormatter {
    private static final String[] UNITS = {"zero", "jeden", "dwa", "trzy", "cztery", "pięć", "sześć", "siedem", "osiem", "dziewięć",
            "dziesięć", "jedenaście", "dwanaście", "trzynaście", "czternaście", "piętnaście", "szesnaście", "siedemnaście",
            "osiemnaście", "dziewiętnaście"};
    private static final String[] TENS = {"", "", "dwadzieścia", "trzydzieści", "czterdzieści", "pięćdziesiąt"};
    /** Hours are feminine ordinals ("godzina piąta"). */
    private static final String[] HOURS = {"zero", "pierwsza", "druga", "trzecia", "czwarta", "piąta", "szósta", "siódma", "ósma",
            "dziewiąta", "dziesiąta", "jedenasta", "dwunasta", "trzynasta", "czternasta", "piętnasta", "szesnasta", "siedemnasta",
            "osiemnasta", "dziewiętnasta", "dwudziesta"};

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String format(Calendar calendar, boolean useFormat24Hour, TimeStyle timeStyle, boolean playTimePeriod, boolean withNow, boolean includeSeconds) {
        int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // A twelve-hour value from 1 to 12, so 0:00 and 12:00 both give 12.
        int hour12 = hour24 % 12 == 0 ? 12 : hour24 % 12;
        // The part of the day also tells the half of the day on a 12-hour clock: "jedenasta wieczorem".
        String period = hour24 < 5 || hour24 >= 22 ? " w nocy" : hour24 < 9 ? " rano" : hour24 < 12 ? " przed południem" : hour24 < 18 ? " po południu" : " wieczorem";
        String time;
        if (timeStyle == TimeStyle.COMMON) {
            // The hour after hour12, with 12 wrapping to 1.
            int next = hour12 % 12 + 1;
            int left = 60 - minutes;
            // Example: 3:07 gives "siedem minut po trzeciej" and 3:10 gives "dziesięć po
            // trzeciej". From minute 31 on, except 45, the time counts down, so 3:40 gives "za
            // dwadzieścia czwarta".
            if (minutes == 0 && hour24 == 12) time = "południe";
            else if (minutes == 0 && hour24 == 0) time = "północ";
            else if (minutes == 0) time = HOURS[hour12];
            else if (minutes == 15) time = "kwadrans po " + genitive(hour12);
            else if (minutes == 30) time = "wpół do " + genitive(next);
            else if (minutes == 45) time = "za kwadrans " + HOURS[next];
            else if (minutes < 30) time = (minutes == 1 ? "minuta" : minutes(minutes)) + " po " + genitive(hour12);
            else time = "za " + (left == 1 ? "minutę" : minutes(left)) + " " + HOURS[next];
            // The sum is zero only at 0:00 and 12:00, whose words północ and południe already tell
            // the part of day.
            if (playTimePeriod && minutes + hour24 % 12 > 0) time += period;
            if (withNow) time = "jest " + time;
        } else {
            int hour = useFormat24Hour ? hour24 : hour12;
            // Hours past twenty are two ordinals, so 21 reads "dwudziesta pierwsza".
            time = hour > 20 ? HOURS[20] + " " + HOURS[hour - 20] : HOURS[hour];
            // Minutes below ten take a leading "zero": 14:05 reads "czternasta zero pięć".
            if (minutes > 0) time += (minutes < 10 ? " zero " : " ") + number(minutes);
            if (includeSeconds && seconds > 0) {
                time += " i " + feminine(seconds) + " " + noun(seconds, "sekunda", "sekundy", "sekund");
            }
            if (playTimePeriod && !useFormat24Hour) time += period;
            if (withNow) time = "jest godzina " + time;
        }
        return time.substring(0, 1).toUpperCase(new Locale("pl")) + time.substring(1);
    }

    /** The genitive (and locative) of an hour: "po trzeciej", "wpół do piątej". */
    private String genitive(int hour) {
        // Drops the final a and adds "ej", so "trzecia" becomes "trzeciej". Two is spelled out
        // because the same rule would give "drugej".
        return hour == 2 ? "drugiej" : HOURS[hour].substring(0, HOURS[hour].length() - 1) + "ej";
    }

    /** Minutes before "po" or after "za": round fives stand alone ("dziesięć po"), others take the noun. */
    private String minutes(int n) {
        // Example: 20 reads "dwadzieścia", 7 reads "siedem minut", 22 reads "dwadzieścia dwie
        // minuty".
        return n % 5 == 0 ? number(n) : feminine(n) + " " + noun(n, "minuta", "minuty", "minut");
    }

    private String noun(int n, String one, String few, String many) {
        int unit = n % 10;
        // The n / 10 test keeps 12 to 14 in the many form: 3 and 23 give the few form, while 13
        // and 25 give the many form.
        return n == 1 ? one : unit > 1 && unit < 5 && n / 10 != 1 ? few : many;
    }

    /** Numbers before a feminine noun: "jedna", "dwie", "dwadzieścia dwie" (but "dwadzieścia jeden"). */
    private String feminine(int n) {
        String s = number(n);
        // Only a final two changes: 22 turns "dwadzieścia dwa" into "dwadzieścia dwie", while 12
        // keeps "dwanaście".
        return n == 1 ? "jedna" : n % 10 == 2 && n != 12 ? s.substring(0, s.length() - 1) + "ie" : s;
    }

    private String number(int n) {
        // Valid for 0 to 59; compounds are two words, as in "trzydzieści pięć".
        return n < 20 ? UNITS[n] : TENS[n / 10] + (n % 10 == 0 ? "" : " " + UNITS[n % 10]);
    }
}

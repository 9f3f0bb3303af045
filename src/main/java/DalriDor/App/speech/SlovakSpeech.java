/*
 * Reads a Calendar time in Slovak. COMMON tells quarters and halves against the coming hour. Other
 * minutes are read after the running hour or after the half, and the last quarter is a count
 * towards the next hour. The plain style reads hours, minutes and seconds with their nouns. count
 * chooses the noun form, number builds one-word compounds, and the final verb is picked from the
 * first word.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Slovak.
 */
public class SlovakSpeech implements TimeFormatter {
    /**
     * Feminine cardinals 0 to 19; inside compounds number replaces the words for 1 and 2.
     */
    private static final String[] UNITS = {"nula", "jedna", "dve", "tri", "štyri", "päť", "šesť", "sedem", "osem", "deväť", "desať",
            "jedenásť", "dvanásť", "trinásť", "štrnásť", "pätnásť", "šestnásť", "sedemnásť", "osemnásť", "devätnásť"};
    private static final String[] TENS = {"", "", "dvadsať", "tridsať", "štyridsať", "päťdesiat"};
    /** Feminine ordinal hours in the genitive and locative: "pol piatej", "po piatej". */
    private static final String[] ORDINALS = {"", "jednej", "druhej", "tretej", "štvrtej", "piatej", "šiestej", "siedmej", "ôsmej",
            "deviatej", "desiatej", "jedenástej", "dvanástej"};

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
        // The part of the day also tells the half of the day on a 12-hour clock: "jedenásť hodín večer".
        String period = hour24 < 5 || hour24 >= 22 ? " v noci" : hour24 < 9 ? " ráno" : hour24 < 12 ? " dopoludnia" : hour24 < 18 ? " popoludní" : " večer";
        String time;
        if (timeStyle == TimeStyle.COMMON) {
            // The hour that the quarters and halves point to, with 12 wrapping to 1.
            int next = hour12 % 12 + 1;
            // "štvrť na" takes the accusative: only one changes, "jedna" to "jednu".
            String onNext = next == 1 ? "jednu" : number(next);
            // Example: 3:10 gives "desať minút po tretej", 3:30 "pol štvrtej", 3:40 "desať minút
            // po pol štvrtej", 3:50 "o desať minút štyri" and 3:59 "o minútu štyri".
            if (minutes == 0 && hour24 == 12) time = "poludnie";
            else if (minutes == 0 && hour24 == 0) time = "polnoc";
            else if (minutes == 0) time = hours(hour12);
            else if (minutes == 15) time = "štvrť na " + onNext;
            else if (minutes == 30) time = "pol " + ORDINALS[next];
            else if (minutes == 45) time = "trištvrte na " + onNext;
            else if (minutes < 30) time = minutes(minutes) + " po " + ORDINALS[hour12];
            else if (minutes < 45) time = minutes(minutes - 30) + " po pol " + ORDINALS[next];
            else time = "o " + (minutes == 59 ? "minútu" : minutes(60 - minutes)) + " " + number(next);
            // The sum is zero only at 0:00 and 12:00, which are read as polnoc and poludnie.
            if (playTimePeriod && minutes + hour24 % 12 > 0) time += period;
        } else {
            time = hours(useFormat24Hour ? hour24 : hour12);
            if (minutes > 0) time += " " + minutes(minutes);
            // Seconds join with "a" while minutes follow the hour directly: "tri hodiny päť minút
            // a desať sekúnd".
            if (includeSeconds && seconds > 0) time += " a " + count(seconds, "sekunda", "sekundy", "sekúnd");
            if (playTimePeriod && !useFormat24Hour) time += period;
        }
        // The verb agrees with the first word: "sú dve hodiny", "je päť hodín", "je jedna hodina".
        if (withNow) time = (time.matches("(dve|tri|štyri) .*") ? "sú " : "je ") + time;
        // Runs after the verb is chosen, so "sú" or "je" is what gets the capital.
        return time.substring(0, 1).toUpperCase(new Locale("sk")) + time.substring(1);
    }

    private String hours(int n) {
        return count(n, "hodina", "hodiny", "hodín");
    }

    private String minutes(int n) {
        return count(n, "minúta", "minúty", "minút");
    }

    /** A feminine noun after its number: "jedna minúta", "dve minúty", "päť minút", "dvadsaťdva minút". */
    private String count(int n, String one, String few, String many) {
        // The few form covers only 2 to 4; any compound, even 22, takes the many form.
        return number(n) + " " + (n == 1 ? one : n > 1 && n < 5 ? few : many);
    }

    /** Compounds are written as one word and take "jeden", "dva": "dvadsaťjeden". */
    private String number(int n) {
        if (n < 20) return UNITS[n];
        int unit = n % 10;
        // Example: 21 gives "dvadsaťjeden", 22 "dvadsaťdva" and 35 "tridsaťpäť"; the table's
        // "jedna" and "dve" are kept only for 1 and 2 alone.
        return TENS[n / 10] + (unit == 0 ? "" : unit == 1 ? "jeden" : unit == 2 ? "dva" : UNITS[unit]);
    }
}

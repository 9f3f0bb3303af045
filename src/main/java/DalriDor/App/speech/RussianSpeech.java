/*
 * Reads a Calendar time in Russian. COMMON counts the minutes into the running hour, named by its
 * genitive ordinal, up to half past. After that it counts down to the next hour with "без" and a
 * genitive number. The plain style reads hours, minutes and seconds, each with its noun. count
 * picks the noun form from the last digit and number builds the masculine or feminine cardinal, so
 * every noun agrees with its number.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Russian.
 */
public class RussianSpeech implements TimeFormatter {
    /**
     * Cardinals 0 to 19 by value; number appends these after the tens for 20 to 59.
     */
    private static final String[] UNITS = {"ноль", "один", "два", "три", "четыре", "пять", "шесть", "семь", "восемь", "девять",
            "десять", "одиннадцать", "двенадцать", "тринадцать", "четырнадцать", "пятнадцать", "шестнадцать", "семнадцать",
            "восемнадцать", "девятнадцать"};
    private static final String[] TENS = {"", "", "двадцать", "тридцать", "сорок", "пятьдесят"};
    /** Numbers in the genitive for "без пяти", feminine for one: "без одной минуты". */
    private static final String[] GENITIVE = {"", "одной", "двух", "трёх", "четырёх", "пяти", "шести", "семи", "восьми", "девяти",
            "десяти", "одиннадцати", "двенадцати", "тринадцати", "четырнадцати", "пятнадцати", "шестнадцати", "семнадцати",
            "восемнадцати", "девятнадцати", "двадцати"};
    /** The running hour as an ordinal in the genitive: "четверть пятого" is 4:15. */
    private static final String[] ORDINALS = {"", "первого", "второго", "третьего", "четвёртого", "пятого", "шестого", "седьмого",
            "восьмого", "девятого", "десятого", "одиннадцатого", "двенадцатого"};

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
        // Russian tells the half of the day on a 12-hour clock by its part: "два часа дня", "три часа ночи".
        String period = hour24 < 4 ? " ночи" : hour24 < 12 ? " утра" : hour24 < 17 ? " дня" : " вечера";
        String time;
        if (timeStyle == TimeStyle.COMMON) {
            // The hour being counted into: 4:10 belongs to the fifth hour, "десять минут пятого".
            // After 12 it wraps to 1.
            int next = hour12 % 12 + 1;
            int left = 60 - minutes;
            // The single hour is a bare "час", since the count form would read "один час".
            if (minutes == 0 && hour24 == 12) time = "полдень";
            else if (minutes == 0 && hour24 == 0) time = "полночь";
            else if (minutes == 0) time = hour12 == 1 ? "час" : hours(hour12);
            else if (minutes == 15) time = "четверть " + ORDINALS[next];
            else if (minutes == 30) time = "половина " + ORDINALS[next];
            else if (minutes < 30) time = count(minutes, true, "минута", "минуты", "минут") + " " + ORDINALS[next];
            else {
                // Counting down: "без пятнадцати четыре", "без двух минут двенадцать", "без минуты час".
                String before = left == 1 ? "минуты" : genitive(left) + (left % 5 == 0 ? "" : left % 10 == 1 && left != 11 ? " минуты" : " минут");
                // Example: 4:40 leaves 20, "без двадцати пять"; 4:39 leaves 21, "без двадцати
                // одной минуты пять"; 4:58 leaves 2, "без двух минут пять". Round fives drop the
                // noun.
                time = "без " + before + " " + (next == 1 ? "час" : number(next, false));
            }
            // The sum is zero only at 0:00 and 12:00, whose words already tell the part of day.
            if (playTimePeriod && minutes + hour24 % 12 > 0) time += period;
        } else {
            time = hours(useFormat24Hour ? hour24 : hour12);
            if (minutes > 0) time += " " + count(minutes, true, "минута", "минуты", "минут");
            if (includeSeconds && seconds > 0) time += " " + count(seconds, true, "секунда", "секунды", "секунд");
            if (playTimePeriod && !useFormat24Hour) time += period;
        }
        if (withNow) time = "сейчас " + time;
        return time.substring(0, 1).toUpperCase(new Locale("ru")) + time.substring(1);
    }

    private String hours(int n) {
        return count(n, false, "час", "часа", "часов");
    }

    /** A number with its noun: "одна минута", "две минуты", "пять минут", "двадцать один час". */
    private String count(int n, boolean feminine, String one, String few, String many) {
        int unit = n % 10;
        // Numbers 11 to 19 always take the many form: 21 gives "один час", 22 "два часа", 11
        // "одиннадцать часов".
        boolean teen = n % 100 / 10 == 1;
        return number(n, feminine) + " " + (unit == 1 && !teen ? one : unit > 1 && unit < 5 && !teen ? few : many);
    }

    private String number(int n, boolean feminine) {
        // Recurses on the last digit so the gender reaches it: 21 in the feminine reads "двадцать
        // одна".
        if (n >= 20) return TENS[n / 10] + (n % 10 == 0 ? "" : " " + number(n % 10, feminine));
        return feminine && n == 1 ? "одна" : feminine && n == 2 ? "две" : UNITS[n];
    }

    private String genitive(int n) {
        // Called with 2 to 29 only, since a left of 1 is spelled out first. 21 reads "двадцати
        // одной" and 20 is the table value alone.
        return n <= 20 ? GENITIVE[n] : GENITIVE[20] + " " + GENITIVE[n % 10];
    }
}

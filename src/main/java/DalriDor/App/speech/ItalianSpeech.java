/*
 * Reads a Calendar time aloud in Italian. The COMMON style names the nearest hour, counts minutes
 * past it and switches to the coming hour with "meno" near the end. The other style reads the
 * hour, the minutes and, if asked, the seconds as plain numbers. Both paths build one string, may
 * add the verb in front and always capitalise the first letter.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Italian.
 */
public class ItalianSpeech implements TimeFormatter {
    /**
     * Words for 0 to 19, indexed by value; number reads these directly and reuses them as the unit
     * after the tens.
     */
    private static final String[] UNITS = {"zero", "uno", "due", "tre", "quattro", "cinque", "sei", "sette", "otto", "nove", "dieci",
            "undici", "dodici", "tredici", "quattordici", "quindici", "sedici", "diciassette", "diciotto", "diciannove"};
    /**
     * Indexed by n / 10; slots 0 and 1 are empty because numbers below twenty never reach this
     * table.
     */
    private static final String[] TENS = {"", "", "venti", "trenta", "quaranta", "cinquanta"};

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String format(Calendar calendar, boolean useFormat24Hour, TimeStyle timeStyle, boolean playTimePeriod, boolean withNow, boolean includeSeconds) {
        int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // A zero second count is never read, even when seconds are asked for.
        boolean withSeconds = includeSeconds && seconds > 0;
        String time;
        if (timeStyle == TimeStyle.COMMON) {
            // counts down with "meno" for :40, :45, :50... and the last minutes
            boolean toNext = minutes >= 40 && (minutes % 5 == 0 || minutes > 50);
            // Example: 10:40 gives spoken 11, "le undici meno venti"; 23:55 wraps to 0,
            // "mezzanotte meno cinque"; 10:42 is not counted down and stays "le dieci e
            // quarantadue".
            int spoken = (hour24 + (toNext ? 1 : 0)) % 24;
            time = spoken == 0 ? "mezzanotte" : spoken == 12 ? "mezzogiorno" : hour(spoken % 12);
            if (minutes == 15) time += " e un quarto";
            else if (minutes == 30) time += " e mezza";
            else if (minutes == 45) time += " meno un quarto";
            else if (toNext) time += " meno " + (minutes == 59 ? "un minuto" : number(60 - minutes));
            else if (minutes > 0) time += " e " + (minutes == 1 ? "un minuto" : number(minutes));
            // mezzogiorno and mezzanotte already tell the part of the day
            if (playTimePeriod && spoken % 12 > 0) time += " " + period(hour24);
        } else {
            // The 12-hour clock maps 0 and 12 to twelve; on the 24-hour clock midnight reads "le
            // zero".
            time = hour(useFormat24Hour ? hour24 : hour24 % 12 == 0 ? 12 : hour24 % 12);
            // with seconds the minutes are named: "e cinque minuti e trenta secondi"
            if (minutes > 0) time += " e " + (withSeconds ? counted(minutes, " minuto", " minuti") : number(minutes));
            if (withSeconds) time += " e " + counted(seconds, " secondo", " secondi");
            if (playTimePeriod && !useFormat24Hour) time += " " + period(hour24);
        }
        // "è l'una", "è mezzogiorno", but "sono le tre"
        if (withNow) time = (time.startsWith("le ") ? "sono " : "è ") + time;
        return time.substring(0, 1).toUpperCase(Locale.ITALY) + time.substring(1);
    }

    private String period(int hour24) {
        // Takes the real hour, not the spoken one, so 4:50, read as "le cinque meno dieci", still
        // gets "di notte".
        return hour24 < 5 ? "di notte" : hour24 < 12 ? "del mattino" : hour24 < 18 ? "del pomeriggio" : "di sera";
    }

    private String hour(int hour) {
        return hour == 1 ? "l'una" : "le " + number(hour);
    }

    private String counted(int n, String one, String many) {
        return n == 1 ? "un" + one : number(n) + many;
    }

    /** The tens lose their vowel before uno and otto; a final tre takes the accent: "ventuno", "ventotto", "ventitré". */
    private String number(int n) {
        if (n < 20) return UNITS[n];
        int unit = n % 10;
        String tens = TENS[n / 10];
        // Example: 28 drops the a of "venti" to give "ventotto"; 23 gives "ventitré"; 40 gives
        // "quaranta".
        if (unit == 1 || unit == 8) tens = tens.substring(0, tens.length() - 1);
        return tens + (unit == 0 ? "" : unit == 3 ? "tré" : UNITS[unit]);
    }
}

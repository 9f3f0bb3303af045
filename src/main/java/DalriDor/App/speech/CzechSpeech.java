package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Czech.
 */
public class CzechSpeech implements TimeFormatter {
    private static final String[] UNITS = {"nula", "jedna", "dvě", "tři", "čtyři", "pět", "šest", "sedm", "osm", "devět", "deset",
            "jedenáct", "dvanáct", "třináct", "čtrnáct", "patnáct", "šestnáct", "sedmnáct", "osmnáct", "devatenáct"};
    private static final String[] TENS = {"", "", "dvacet", "třicet", "čtyřicet", "padesát"};
    /** Feminine ordinal hours in the genitive and locative: "půl páté", "po páté". */
    private static final String[] ORDINALS = {"", "jedné", "druhé", "třetí", "čtvrté", "páté", "šesté", "sedmé", "osmé", "deváté",
            "desáté", "jedenácté", "dvanácté"};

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
        // The part of the day also tells the half of the day on a 12-hour clock: "jedenáct hodin večer".
        String period = hour24 < 5 || hour24 >= 22 ? " v noci" : hour24 < 9 ? " ráno" : hour24 < 12 ? " dopoledne" : hour24 < 18 ? " odpoledne" : " večer";
        String time;
        if (timeStyle == TimeStyle.COMMON) {
            int next = hour12 % 12 + 1;
            // "čtvrt na" takes the accusative: only one changes, "jedna" to "jednu".
            String onNext = next == 1 ? "jednu" : number(next);
            if (minutes == 0 && hour24 == 12) time = "poledne";
            else if (minutes == 0 && hour24 == 0) time = "půlnoc";
            else if (minutes == 0) time = hours(hour12);
            else if (minutes == 15) time = "čtvrt na " + onNext;
            else if (minutes == 30) time = "půl " + ORDINALS[next];
            else if (minutes == 45) time = "tři čtvrtě na " + onNext;
            else if (minutes < 30) time = minutes(minutes) + " po " + ORDINALS[hour12];
            else if (minutes < 45) time = minutes(minutes - 30) + " po půl " + ORDINALS[next];
            else time = "za " + (minutes == 59 ? "minutu" : minutes(60 - minutes)) + " " + number(next);
            if (playTimePeriod && minutes + hour24 % 12 > 0) time += period;
        } else {
            time = hours(useFormat24Hour ? hour24 : hour12);
            if (minutes > 0) time += " " + minutes(minutes);
            if (includeSeconds && seconds > 0) time += " a " + count(seconds, "sekunda", "sekundy", "sekund");
            if (playTimePeriod && !useFormat24Hour) time += period;
        }
        // The verb agrees with the first word: "jsou dvě hodiny", "je pět hodin", "je jedna hodina".
        if (withNow) time = (time.matches("(dvě|tři|čtyři) .*") ? "jsou " : "je ") + time;
        return time.substring(0, 1).toUpperCase(new Locale("cs")) + time.substring(1);
    }

    private String hours(int n) {
        return count(n, "hodina", "hodiny", "hodin");
    }

    private String minutes(int n) {
        return count(n, "minuta", "minuty", "minut");
    }

    /** A feminine noun after its number: "jedna minuta", "dvě minuty", "pět minut", "dvacet dva minut". */
    private String count(int n, String one, String few, String many) {
        return number(n) + " " + (n == 1 ? one : n > 1 && n < 5 ? few : many);
    }

    private String number(int n) {
        if (n < 20) return UNITS[n];
        int unit = n % 10;
        return TENS[n / 10] + (unit == 0 ? "" : " " + (unit == 2 ? "dva" : UNITS[unit]));
    }
}

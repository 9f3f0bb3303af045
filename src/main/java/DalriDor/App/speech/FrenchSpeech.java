package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in French.
 */
public class FrenchSpeech implements TimeFormatter {
    // hours, minutes and seconds are all feminine: "une heure", "vingt et une minutes"
    private static final String[] UNITS = {"zéro", "une", "deux", "trois", "quatre", "cinq", "six", "sept", "huit", "neuf", "dix",
            "onze", "douze", "treize", "quatorze", "quinze", "seize", "dix-sept", "dix-huit", "dix-neuf"};
    private static final String[] TENS = {"", "", "vingt", "trente", "quarante", "cinquante"};

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String format(Calendar calendar, boolean useFormat24Hour, TimeStyle timeStyle, boolean playTimePeriod, boolean withNow, boolean includeSeconds) {
        int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        String time;
        if (timeStyle == TimeStyle.COMMON) {
            // counts down with "moins" for :35, :40... and the last minutes
            boolean toNext = minutes > 30 && (minutes % 5 == 0 || minutes > 50);
            int spoken = (hour24 + (toNext ? 1 : 0)) % 24;
            time = spoken == 0 ? "minuit" : spoken == 12 ? "midi" : hours(spoken % 12);
            if (minutes == 15) time += " et quart";
            else if (minutes == 30) time += spoken % 12 == 0 ? " et demi" : " et demie";
            else if (minutes == 45) time += " moins le quart";
            else if (toNext) time += " moins " + number(60 - minutes);
            else if (minutes > 0) time += " " + number(minutes);
            // midi and minuit already tell the part of the day
            if (playTimePeriod && spoken % 12 > 0) time += " " + period(hour24);
        } else {
            time = hours(useFormat24Hour ? hour24 : hour24 % 12 == 0 ? 12 : hour24 % 12);
            // with seconds the minutes are named: "cinq minutes et trente secondes"
            boolean withSeconds = includeSeconds && seconds > 0;
            if (minutes > 0) time += " " + number(minutes) + (withSeconds ? minutes == 1 ? " minute" : " minutes" : "");
            if (withSeconds) time += " et " + number(seconds) + (seconds == 1 ? " seconde" : " secondes");
            if (playTimePeriod && !useFormat24Hour) time += " " + period(hour24);
        }
        if (withNow) time = "il est " + time;
        return time.substring(0, 1).toUpperCase(Locale.FRANCE) + time.substring(1);
    }

    private String period(int hour24) {
        return hour24 < 12 ? "du matin" : hour24 < 18 ? "de l'après-midi" : "du soir";
    }

    private String hours(int hour) {
        return number(hour) + (hour < 2 ? " heure" : " heures");
    }

    private String number(int n) {
        if (n < 20) return UNITS[n];
        return TENS[n / 10] + (n % 10 == 0 ? "" : n % 10 == 1 ? " et une" : "-" + UNITS[n % 10]);
    }
}

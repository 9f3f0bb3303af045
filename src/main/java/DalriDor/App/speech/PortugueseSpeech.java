/*
 * Reads a Calendar time in European Portuguese. COMMON names the hour, with meio-dia and
 * meia-noite for twelve. Before minute forty it adds "e" and the minutes; from forty it counts
 * down to the next hour. The other style counts hours, minutes and seconds with their nouns.
 * Number words come from unit and the tens table and are made feminine for hours. The protected
 * quarter, countdown and unit methods are the points a subclass can override to change those
 * phrases.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in European Portuguese.
 */
public class PortugueseSpeech implements TimeFormatter {
    private static final String[] UNITS = {"zero", "um", "dois", "três", "quatro", "cinco", "seis", "sete", "oito", "nove", "dez",
            "onze", "doze", "treze", "catorze", "quinze", "dezasseis", "dezassete", "dezoito", "dezanove"};
    private static final String[] TENS = {"", "", "vinte", "trinta", "quarenta", "cinquenta"};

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
            // From minute 40 the next hour is named; twelve is always meio-dia or meia-noite.
            int named = minutes >= 40 ? (hour24 + 1) % 24 : hour24;
            String hour = named == 12 ? "meio-dia" : named == 0 ? "meia-noite" : number(named % 12, true);
            // Only an o'clock time gets the noun: "uma hora", "três horas", but a plain
            // "meio-dia".
            if (minutes == 0) time = hour + (named % 12 == 0 ? "" : named % 12 == 1 ? " hora" : " horas");
            else if (minutes >= 40) time = countdown(hour, minutes == 45 ? quarter() : minuteWords(60 - minutes));
            else time = hour + " e " + (minutes == 15 ? quarter() : minutes == 30 ? "meia" : minuteWords(minutes));
            // Meio-dia and meia-noite already tell the part of the day.
            if (playTimePeriod && named % 12 > 0) time += period(hour24);
        } else {
            int hour = useFormat24Hour ? hour24 : hour24 % 12 == 0 ? 12 : hour24 % 12;
            time = count(hour, true, " hora");
            // Seconds are built first because they decide the joiner: when seconds are present the
            // minutes follow a comma, giving "três horas, dez minutos e cinco segundos".
            String second = includeSeconds && seconds > 0 ? count(seconds, false, " segundo") : null;
            if (minutes > 0) time += (second == null ? " e " : ", ") + count(minutes, false, " minuto");
            if (second != null) time += " e " + second;
            if (playTimePeriod && !useFormat24Hour) time += period(hour24);
        }
        // The verb agrees with the first words: "é uma hora", "são duas", "falta um minuto para...".
        if (withNow) time = (time.startsWith("um ") ? "falta " : time.matches("(uma |mei).*") ? "é " : "são ") + time;
        return time.substring(0, 1).toUpperCase(new Locale("pt")) + time.substring(1);
    }

    /** Fifteen minutes past or to. */
    protected String quarter() {
        return "um quarto";
    }

    /** Minutes before the next hour: "cinco menos dez". */
    protected String countdown(String hour, String minutes) {
        return hour + " menos " + minutes;
    }

    /** Number words below twenty. */
    protected String unit(int n) {
        return UNITS[n];
    }

    private String period(int hour24) {
        // Midnight counts as night, not early morning: 0 gives " da noite", while 1 to 5 give " da
        // madrugada".
        return hour24 == 0 || hour24 >= 20 ? " da noite" : hour24 < 6 ? " da madrugada" : hour24 < 12 ? " da manhã" : " da tarde";
    }

    private String minuteWords(int minutes) {
        return minutes == 1 ? "um minuto" : number(minutes, false);
    }

    private String count(int n, boolean feminine, String noun) {
        // Adds the plural s for every count except one, so zero hours on the 24-hour clock reads
        // "zero horas".
        return number(n, feminine) + noun + (n == 1 ? "" : "s");
    }

    /** Hours are feminine: "uma", "duas", "vinte e duas". */
    private String number(int n, boolean feminine) {
        // Compounds join with "e": 35 reads "trinta e cinco".
        String word = n < 20 ? unit(n) : TENS[n / 10] + (n % 10 == 0 ? "" : " e " + unit(n % 10));
        // The anchored patterns touch only a final word, so 21 becomes "vinte e uma" and "doze" is
        // left alone.
        return feminine ? word.replaceAll("um$", "uma").replaceAll("dois$", "duas") : word;
    }
}

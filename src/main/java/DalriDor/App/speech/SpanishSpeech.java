/*
 * Reads a Calendar time in Spanish. COMMON names the running hour with "y" and its minutes, using
 * mediodía and medianoche for twelve. From countdownFrom onward it names the next hour with a
 * countdown. The plain style counts hours, minutes and seconds with their nouns. countdownFrom,
 * countdown and period are protected, so a regional subclass can move the switch point, reorder
 * the countdown and shift the parts of the day.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Spanish as spoken in Spain.
 */
public class SpanishSpeech implements TimeFormatter {
    private static final String[] UNITS = {"cero", "uno", "dos", "tres", "cuatro", "cinco", "seis", "siete", "ocho", "nueve", "diez",
            "once", "doce", "trece", "catorce", "quince", "dieciséis", "diecisiete", "dieciocho", "diecinueve", "veinte", "veintiuno",
            "veintidós", "veintitrés", "veinticuatro", "veinticinco", "veintiséis", "veintisiete", "veintiocho", "veintinueve"};
    private static final String[] TENS = {"", "", "", "treinta", "cuarenta", "cincuenta"};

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
            // Example: 4:40 gives "las cinco menos veinte", 4:45 "las cinco menos cuarto" and
            // 12:50 "la una menos diez".
            if (minutes == 0 && hour24 == 12) time = "mediodía";
            else if (minutes == 0 && hour24 == 0) time = "medianoche";
            else if (minutes == 0) time = hour(hour12) + " en punto";
            else if (minutes >= countdownFrom()) time = countdown(hour(hour12 % 12 + 1), minutes == 45 ? "cuarto" : minuteWords(60 - minutes));
            else time = hour(hour12) + " y " + (minutes == 15 ? "cuarto" : minutes == 30 ? "media" : minuteWords(minutes));
            // The sum is zero only at 0:00 and 12:00, whose words already tell the part of day.
            if (playTimePeriod && minutes + hour24 % 12 > 0) time += period(hour24);
        } else {
            int hour = useFormat24Hour ? hour24 : hour12;
            // Only one o'clock drops the noun, giving "la una"; 0 on the 24-hour clock reads "las
            // cero horas".
            time = hour(hour) + (hour == 1 ? "" : " horas");
            // Seconds are built first because they decide the joiner: when seconds are present the
            // minutes follow a comma, giving "las tres horas, diez minutos y cinco segundos".
            String second = includeSeconds && seconds > 0 ? count(seconds, " segundo") : null;
            if (minutes > 0) time += (second == null ? " y " : ", ") + count(minutes, " minuto");
            if (second != null) time += " y " + second;
            if (playTimePeriod && !useFormat24Hour) time += period(hour24);
        }
        // The verb agrees with the first words: "es la una", "son las dos", "falta un minuto para...".
        if (withNow) time = (time.startsWith("un ") ? "falta " : time.matches("(la |medi).*") ? "es " : "son ") + time;
        return time.substring(0, 1).toUpperCase(new Locale("es")) + time.substring(1);
    }

    /** First minute that counts down to the next hour. */
    protected int countdownFrom() {
        return 35;
    }

    /** Minutes before the next hour: "las cinco menos diez". */
    protected String countdown(String hour, String minutes) {
        return hour + " menos " + minutes;
    }

    /** Part of the day, also read for a.m. and p.m. */
    protected String period(int hour24) {
        return hour24 == 0 || hour24 >= 21 ? " de la noche" : hour24 < 6 ? " de la madrugada" : hour24 < 12 ? " de la mañana"
                : hour24 == 12 ? " del mediodía" : " de la tarde";
    }

    /** The hour is feminine: "la una", "las veintiuna". */
    private String hour(int n) {
        // Only 21 needs the feminine form here; other hours come from number, as in "las
        // veintidós".
        return n == 1 ? "la una" : "las " + (n == 21 ? "veintiuna" : number(n));
    }

    private String minuteWords(int minutes) {
        return minutes == 1 ? "un minuto" : number(minutes);
    }

    /** Before a masculine noun: "un minuto", "veintiún minutos". */
    private String count(int n, String noun) {
        // The anchored pattern shortens a final uno, so 31 reads "treinta y un minutos". 21 is one
        // word in the table and is replaced whole.
        return (n == 21 ? "veintiún" : number(n).replaceAll("uno$", "un")) + noun + (n == 1 ? "" : "s");
    }

    private String number(int n) {
        // Up to 29 every number is a single word in UNITS; from 30 the words join with "y", which
        // is why the TENS slots below 3 are empty.
        return n < 30 ? UNITS[n] : TENS[n / 10] + (n % 10 == 0 ? "" : " y " + UNITS[n % 10]);
    }
}

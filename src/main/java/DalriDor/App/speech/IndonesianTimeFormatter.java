/*
 * Builds a spoken Indonesian phrase for the clock time held in a Calendar. format picks one of two
 * paths. The COMMON style goes to formatHourMinute, which uses quarter, half, past and to phrasing
 * on a 12-hour clock. Any other style goes to formatHourMinuteSecond, which reads the hour, the
 * minutes and optionally the seconds literally, in 12- or 24-hour form. Both paths may pass their
 * text to appendPeriod for a part-of-day word and may put "Sekarang" in front, and numberToWords
 * supplies the word for every number. format then capitalizes the first letter using the
 * Indonesian locale, and no state is kept between calls.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

public class IndonesianTimeFormatter implements TimeFormatter {
    @Override
    public boolean isEnabled() {
        // There is no condition here, so this formatter reports itself as usable in every case.
        return true;
    }

    /**
     * Reads the time literally. For example, 14:05:07 in 24-hour mode with seconds gives "jam
     * empat belas lima minit dan tujuh detik".
     */
    private String formatHourMinuteSecond(final Calendar calendar, final boolean useFormat24Hour, boolean playSeconds, final boolean withNow, final boolean playAMPM) {
        String time;

        // Calendar.HOUR runs 0 to 11, so the 12-hour branch below turns 0 into 12 to read midnight
        // and noon as twelve.
        int hourIn12Format = calendar.get(Calendar.HOUR);
        final int minutes = calendar.get(Calendar.MINUTE);
        final int hourIn24Format = calendar.get(Calendar.HOUR_OF_DAY);

        if (useFormat24Hour) {
            time = "jam " + numberToWords(hourIn24Format);
        } else {
            if (hourIn12Format == 0)
                hourIn12Format = 12;
            time = "jam " + numberToWords(hourIn12Format);
        }

        // A zero minute is left out, so 09:00 reads "jam sembilan" rather than "jam sembilan nol".
        if (minutes > 0) {
            time += " " + numberToWords(minutes);
        }

        if (playSeconds) {
            final int seconds = calendar.get(Calendar.SECOND);

            if (seconds != 0) {
                // "minit" is only added after a spoken minute count, so 09:00:07 reads "jam
                // sembilan dan tujuh detik".
                if (minutes > 0) {
                    time += " minit";
                }
                time += " dan " + numberToWords(seconds) + " detik";
            }
        }

        // The part-of-day word is added only in 12-hour mode, even when playAMPM is true.
        if (playAMPM && !useFormat24Hour) {
            time = appendPeriod(calendar, time);
        }

        // The prefix is added last, so "Sekarang" comes before any period word.
        if (withNow) {
            time = "Sekarang" + " " + time;
        }
        return time;
    }

    // Appends the part of the day (malam, pagi, siang, sore) unless the text already names noon or midnight.
    private String appendPeriod(Calendar calendar, String time) {
        // HOUR 0 becomes 12 so that the range tests below treat midnight and noon as hour 12.
        int hourIn12Format = calendar.get(Calendar.HOUR);
        int timePeriod = calendar.get(Calendar.AM_PM);

        if (hourIn12Format == 0) {
            hourIn12Format = 12;
        }

        // The check is on the built text, so the noon and midnight phrases from formatHourMinute
        // get no period word. Text from formatHourMinuteSecond never contains these phrases.
        if (!time.contains("tengah hari") && !time.contains("tengah malam")) {
            // Because && binds tighter than ||, this groups as (12 AM to 5 AM) or (9 PM to 11 PM).
            // Together the four branches cover all 24 hours: 6 to 10 AM is pagi, 11 AM to 4 PM is
            // siang, and 5 to 8 PM is sore. For example, 21:30 has hour 9 and PM, so it gets
            // "malam".
            if (((hourIn12Format >= 1 && hourIn12Format <= 5) || hourIn12Format == 12) && timePeriod == Calendar.AM || (hourIn12Format >= 9 && hourIn12Format <= 11) && timePeriod == Calendar.PM) {
                time = time + " malam";
            } else if (hourIn12Format >= 6 && hourIn12Format <= 10 && timePeriod == Calendar.AM) {
                time = time + " pagi";
            } else if ((hourIn12Format == 11 && timePeriod == Calendar.AM) || ((hourIn12Format == 12 || (hourIn12Format >= 1 && hourIn12Format <= 4)) && timePeriod == Calendar.PM)) {
                time = time + " siang";
            } else if (hourIn12Format >= 5 && hourIn12Format <= 8 && timePeriod == Calendar.PM) {
                time = time + " sore";
            }
        }
        return time;
    }

    /**
     * playTime controls the "Sekarang" prefix and playTimePeriod controls the part-of-day word.
     * This path ignores the 24-hour setting and seconds.
     */
    private String formatHourMinute(final Calendar calendar, final boolean playTime, final boolean playTimePeriod) {
        String time = "";
        // Always reads the 12-hour field, so 15:00 is spoken as three.
        int hour = calendar.get(Calendar.HOUR);
        final int minutes = calendar.get(Calendar.MINUTE);
        final int timePeriod = calendar.get(Calendar.AM_PM);

        if (hour == 0) {
            hour = 12;
        }

        // The exact values 15, 45 and 30 are tested before the ranges 1–29 and 31–59, which would
        // otherwise catch them. Minutes past the half are counted down to the next hour: 7:45
        // gives "jam delapan kurang semperempat", 7:30 gives "jam setengah delapan", and 7:40
        // gives "jam delapan kurang dua puluh". Minute 0 at 12 PM or 12 AM gives "tengah hari" or
        // "tengah malam", with no "jam" in front. Any other full hour gives "jam" and the hour.
        if (minutes == 15)
            time = "jam " + numberToWords(hour) + " semperempat";
        else if (minutes == 45)
            time = "jam " + numberToWords(nextHour(hour)) + " kurang semperempat";
        else if (minutes == 30)
            time = "jam setengah " + numberToWords(nextHour(hour));
        else if (minutes >= 1 && minutes <= 29)
            time = "jam " + numberToWords(hour) + " lewat " + numberToWords(minutes);
        else if (minutes >= 31 && minutes <= 59)
            time = "jam " + numberToWords(nextHour(hour)) + " kurang " + numberToWords(60 - minutes);
        else if (timePeriod == Calendar.PM && hour == 12 && minutes == 0)
            time += "tengah hari";
        else if (timePeriod == Calendar.AM && hour == 12 && minutes == 0)
            time += "tengah malam";
        else if (minutes == 0)
            time = "jam " + numberToWords(hour);

        // The period word goes on before the "Sekarang" prefix, so the prefix stays at the front.
        if (playTimePeriod) {
            time = appendPeriod(calendar, time);
        }

        if (playTime) {
            time = "Sekarang" + " " + time;
        }
        return time;
    }

    // Following hour on a 12-hour clock (12 wraps to 1).
    private int nextHour(int hour) {
        // Maps 12 to 0 before adding one, so 12 gives 1 and 11 gives 12.
        hour = hour == 12 ? 0 : hour;
        return hour + 1;
    }

    /**
     * Looks up the word through the decimal string of the number. Callers pass hours up to 23,
     * minutes, seconds, 60 minus minutes (1 to 29) and nextHour results (1 to 12). All of these
     * fall inside the table.
     */
    private String numberToWords(final int num) {
        String result = "";
        final String numberText = String.valueOf(num);

        // Only 0 to 59 have words. A value of 60 or more, or a negative value whose string matches
        // no case, returns the empty string.
        if (num < 60) {
            switch (numberText) {
                case "0":
                    result += "nol";
                    break;
                case "1":
                    result += "satu";
                    break;
                case "2":
                    result += "dua";
                    break;
                case "3":
                    result += "tiga";
                    break;
                case "4":
                    result += "empat";
                    break;
                case "5":
                    result += "lima";
                    break;
                case "6":
                    result += "enam";
                    break;
                case "7":
                    result += "tujuh";
                    break;
                case "8":
                    result += "delapan";
                    break;
                case "9":
                    result += "sembilan";
                    break;
                case "10":
                    result += "sepuluh";
                    break;
                case "11":
                    result += "sebelas";
                    break;
                case "12":
                    // From 12 to 19 the word is the unit plus "belas". From 20 onward it is the
                    // tens digit plus "puluh", then the unit if it is not zero.
                    result += "dua belas";
                    break;
                case "13":
                    result += "tiga belas";
                    break;
                case "14":
                    result += "empat belas";
                    break;
                case "15":
                    result += "lima belas";
                    break;
                case "16":
                    result += "enam belas";
                    break;
                case "17":
                    result += "tujuh belas";
                    break;
                case "18":
                    result += "delapan belas";
                    break;
                case "19":
                    result += "sembilan belas";
                    break;
                case "20":
                    result += "dua puluh";
                    break;
                case "21":
                    result += "dua puluh satu";
                    break;
                case "22":
                    result += "dua puluh dua";
                    break;
                case "23":
                    result += "dua puluh tiga";
                    break;
                case "24":
                    result += "dua puluh empat";
                    break;
                case "25":
                    result += "dua puluh lima";
                    break;
                case "26":
                    result += "dua puluh enam";
                    break;
                case "27":
                    result += "dua puluh tujuh";
                    break;
                case "28":
                    result += "dua puluh delapan";
                    break;
                case "29":
                    result += "dua puluh sembilan";
                    break;
                case "30":
                    result += "tiga puluh";
                    break;
                case "31":
                    result += "tiga puluh satu";
                    break;
                case "32":
                    result += "tiga puluh dua";
                    break;
                case "33":
                    result += "tiga puluh tiga";
                    break;
                case "34":
                    result += "tiga puluh empat";
                    break;
                case "35":
                    result += "tiga puluh lima";
                    break;
                case "36":
                    result += "tiga puluh enam";
                    break;
                case "37":
                    result += "tiga puluh tujuh";
                    break;
                case "38":
                    result += "tiga puluh delapan";
                    break;
                case "39":
                    result += "tiga puluh sembilan";
                    break;
                case "40":
                    result += "empat puluh";
                    break;
                case "41":
                    result += "empat puluh satu";
                    break;
                case "42":
                    result += "empat puluh dua";
                    break;
                case "43":
                    result += "empat puluh tiga";
                    break;
                case "44":
                    result += "empat puluh empat";
                    break;
                case "45":
                    result += "empat puluh lima";
                    break;
                case "46":
                    result += "empat puluh enam";
                    break;
                case "47":
                    result += "empat puluh tujuh";
                    break;
                case "48":
                    result += "empat puluh delapan";
                    break;
                case "49":
                    result += "empat puluh sembilan";
                    break;
                case "50":
                    result += "lima puluh";
                    break;
                case "51":
                    result += "lima puluh satu";
                    break;
                case "52":
                    result += "lima puluh dua";
                    break;
                case "53":
                    result += "lima puluh tiga";
                    break;
                case "54":
                    result += "lima puluh empat";
                    break;
                case "55":
                    result += "lima puluh lima";
                    break;
                case "56":
                    result += "lima puluh enam";
                    break;
                case "57":
                    result += "lima puluh tujuh";
                    break;
                case "58":
                    result += "lima puluh delapan";
                    break;
                case "59":
                    result += "lima puluh sembilan";
                    break;
            }
        }
        return result;
    }

    @Override
    public String format(final Calendar calendar, final boolean useFormat24Hour, final TimeStyle timeStyle, final boolean playTimePeriod, final boolean withNow, boolean includeSeconds) {
        String time = "";
        // Only COMMON picks the phrased path. Any other value, including null, falls to the
        // literal path.
        if (timeStyle == TimeStyle.COMMON) {
            time = formatHourMinute(calendar, withNow, playTimePeriod);
        } else {
            time = formatHourMinuteSecond(calendar, useFormat24Hour, includeSeconds, withNow, playTimePeriod);
        }
        // Uppercases only the first character, so "jam tiga" becomes "Jam tiga". An empty result
        // passes through unchanged.
        return time.length() > 0 ? time.substring(0, 1).toUpperCase(new Locale("id")) + time.substring(1) : time.trim();
    }
}

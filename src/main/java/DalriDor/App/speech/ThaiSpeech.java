/*
 * Reads a Calendar time in Thai. COMMON builds the hour words from fixed ranges of the 24-hour
 * value, each range with its own word around the number, then adds the half or the minutes. The
 * plain style reads the official hour with นาฬิกา, followed by minutes and seconds. number spells
 * every count up to 59.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Thai, on the common six-hour clock or as the official 24-hour time.
 */
public class ThaiSpeech implements TimeFormatter {
    private static final String[] UNITS = {"ศูนย์", "หนึ่ง", "สอง", "สาม", "สี่", "ห้า", "หก", "เจ็ด", "แปด", "เก้า"};
    private static final String[] TENS = {"", "สิบ", "ยี่สิบ", "สามสิบ", "สี่สิบ", "ห้าสิบ"};

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public String format(Calendar calendar, boolean useFormat24Hour, TimeStyle timeStyle, boolean playTimePeriod, boolean withNow, boolean includeSeconds) {
        int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);
        // Used only by the plain style; 0 and 12 both give 12.
        int hour12 = hour24 % 12 == 0 ? 12 : hour24 % 12;
        String time;
        // Example: 3:00 gives ตีสาม, 9:00 เก้าโมง, 14:00 บ่ายสองโมง, 17:00 ห้าโมง and 20:00
        // สองทุ่ม, because evening hours count from 18.
        if (timeStyle == TimeStyle.COMMON) {
            // ตี for the small hours, โมง by day, ทุ่ม for the evening; เช้า and เย็น are the optional part of day
            if (hour24 == 0) time = "เที่ยงคืน";
            else if (hour24 < 6) time = "ตี" + number(hour24);
            else if (hour24 < 12) time = number(hour24) + "โมง" + (playTimePeriod ? "เช้า" : "");
            else if (hour24 == 12) time = "เที่ยง";
            else if (hour24 == 13) time = "บ่ายโมง";
            else if (hour24 < 16) time = "บ่าย" + number(hour24 - 12) + "โมง";
            else if (hour24 < 19) time = number(hour24 - 12) + "โมง" + (playTimePeriod ? "เย็น" : "");
            else time = number(hour24 - 18) + "ทุ่ม";
            // Half past is a single word; other minutes follow with นาที and no space, so 9:15
            // gives เก้าโมงสิบห้านาที when no part of day is asked for.
            if (minutes == 30) time += "ครึ่ง";
            else if (minutes > 0) time += number(minutes) + "นาที";
            if (withNow) time = "ตอนนี้" + time;
        } else {
            time = number(useFormat24Hour ? hour24 : hour12) + "นาฬิกา";
            if (minutes > 0) time += " " + number(minutes) + "นาที";
            if (includeSeconds && seconds > 0) time += " " + number(seconds) + "วินาที";
            if (playTimePeriod && !useFormat24Hour) time += hour24 < 12 ? " ก่อนเที่ยง" : " หลังเที่ยง";
            if (withNow) time = "ขณะนี้เวลา " + time;
        }
        return time.substring(0, 1).toUpperCase(new Locale("th", "TH")) + time.substring(1);
    }

    /** Thai numbers to 59: a final one after the tens is เอ็ด (สิบเอ็ด, ยี่สิบเอ็ด). */
    private String number(int n) {
        // Example: 11 gives สิบเอ็ด, 21 ยี่สิบเอ็ด and 20 ยี่สิบ; TENS index 1 is a plain สิบ, so
        // 15 gives สิบห้า.
        return n < 10 ? UNITS[n] : TENS[n / 10] + (n % 10 == 1 ? "เอ็ด" : n % 10 == 0 ? "" : UNITS[n % 10]);
    }
}

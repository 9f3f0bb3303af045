/*
 * Reads a Calendar time in Mandarin, building the text in simplified characters. The finished
 * string passes through script, the hook a subclass uses to change the writing. COMMON uses 一刻, 半
 * and 差 near the hour and puts the part of day in front. The plain style reads the hour with 点,
 * the minutes with 分 and the seconds with 秒.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

/**
 * Reads the time in Mandarin Chinese, in simplified characters.
 */
public class SimplifiedChineseSpeech implements TimeFormatter {
    private static final String[] UNITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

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
            // The next hour for the 差 countdown, with 12 wrapping to 1.
            int next = hour12 % 12 + 1;
            // Example: 3:15 gives 三点一刻, 3:45 gives 四点差一刻, 3:52 gives 四点差八分 and 3:05 gives 三点零五分.
            // Minutes 46 to 49 are read forward.
            if (minutes == 0 && hour24 == 12) time = "中午十二点";
            else if (minutes == 0 && hour24 == 0) time = "半夜十二点";
            else if (minutes == 0) time = hour(hour12) + "钟";
            else if (minutes == 15) time = hour(hour12) + "一刻";
            else if (minutes == 30) time = hour(hour12) + "半";
            else if (minutes == 45) time = hour(next) + "差一刻";
            // "差两分" counts minutes, so two is 两 here
            else if (minutes >= 50) time = hour(next) + "差" + (minutes == 58 ? "两" : number(60 - minutes)) + "分";
            else time = hour(hour12) + (minutes < 10 ? "零" : "") + number(minutes) + "分";
            // The sum is zero only at 0:00 and 12:00, which already carry 中午 or 半夜.
            if (playTimePeriod && minutes + hour24 % 12 > 0) {
                time = (hour24 < 5 ? "凌晨" : hour24 < 8 ? "早上" : hour24 < 12 ? "上午" : hour24 < 13 ? "中午" : hour24 < 18 ? "下午" : "晚上") + time;
            }
        } else {
            time = hour(useFormat24Hour ? hour24 : hour12);
            boolean withSeconds = includeSeconds && seconds > 0;
            // An exact hour reads 整, or 零分 when seconds follow, so 3:00:07 gives 三点零分七秒.
            if (minutes > 0) time += (minutes < 10 ? "零" : "") + number(minutes) + "分";
            else time += withSeconds ? "零分" : "整";
            if (withSeconds) time += number(seconds) + "秒";
            if (playTimePeriod && !useFormat24Hour) time = (hour24 < 12 ? "上午" : "下午") + time;
        }
        if (withNow) time = "现在是" + time;
        // Runs after the prefix is added, so the whole sentence, prefix included, is converted.
        time = script(time);
        return time.substring(0, 1).toUpperCase(Locale.CHINESE) + time.substring(1);
    }

    /** Turns the simplified text into the variant's characters; nothing to change here. */
    protected String script(String text) {
        return text;
    }

    /** The hour with 点; two o'clock is 两点, but 十二点 and 二十二点 keep 二. */
    private String hour(int n) {
        return (n == 2 ? "两" : number(n)) + "点";
    }

    private String number(int n) {
        // Example: 15 gives 十五 with no leading 一, 20 gives 二十 and 37 gives 三十七.
        return n < 10 ? UNITS[n] : (n < 20 ? "" : UNITS[n / 10]) + "十" + (n % 10 == 0 ? "" : UNITS[n % 10]);
    }
}

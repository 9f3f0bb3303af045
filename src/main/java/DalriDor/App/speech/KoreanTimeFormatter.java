/*
 * Turns a Calendar's time into a spoken Korean phrase. format picks a builder by style. COMMON
 * gives a conversational phrase: "반" for half past, a countdown to the next hour with "분 전" from
 * minute 45, and a period word chosen from the current hour. Any other style gives a plain clock
 * reading, with optional seconds, 24-hour hours and an 오전/오후 prefix. Both builders use the native
 * hour table and the Sino-Korean table for minutes and seconds, and they add the polite ending
 * after any period prefix.
 */
package DalriDor.App.speech;

import DalriDor.App.TimeStyle;

import java.util.Calendar;
import java.util.Locale;

public class KoreanTimeFormatter implements TimeFormatter {
  @Override
  public String format(Calendar calendar, boolean use24h, TimeStyle style, boolean addAmPm, boolean polite, boolean includeSeconds) {
    String result;
    if (style == TimeStyle.COMMON) {
      result = formatHourPhrase(calendar, polite, addAmPm);
    } else {
      result = formatClockPhrase(calendar, use24h, includeSeconds, polite, addAmPm);
    }
    // Upper-casing the first character with a Korean locale leaves Hangul unchanged, because it
    // has no case. An empty result is trimmed and returned empty.
    return result.length() > 0
        ? result.substring(0, 1).toUpperCase(new Locale("ko")) + result.substring(1)
        : result.trim();
  }

  @Override
  public boolean isEnabled() {
    return true;
  }

  private String formatHourPhrase(Calendar calendar, boolean polite, boolean addAmPm) {
    String timePhrase = "";
    // HOUR runs 0..11, so 0 is mapped to 12 and both noon and midnight read as twelve before the
    // minute checks.
    int hour = calendar.get(Calendar.HOUR);
    int minute = calendar.get(Calendar.MINUTE);
    int ampm = calendar.get(Calendar.AM_PM);
    if (hour == 0) hour = 12;

    // Minute 30 is tested before the 1..44 range so that it reads as "반" rather than "삼십분". For
    // example, 3:30 gives "세시 반".
    if (minute == 30) {
      timePhrase = toKoreanNumeral(hour, true) + "시 반";
    } else if (minute >= 1 && minute <= 44) {
      timePhrase = toKoreanNumeral(hour, true) + "시 " + toSinoKorean(minute) + "분";
    } else if (minute >= 45 && minute <= 59) {
      // The countdown names the coming hour. For example, 2:50 gives "세시 십분 전", and 12:47 gives
      // "한시 십삼분 전", because nextHour wraps 12 to 1.
      int nextHour = nextHour(hour);
      timePhrase = toKoreanNumeral(nextHour, true) + "시 " + toSinoKorean(60 - minute) + "분 전";
    } else {
      // Only minute 0 reaches this branch. Hour 12 becomes 정오 or 자정 depending on AM_PM, and hours
      // 1..11 read as a bare "N시".
      if (ampm == Calendar.PM && hour == 12 && minute == 0) timePhrase = "정오";
      else if (ampm == Calendar.AM && hour == 12 && minute == 0) timePhrase = "자정";
      else if (minute == 0) timePhrase = toKoreanNumeral(hour, true) + "시";
    }

    // The prefix goes on before the polite ending, so the output reads like "새벽 세시 이예요" and not
    // the other way round.
    if (addAmPm) timePhrase = addPeriodPrefix(calendar, timePhrase);
    if (polite) timePhrase += " 이예요";
    return timePhrase;
  }

  /**
   * Keeps the result in 1..12: 12 wraps to 1, and 11 becomes 12.
   */
  private int nextHour(int hour) {
    int base = hour;
    if (hour == 12) base = 0;
    base = base + 1;           // 다음 시
    return base;
  }

  /**
   * The period word depends on the hour and AM/PM. AM 12 and 1–6 give 새벽, AM 7–11 give 아침, PM 12
   * and 1–5 give 오후, and PM 6–11 give 저녁. Phrases that already say 정오 or 자정 come back unchanged.
   * For example, 6:50 AM reads "새벽 일곱시 십분 전".
   */
  private String addPeriodPrefix(Calendar calendar, String timePhrase) {
    int hour = calendar.get(Calendar.HOUR);
    int ampm = calendar.get(Calendar.AM_PM);
    if (hour == 0) hour = 12;
    if (timePhrase.contains("정오") || timePhrase.contains("자정")) return timePhrase;

    // The period word comes from the current hour, not the hour named in a countdown phrase.
    if ((hour >= 1 && hour <= 6 || hour == 12) && ampm == Calendar.AM) return "새벽 " + timePhrase;
    if (hour >= 7 && hour <= 11 && ampm == Calendar.AM) return "아침 " + timePhrase;
    if ((hour >= 1 && hour <= 5 || hour == 12) && ampm == Calendar.PM) return "오후 " + timePhrase;
    if (hour >= 6 && hour <= 11 && ampm == Calendar.PM) return "저녁 " + timePhrase;
    // With the hour mapped into 1..12 and AM_PM either AM or PM, one of the four tests above
    // matches for any value Calendar returns.
    return timePhrase;
  }

  private String formatClockPhrase(Calendar calendar, boolean use24, boolean includeSec, boolean polite, boolean addPeriod) {
    int hour = calendar.get(Calendar.HOUR);
    int min = calendar.get(Calendar.MINUTE);
    if (use24) {
      // HOUR_OF_DAY runs 0..23 and is not remapped, so hour 0 reads as "0시", the digit from the
      // native table. For example, 14:05 gives "열네시 오분".
      hour = calendar.get(Calendar.HOUR_OF_DAY);
    } else {
      if (hour == 0) hour = 12;
    }

    String timePhrase = toKoreanNumeral(hour, true) + "시";
    // Zero minutes are left out, so 3:00 reads "세시". Seconds are added only when requested and
    // nonzero.
    if (min > 0) {
      timePhrase += " " + toSinoKorean(min) + "분";
    }
    if (includeSec) {
      int sec = calendar.get(Calendar.SECOND);
      if (sec != 0) {
        timePhrase += " " + toSinoKorean(sec) + "초";
      }
    }
    // The 24-hour reading takes no prefix, because the hour number already tells morning from
    // afternoon.
    if (addPeriod && !use24) {
      timePhrase = addAmPmPrefix(calendar, timePhrase);
    }
    if (polite) timePhrase += " 이예요";
    return timePhrase;
  }

  /**
   * Unlike addPeriodPrefix, this uses only two words, split purely on AM_PM.
   */
  private String addAmPmPrefix(Calendar calendar, String timePhrase) {
    int ampm = calendar.get(Calendar.AM_PM);
    return ampm == Calendar.AM ? "오전 " + timePhrase : "오후 " + timePhrase;
  }

  /**
   * With short1_4 set, the table returns the shortened forms used before a counter such as 시 (한,
   * 두, 세, 네, 스무 and their tens compounds); every caller here passes true. Zero returns the digit
   * "0", and values outside 0..59 return an empty string.
   */
  private String toKoreanNumeral(int n, boolean short1_4) {
    String unit = "";
    switch (n) {
      case 0: unit = "0"; break;
      case 1: unit = short1_4 ? "한" : "하나"; break;
      case 2: unit = short1_4 ? "두" : "둘"; break;
      case 3: unit = short1_4 ? "세" : "셋"; break;
      case 4: unit = short1_4 ? "네" : "넷"; break;
      case 5: unit = "다섯"; break;
      case 6: unit = "여섯"; break;
      case 7: unit = "일곱"; break;
      case 8: unit = "여덟"; break;
      case 9: unit = "아홉"; break;

      case 10: unit = "열"; break;
      case 11: unit = short1_4 ? "열한" : "열하나"; break;
      case 12: unit = short1_4 ? "열두" : "열둘"; break;
      case 13: unit = short1_4 ? "열세" : "열셋"; break;
      case 14: unit = short1_4 ? "열네" : "열넷"; break;
      case 15: unit = "열다섯"; break;
      case 16: unit = "열여섯"; break;
      case 17: unit = "열일곱"; break;
      case 18: unit = "열여덟"; break;
      case 19: unit = "열아홉"; break;

      case 20: unit = short1_4 ? "스무" : "스물"; break;
      case 21: unit = short1_4 ? "스물한" : "스물하나"; break;
      case 22: unit = short1_4 ? "스물두" : "스물둘"; break;
      case 23: unit = short1_4 ? "스물세" : "스물셋"; break;
      case 24: unit = short1_4 ? "스물네" : "스물넷"; break;
      case 25: unit = "스물다섯"; break;
      case 26: unit = "스물여섯"; break;
      case 27: unit = "스물일곱"; break;
      case 28: unit = "스물여덟"; break;
      case 29: unit = "스물아홉"; break;

      case 30: unit = "서른"; break;
      case 31: unit = short1_4 ? "서른한" : "서른하나"; break;
      case 32: unit = short1_4 ? "서른두" : "서른둘"; break;
      case 33: unit = short1_4 ? "서른세" : "서른셋"; break;
      case 34: unit = short1_4 ? "서른네" : "서른넷"; break;
      case 35: unit = "서른다섯"; break;
      case 36: unit = "서른여섯"; break;
      case 37: unit = "서른일곱"; break;
      case 38: unit = "서른여덟"; break;
      case 39: unit = "서른아홉"; break;

      case 40: unit = "마흔"; break;
      case 41: unit = short1_4 ? "마흔한" : "마흔하나"; break;
      case 42: unit = short1_4 ? "마흔두" : "마흔둘"; break;
      case 43: unit = short1_4 ? "마흔세" : "마흔셋"; break;
      case 44: unit = short1_4 ? "마흔네" : "마흔넷"; break;
      case 45: unit = "마흔다섯"; break;
      case 46: unit = "마흔여섯"; break;
      case 47: unit = "마흔일곱"; break;
      case 48: unit = "마흔여덟"; break;
      case 49: unit = "마흔아홉"; break;

      case 50: unit = "쉰"; break;
      case 51: unit = short1_4 ? "쉰한" : "쉰하나"; break;
      case 52: unit = short1_4 ? "쉰두" : "쉰둘"; break;
      case 53: unit = short1_4 ? "쉰세" : "쉰셋"; break;
      case 54: unit = short1_4 ? "쉰네" : "쉰넷"; break;
      case 55: unit = "쉰다섯"; break;
      case 56: unit = "쉰여섯"; break;
      case 57: unit = "쉰일곱"; break;
      case 58: unit = "쉰여덟"; break;
      case 59: unit = "쉰아홉"; break;
      default: break;
    }
    return unit;
  }

  /**
   * Callers pass minutes or seconds in 1..59, or 1..15 for the countdown, where 60 minus a minute
   * in 45..59 falls. A value outside the table returns an empty string, which would leave a bare
   * unit such as "분".
   */
  private String toSinoKorean(int n) {
    // 0..59 한자어 수
    String unit = "";
    switch (n) {
      case 0: unit = "영"; break;
      case 1: unit = "일"; break;
      case 2: unit = "이"; break;
      case 3: unit = "삼"; break;
      case 4: unit = "사"; break;
      case 5: unit = "오"; break;
      case 6: unit = "육"; break;
      case 7: unit = "칠"; break;
      case 8: unit = "팔"; break;
      case 9: unit = "구"; break;
      case 10: unit = "십"; break;
      case 11: unit = "십일"; break;
      case 12: unit = "십이"; break;
      case 13: unit = "십삼"; break;
      case 14: unit = "십사"; break;
      case 15: unit = "십오"; break;
      case 16: unit = "십육"; break;
      case 17: unit = "십칠"; break;
      case 18: unit = "십팔"; break;
      case 19: unit = "십구"; break;
      case 20: unit = "이십"; break;
      case 21: unit = "이십일"; break;
      case 22: unit = "이십이"; break;
      case 23: unit = "이십삼"; break;
      case 24: unit = "이십사"; break;
      case 25: unit = "이십오"; break;
      case 26: unit = "이십육"; break;
      case 27: unit = "이십칠"; break;
      case 28: unit = "이십팔"; break;
      case 29: unit = "이십구"; break;
      case 30: unit = "삼십"; break;
      case 31: unit = "삼십일"; break;
      case 32: unit = "삼십이"; break;
      case 33: unit = "삼십삼"; break;
      case 34: unit = "삼십사"; break;
      case 35: unit = "삼십오"; break;
      case 36: unit = "삼십육"; break;
      case 37: unit = "삼십칠"; break;
      case 38: unit = "삼십팔"; break;
      case 39: unit = "삼십구"; break;
      case 40: unit = "사십"; break;
      case 41: unit = "사십일"; break;
      case 42: unit = "사십이"; break;
      case 43: unit = "사십삼"; break;
      case 44: unit = "사십사"; break;
      case 45: unit = "사십오"; break;
      case 46: unit = "사십육"; break;
      case 47: unit = "사십칠"; break;
      case 48: unit = "사십팔"; break;
      case 49: unit = "사십구"; break;
      case 50: unit = "오십"; break;
      case 51: unit = "오십일"; break;
      case 52: unit = "오십이"; break;
      case 53: unit = "오십삼"; break;
      case 54: unit = "오십사"; break;
      case 55: unit = "오십오"; break;
      case 56: unit = "오십육"; break;
      case 57: unit = "오십칠"; break;
      case 58: unit = "오십팔"; break;
      case 59: unit = "오십구"; break;
      default: break;
    }
    return unit;
  }
}

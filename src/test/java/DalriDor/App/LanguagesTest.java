/*
 * Checks every language's reading of two fixed times against expected strings, plus one extra
 * Korean case. Each row gives the language name, the common-style reading of 15:45 and the formal
 * reading of 14:05:30. The formatter is activated once with the application context and kept on a
 * 24-hour clock, so formal readings say fourteen.
 */
package DalriDor.App;

import static org.junit.Assert.assertEquals;

import com.talratro.android.language.Language;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class LanguagesTest
{
	/** Each language: 15:45 in the common style, 14:05:30 in the formal style on a 24-hour clock. */
	private static final String[][] READINGS = {
		{"de_DE", "Es ist Viertel vor vier nachmittags", "Es ist vierzehn Uhr fünf Minuten und dreißig Sekunden"},
		{"en_GB", "It's quarter to four in the afternoon", "It's fourteen oh five and thirty seconds"},
		{"fr_FR", "Il est quatre heures moins le quart de l'après-midi", "Il est quatorze heures cinq minutes et trente secondes"},
		{"es_ES", "Son las cuatro menos cuarto de la tarde", "Son las catorce horas, cinco minutos y treinta segundos"},
		{"it_IT", "Sono le quattro meno un quarto del pomeriggio", "Sono le quattordici e cinque minuti e trenta secondi"},
		{"cs_CZ", "Jsou tři čtvrtě na čtyři odpoledne", "Je čtrnáct hodin pět minut a třicet sekund"},
		{"pl_PL", "Jest za kwadrans czwarta po południu", "Jest godzina czternasta zero pięć i trzydzieści sekund"},
		{"tr_TR", "Öğleden sonra saat dörde çeyrek var", "Saat on dört sıfır beş, otuz saniye"},
		{"pt_PT", "São quatro menos um quarto da tarde", "São catorze horas, cinco minutos e trinta segundos"},
		{"nl_NL", "Het is kwart voor vier 's middags", "Het is veertien uur vijf minuten en dertig seconden"},
		{"ru_RU", "Сейчас без пятнадцати четыре дня", "Сейчас четырнадцать часов пять минут тридцать секунд"},
		{"zh_CN", "现在是下午四点差一刻", "现在是十四点零五分三十秒"},
		{"zh_ZH", "現在是下午四點差一刻", "現在是十四點零五分三十秒"},
		{"es_US", "Son cuarto para las cuatro de la tarde", "Son las catorce horas, cinco minutos y treinta segundos"},
		{"pt_BR", "São quinze para as quatro da tarde", "São quatorze horas, cinco minutos e trinta segundos"},
		{"sk_SK", "Je trištvrte na štyri popoludní", "Je štrnásť hodín päť minút a tridsať sekúnd"},
		{"hu_HU", "Most délután háromnegyed négy van", "Most tizennégy óra öt perc harminc másodperc van"},
		{"hi_IN", "अभी दोपहर के पौने चार बजे हैं", "अभी चौदह बजकर पाँच मिनट तीस सेकंड हुए हैं"},
		{"th_TH", "ตอนนี้บ่ายสามโมงสี่สิบห้านาที", "ขณะนี้เวลา สิบสี่นาฬิกา ห้านาที สามสิบวินาที"},
		{"in_ID", "Sekarang jam empat kurang semperempat siang", "Sekarang jam empat belas lima minit dan tiga puluh detik"},
		{"ko_KR", "오후 네시 십오분 전 이예요", "열네시 오분 삼십초 이예요"},
	};
	
	@Test
	public void readsEveryLanguageInBothStyles()
	{
		// An inactive formatter answers an empty string, so activation must come before any
		// formatting.
		TimeFormatter formatter = new TimeFormatter();
		formatter.activate(RuntimeEnvironment.getApplication());
		formatter.setHourFormat(HourFormat.HourFormat24);
		// The style is set inside the loop for each row, so afterwards the formatter stays FORMAL,
		// which the Korean check below relies on.
		for(String[] reading : READINGS)
		{
			// valueOf throws if a row's name is not an enum constant, so a typo fails the test.
			Language language = Language.valueOf(reading[0]);
			formatter.setStyle(TimeStyle.COMMON);
			// Month 0 is January in GregorianCalendar; 15:45:00 leaves no seconds to read.
			assertEquals(reading[1], formatter.formatTime(new GregorianCalendar(2026, 0, 10, 15, 45, 0), language));
			formatter.setStyle(TimeStyle.FORMAL);
			// 14:05:30 exercises the zero-padded minute and the seconds part, as in the Turkish
			// "on dört sıfır beş, otuz saniye".
			assertEquals(reading[2], formatter.formatTime(new GregorianCalendar(2026, 0, 10, 14, 5, 30), language));
		}
		// Only twenty itself shortens to 스무: twenty-one o'clock is 스물한시.
		assertEquals("스물한시 오분 삼십초 이예요", formatter.formatTime(new GregorianCalendar(2026, 0, 10, 21, 5, 30), Language.ko_KR));
	}
}

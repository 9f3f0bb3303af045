/*
 * Chooses a language-specific speech formatter from the stored user settings and decides whether
 * the formal time style applies. buildSpeaker maps the settings language onto a TimeSpeaker
 * formatter. isFormalTime calls buildSpeaker first, so the style and hour-format settings matter
 * only when that speaker reports full support. Both methods read the context and settings passed
 * to the constructor.
 */
package DalriDor.App;

import android.content.Context;
import android.text.format.DateFormat;

import com.talratro.android.language.Language;

import DalriDor.App.speech.BrazilianPortugueseSpeech;
import DalriDor.App.speech.CzechSpeech;
import DalriDor.App.speech.DutchSpeech;
import DalriDor.App.speech.EnglishUKSpeech;
import DalriDor.App.speech.FrenchSpeech;
import DalriDor.App.speech.GermanSpeech;
import DalriDor.App.speech.HindiSpeech;
import DalriDor.App.speech.HungarianSpeech;
import DalriDor.App.speech.IndonesianTimeFormatter;
import DalriDor.App.speech.ItalianSpeech;
import DalriDor.App.speech.KoreanTimeFormatter;
import DalriDor.App.speech.PolishSpeech;
import DalriDor.App.speech.PortugueseSpeech;
import DalriDor.App.speech.RussianSpeech;
import DalriDor.App.speech.SimplifiedChineseSpeech;
import DalriDor.App.speech.SlovakSpeech;
import DalriDor.App.speech.SpanishSpeech;
import DalriDor.App.speech.SpanishUSSpeech;
import DalriDor.App.speech.ThaiSpeech;
import DalriDor.App.speech.TimeSpeaker;
import DalriDor.App.speech.TraditionalChineseSpeech;
import DalriDor.App.speech.TurkishSpeech;

/**
 * Helper that builds the time speaker for the user's settings.
 *
 */
public class AnnouncerSupport
{
	/**
	 * Used only to ask the device whether it shows a 24-hour clock.
	 */
	private Context context = null;
	private UserSettings settings = null;
	
	/**
	 * Creates a new support class.
	 * A Context object and the user settings must be supplied.
	 */
	public AnnouncerSupport(Context c, UserSettings s)
	{
		context = c;
		settings = s;
	}
	
	/**
	 * Answers if we should use formal time style.
	 */
	public boolean isFormalTime()
	{
		TimeStyle ttype = TimeStyle.COMMON;
		HourFormat hhformat = HourFormat.system;
		boolean rt = false;
		// A speaker without full support gives false, whatever the style setting says.
		TimeSpeaker ts = buildSpeaker();
		if(ts.isFullySupported() == true)
		{
			// With no settings the defaults COMMON and system stay in place, so the result is
			// false.
			if(settings != null)
			{
				ttype = settings.getTimeStyle();
				hhformat = settings.getHourFormat();
			}
			if(ttype == TimeStyle.FORMAL)
			{
				rt = true;
				// With FORMAL and the system hour format, the answer follows the device clock, so
				// a 12-hour device gives false. Any other hour format keeps true.
				if(hhformat == HourFormat.system) rt = DateFormat.is24HourFormat(context);
			}
			else rt = false;
		}
		else
		{
			rt = false;
		}
		
		return rt;
	}
	
	/**
	 * Returns a new speaker on each call. With null settings, no formatter is set on it.
	 */
	public TimeSpeaker buildSpeaker()
	{
		TimeSpeaker rt = new TimeSpeaker();
		if(settings != null)
		{
			Language lang = settings.getLanguage();
			// A null language makes this switch throw NullPointerException.
			switch(lang)
			{
				case de_DE:
					rt.setFormatter(new GermanSpeech());
				break;
				// British and Indian English share the UK formatter.
				case en_GB:
				case en_IN:
					rt.setFormatter(new EnglishUKSpeech());
				break;
				case fr_FR:
					rt.setFormatter(new FrenchSpeech());
				break;
				case es_ES:
					rt.setFormatter(new SpanishSpeech());
				break;
				case it_IT:
					rt.setFormatter(new ItalianSpeech());
				break;
				case cs_CZ:
					rt.setFormatter(new CzechSpeech());
				break;
				case pl_PL:
					rt.setFormatter(new PolishSpeech());
				break;
				case tr_TR:
					rt.setFormatter(new TurkishSpeech());
				break;
				case pt_PT:
					rt.setFormatter(new PortugueseSpeech());
				break;
				case nl_NL:
					rt.setFormatter(new DutchSpeech());
				break;
				case ru_RU:
					rt.setFormatter(new RussianSpeech());
				break;
				case zh_CN:
					rt.setFormatter(new SimplifiedChineseSpeech());
				break;
				case zh_ZH:
					rt.setFormatter(new TraditionalChineseSpeech());
				break;
				case es_US:
					rt.setFormatter(new SpanishUSSpeech());
				break;
				case pt_BR:
					rt.setFormatter(new BrazilianPortugueseSpeech());
				break;
				case sk_SK:
					rt.setFormatter(new SlovakSpeech());
				break;
				case hu_HU:
					rt.setFormatter(new HungarianSpeech());
				break;
				case hi_IN:
					rt.setFormatter(new HindiSpeech());
				break;
				case th_TH:
					rt.setFormatter(new ThaiSpeech());
				break;
				case in_ID:
					rt.setFormatter(new IndonesianTimeFormatter());
				break;
				case ko_KR:
					rt.setFormatter(new KoreanTimeFormatter());
				break;
				// Any language not listed above falls back to UK English.
				default:
					rt.setFormatter(new EnglishUKSpeech());
				break;
			}
		}
		
		return rt;	
	}
	
}

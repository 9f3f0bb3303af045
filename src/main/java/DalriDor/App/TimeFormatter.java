package DalriDor.App;

import android.content.Context;
import android.text.format.DateFormat;

import com.talratro.android.language.Language;

import java.util.Calendar;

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
 * A class that turns a Calendar object into a readable String.
 *
 */
public class TimeFormatter
{
	/**
	 * Starts inactive with no context, so formatTime yields an empty string until activate
	 * succeeds.
	 */
	private boolean active = false;
	private TimeStyle style = TimeStyle.FORMAL;
	private HourFormat hhformat = HourFormat.system;
	private Context context = null;
	private boolean shortForm = false;
	private boolean includeMinutes = true;
	private boolean fuzzy = false;
	
	public TimeFormatter()
	{
		
	}
	
	/**
	 * Converts a Calendar object into a readable time in the given language.
	 * Returns an empty string while the formatter is not active.
	 */
	public String formatTime(Calendar c, Language lang)
	{
		String rt = "";
		// The active check also guarantees that context is non-null for the is24HourFormat call
		// below.
		if(active)
		{
			TimeSpeaker timeSpeaker = new TimeSpeaker();
			// A null language throws NullPointerException here. Unlisted languages use the English
			// UK speaker, matching AnnouncerSupport.buildSpeaker.
			switch(lang)
			{
				case de_DE:
					timeSpeaker.setFormatter(new GermanSpeech());
				break;
				case en_GB:
				case en_IN:
					timeSpeaker.setFormatter(new EnglishUKSpeech());
				break;
				case fr_FR:
					timeSpeaker.setFormatter(new FrenchSpeech());
				break;
				case es_ES:
					timeSpeaker.setFormatter(new SpanishSpeech());
				break;
				case it_IT:
					timeSpeaker.setFormatter(new ItalianSpeech());
				break;
				case cs_CZ:
					timeSpeaker.setFormatter(new CzechSpeech());
				break;
				case pl_PL:
					timeSpeaker.setFormatter(new PolishSpeech());
				break;
				case tr_TR:
					timeSpeaker.setFormatter(new TurkishSpeech());
				break;
				case pt_PT:
					timeSpeaker.setFormatter(new PortugueseSpeech());
				break;
				case nl_NL:
					timeSpeaker.setFormatter(new DutchSpeech());
				break;
				case ru_RU:
					timeSpeaker.setFormatter(new RussianSpeech());
				break;
				case zh_CN:
					timeSpeaker.setFormatter(new SimplifiedChineseSpeech());
				break;
				case zh_ZH:
					timeSpeaker.setFormatter(new TraditionalChineseSpeech());
				break;
				case es_US:
					timeSpeaker.setFormatter(new SpanishUSSpeech());
				break;
				case pt_BR:
					timeSpeaker.setFormatter(new BrazilianPortugueseSpeech());
				break;
				case sk_SK:
					timeSpeaker.setFormatter(new SlovakSpeech());
				break;
				case hu_HU:
					timeSpeaker.setFormatter(new HungarianSpeech());
				break;
				case hi_IN:
					timeSpeaker.setFormatter(new HindiSpeech());
				break;
				case th_TH:
					timeSpeaker.setFormatter(new ThaiSpeech());
				break;
				case in_ID:
					timeSpeaker.setFormatter(new IndonesianTimeFormatter());
				break;
				case ko_KR:
					timeSpeaker.setFormatter(new KoreanTimeFormatter());
				break;
				default:
					timeSpeaker.setFormatter(new EnglishUKSpeech());
				break;
			}
			// Fuzzy reading is requested only from speakers that report full support. Other
			// speakers always get exact time.
			boolean fuzz = fuzzy; if(timeSpeaker.isFullySupported() == false) fuzz = false;
			// The second argument tells whether a 24-hour clock is used
			rt = timeSpeaker.formatTime(c, (hhformat==HourFormat.system ? DateFormat.is24HourFormat(context) : (hhformat==HourFormat.HourFormat24)), style, shortForm, includeMinutes, fuzz);
		}
		return rt;
	}
	
	public void setStyle(TimeStyle s)
	{
		style = s;
	}
	
	/**
	 * Sets the hour format for every readout this formatter creates.
	 */
	public void setHourFormat(HourFormat t)
	{
		hhformat = t;
	}
	
	/**
	 * Sets whether the short form of the time is used.
	 */
	public void setShortForm(boolean t)
	{
		shortForm = t;
	}
	
	/**
	 * Deactivates the TimeFormatter.
	 */
	public boolean deactivate()
	{
		if(active == true)
		{
			context = null;
			active = false;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * A null context is refused and leaves the current state unchanged. Calling again while active
	 * replaces the context.
	 */
	public boolean activate(Context t)
	{
		if(t != null)
		{
			context = t;
			active = true;
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Sets whether minutes are included in the time readout.
	 */
	public void setIncludeMinutes(boolean t)
	{
		includeMinutes = t;
	}
	
	/**
	 * Sets whether the time is read fuzzily.
	 * Only applies where the chosen speaker supports it.
	 */
	public void setFuzzy(boolean t)
	{
		fuzzy = t;
	}
	
}

/*
 * Keeps the Spanish reading but counts down only from minute 40 and puts the minutes first, as in
 * "diez para las cinco". Night starts at 19.
 */
package DalriDor.App.speech;

/**
 * Reads the time in Latin American Spanish: "diez para las cinco", night from seven.
 */
public class SpanishUSSpeech extends SpanishSpeech {
    @Override
    protected int countdownFrom() {
        return 40;
    }

    @Override
    protected String countdown(String hour, String minutes) {
        return minutes + " para " + hour;
    }

    @Override
    protected String period(int hour24) {
        return hour24 >= 19 ? " de la noche" : super.period(hour24);
    }
}

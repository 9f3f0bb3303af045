package DalriDor.App.speech;

/**
 * Reads the time in Brazilian Portuguese.
 */
public class BrazilianPortugueseSpeech extends PortugueseSpeech {
    private static final String[] TEENS = {"quatorze", "quinze", "dezesseis", "dezessete", "dezoito", "dezenove"};

    @Override
    protected String quarter() {
        return "quinze";
    }

    /** Minutes before the next hour: "dez para as cinco", "para a uma", "para o meio-dia". */
    @Override
    protected String countdown(String hour, String minutes) {
        return minutes + (hour.startsWith("meio") ? " para o " : hour.matches("uma|meia.*") ? " para a " : " para as ") + hour;
    }

    @Override
    protected String unit(int n) {
        return n >= 14 ? TEENS[n - 14] : super.unit(n);
    }
}

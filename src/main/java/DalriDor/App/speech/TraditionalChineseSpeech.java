/*
 * Swaps the four simplified characters the parent emits for their traditional forms, including 现
 * in the 现在是 prefix.
 */
package DalriDor.App.speech;

/**
 * Reads the time in Mandarin Chinese, in traditional characters.
 */
public class TraditionalChineseSpeech extends SimplifiedChineseSpeech {
    @Override
    protected String script(String text) {
        return text.replace('点', '點').replace('两', '兩').replace('钟', '鐘').replace('现', '現');
    }
}

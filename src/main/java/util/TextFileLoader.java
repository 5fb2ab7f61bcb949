package util;

/** Text files and text. */
public class TextFileLoader {
    public static boolean isValid(String text) {
        return text != null && !text.isEmpty();
    }
}

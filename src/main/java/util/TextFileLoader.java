/*
 * Small text helpers: a non-null, non-empty check, a regular-file test, and reads of a whole
 * stream decoded as UTF-8.
 */
package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Text files and text. */
public class TextFileLoader {
    public static boolean isValid(String text) {
        return text != null && !text.isEmpty();
    }

    public static boolean exists(File file) {
        return file.isFile();
    }

    public static String load(File file) throws IOException {
        return read(new FileInputStream(file));
    }

    public static String read(InputStream in) throws IOException {
        // The try-with-resources closes the stream it is given, including the one load opens.
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

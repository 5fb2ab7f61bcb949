package util;

import java.io.ByteArrayOutputStream;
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
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }
}

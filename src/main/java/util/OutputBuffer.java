package util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Collects a process's output; gives it as UTF-8 text. */
public class OutputBuffer {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public synchronized void write(byte[] data, int length) {
        bytes.write(data, 0, length);
    }

    @Override public synchronized String toString() {
        return bytes.toString(StandardCharsets.UTF_8);
    }
}

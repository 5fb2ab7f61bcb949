/*
 * Pairs one decode result with the frame it came from. Result holds the decoded text, the format
 * name, the raw bytes and metadata keyed by MetadataKey.
 */
package scanner;

import java.util.Map;

import barcode.MetadataKey;

/** A decoded barcode and the frame it was decoded from. */
public class ScanResult {
    public final Result result;
    public final FrameData frame;

    public ScanResult(Result result, FrameData frame) {
        this.result = result;
        this.frame = frame;
    }

    public static class Result {
        public final String text;
        public final String format;
        public final byte[] rawBytes;
        public final Map<MetadataKey, ?> metadata;

        public Result(String text, String format, byte[] rawBytes, Map<MetadataKey, ?> metadata) {
            this.text = text;
            this.format = format;
            // The array is stored as passed, so the caller still shares it.
            this.rawBytes = rawBytes;
            this.metadata = metadata;
        }
    }
}

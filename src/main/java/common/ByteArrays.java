/*
 * Treats null and zero-length byte arrays alike as empty.
 */
package common;

/** Byte array helpers. */
public class ByteArrays {
    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }
}

package barcode;

/** Kinds of metadata a decoded barcode carries. */
public enum MetadataKey {
    ORIENTATION, BYTE_SEGMENTS, ERROR_CORRECTION_LEVEL, UPC_EAN_EXTENSION
}

package errors;

/** Why a text load failed. */
public enum TextLoadError {
    NETWORK_ERROR, SERVER_ERROR, DATA_ERROR
}

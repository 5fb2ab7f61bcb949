/*
 * The cause of a failed load; network failure is its only value.
 */
package errortype;

public enum LoadErrorType {
    NETWORK_ERROR
}

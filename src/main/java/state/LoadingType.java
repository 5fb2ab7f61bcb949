/*
 * Ways a load can be shown; the only kind here is a progress view at the top.
 */
package state;

public enum LoadingType {
    PROGRESS_VIEW_AT_TOP_TYPE
}

/*
 * Progress view kinds passed to RefreshListFragment's progress and failure methods.
 */
package loading;

public enum ProgressViewType {
    PROGRESS_VIEW_AT_TOP_TYPE
}

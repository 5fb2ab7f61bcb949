package progress;

/** The section viewer moved to a page. */
public class PageProgressEvent {
    public final int courseId;
    public final int sectionId;
    public final int pageIndex;

    public PageProgressEvent(int courseId, int sectionId, int pageIndex) {
        this.courseId = courseId;
        this.sectionId = sectionId;
        this.pageIndex = pageIndex;
    }
}

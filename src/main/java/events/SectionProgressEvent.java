package events;

/** A section became the furthest one learned in its course. */
public class SectionProgressEvent {
    public final int courseId;
    public final int sectionId;

    public SectionProgressEvent(int courseId, int sectionId) {
        this.courseId = courseId;
        this.sectionId = sectionId;
    }
}

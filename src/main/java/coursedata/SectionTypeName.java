package coursedata;

/** Labels of the section types. */
public final class SectionTypeName {
    public static final String SECTION_TYPE_TEXT_LESSON = "Lesson";
}

package coursedata;

/** The kinds of section cards. */
public enum ViewType {
    LESSON
}

/*
 * Maps each language the app supports to a fixed int code, a display name and a file extension.
 */
package language;

import java.util.Arrays;
import java.util.List;

/** The languages the app edits and shows, with their int code, display name and file extension. */
public enum CodeLanguage {
    C(0, "C", ".c"),
    CPP(1, "C++", ".cpp"),
    HTML(2, "HTML", ".html"),
    CSS(3, "CSS", ".css"),
    JAVASCRIPT(4, "JavaScript", ".js"),
    PHP(5, "PHP", ".php");

    public static final CodeLanguage DEFAULT = C;

    public final int code;
    public final String displayName;
    public final String extension;

    CodeLanguage(int code, String displayName, String extension) {
        this.code = code;
        this.displayName = displayName;
        this.extension = extension;
    }

    /**
     * Returns a fixed-size list over a new array on each call.
     */
    public static List<CodeLanguage> all() {
        return Arrays.asList(values());
    }

    /**
     * An unknown code falls back to C rather than null, so 9 gives C.
     */
    public static CodeLanguage fromCode(int code) {
        for (CodeLanguage language : values()) {
            if (language.code == code) return language;
        }
        return DEFAULT;
    }
}

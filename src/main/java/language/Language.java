package language;

/** The languages a code block can be written in, by the name the course JSON uses. */
public enum Language {
    C("c"), CPP("cpp"), HTML("html"), CSS("css"), JAVASCRIPT("javascript"), PHP("php");

    public static final Language DEFAULT = C;
    public final String languageString;

    Language(String languageString) {
        this.languageString = languageString;
    }

    public static Language fromLanguageString(String languageString) {
        for (Language language : values()) {
            if (language.languageString.equalsIgnoreCase(languageString)) {
                return language;
            }
        }
        return null;
    }
}

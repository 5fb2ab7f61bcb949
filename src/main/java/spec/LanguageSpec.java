package spec;

import language.CodeLanguage;

/** A language's temp project: its main file's first text and the shell command that runs it (%s: the file). */
public final class LanguageSpec {
    public final CodeLanguage language;
    public final String template;
    public final String runCommand;

    public LanguageSpec(CodeLanguage language, String template, String runCommand) {
        this.language = language;
        this.template = template;
        this.runCommand = runCommand;
    }
}

package ui.localsearch;

import java.util.List;

import language.CodeLanguage;

/** What the search panel asks for: a file name, the languages and the scope. */
public class UserSearchData {
    public final String fileName;
    public final List<CodeLanguage> languages;
    public final boolean searchInCurrentDir;

    public UserSearchData(String fileName, List<CodeLanguage> languages, boolean searchInCurrentDir) {
        this.fileName = fileName;
        this.languages = languages;
        this.searchInCurrentDir = searchInCurrentDir;
    }
}

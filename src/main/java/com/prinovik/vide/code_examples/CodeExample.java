package com.prinovik.vide.code_examples;

import java.io.File;

/** One code example: its folder and the relative names of its files ("" when it has none). */
public class CodeExample {
    public final String title;
    public final File baseDir;
    public final String descriptionFile;
    public final String htmlFile;
    public final String cssFile;
    public final String jsFile;
    public final String phpFile;

    public CodeExample(String title, File baseDir, String descriptionFile, String htmlFile, String cssFile, String jsFile, String phpFile) {
        this.title = title;
        this.baseDir = baseDir;
        this.descriptionFile = descriptionFile;
        this.htmlFile = htmlFile;
        this.cssFile = cssFile;
        this.jsFile = jsFile;
        this.phpFile = phpFile;
    }
}

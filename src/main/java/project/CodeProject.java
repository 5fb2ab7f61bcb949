package project;

import java.io.File;

/** A code project: the folder of its files. */
public class CodeProject {
    public final File projectDir;

    public CodeProject(File projectDir) {
        this.projectDir = projectDir;
    }
}

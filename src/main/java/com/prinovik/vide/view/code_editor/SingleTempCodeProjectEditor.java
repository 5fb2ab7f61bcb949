/*
 * Points the editor, after setting its language, at a single file under the app's files folder:
 * either a per-language project file seeded from a template, or a named file whose content is set
 * only in the view.
 */
package com.prinovik.vide.view.code_editor;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import language.CodeLanguage;
import logging.Logger;
import spec.LanguageSpec;
import util.TextFileLoader;

/** Edits one file in the app's files folder: a language's temp project, or a given piece of code. */
public class SingleTempCodeProjectEditor extends CodeEditorPanel {
    public SingleTempCodeProjectEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadLanguage(LanguageSpec spec, boolean createIfMissing, boolean openFile) {
        setLanguage(spec.language);
        // For language C the path is temp_code_project/c/main followed by the language's
        // extension.
        file = new File(getContext().getFilesDir(), "temp_code_project/" + language.name().toLowerCase() + "/main" + language.extension);
        try {
            // The template is written only when the file is missing, so earlier work is kept.
            if (createIfMissing && !file.isFile()) {
                file.getParentFile().mkdirs();
                Files.write(file.toPath(), spec.template.getBytes(StandardCharsets.UTF_8));
            }
            if (openFile) inputView.setText(TextFileLoader.load(file));
        } catch (IOException e) {
            Logger.logError(e);
        }
    }

    public void loadContent(CodeLanguage language, Editable fileName, Editable content) {
        setLanguage(language);
        file = new File(getContext().getFilesDir(), "temp_code/" + fileName);
        // Nothing is written to disk here; the file appears only once save runs.
        inputView.setText(content);
    }
}

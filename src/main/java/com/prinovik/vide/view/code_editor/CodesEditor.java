package com.prinovik.vide.view.code_editor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinovik.ccoding.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import action.RunAfterSaveListener;
import codeinput.CodeInputView;
import language.CodeLanguage;
import logging.Logger;
import util.ObserverList;

/** The code editor: a menu bar, the code input and a symbol board; saving writes its file and tells saveEvents. */
public class CodesEditor extends LinearLayout {
    private static final String SYMBOLS = "{}()[];=<>\"+-*/&|!#,";
    public static int EDITOR_ID;
    public final CodeInputView inputView;
    public final ObserverList<RunAfterSaveListener> saveEvents = new ObserverList<>(false);
    public final ObserverList<EditorCursorListener> cursorEvents = new ObserverList<>(false);
    public final LinearLayout menuView;
    public final LinearLayout symbolBoard;
    public CodeLanguage language = CodeLanguage.DEFAULT;
    public File file;

    public CodesEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuView = new LinearLayout(context);
        Button save = new Button(context);
        save.setText(R.string.code_editor_save);
        save.setOnClickListener(v -> save());
        menuView.addView(save);
        inputView = new CodeInputView(context);
        inputView.cursorEvents = cursorEvents;
        symbolBoard = new LinearLayout(context);
        for (char symbol : SYMBOLS.toCharArray()) {
            TextView key = new TextView(context);
            key.setText(String.valueOf(symbol));
            key.setGravity(Gravity.CENTER);
            key.setOnClickListener(v -> inputView.getEditable().replace(inputView.getSelectionStart(), inputView.getSelectionEnd(), String.valueOf(symbol)));
            symbolBoard.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(menuView);
        addView(inputView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(symbolBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        menuView.setVisibility(GONE);
        symbolBoard.setVisibility(GONE);
    }

    public void setNeedDefaultMenuView(boolean need) {
        menuView.setVisibility(need ? VISIBLE : GONE);
    }

    public void setNeedSymbolBoardView(boolean need) {
        symbolBoard.setVisibility(need ? VISIBLE : GONE);
    }

    /** Writes the text to the file, then tells saveEvents. */
    public void save() {
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), inputView.getEditable().toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Logger.logError(e);
            return;
        }
        for (RunAfterSaveListener listener : saveEvents) listener.onSaved(this);
    }
}

/*
 * Lays out a column of a hidden Save/Format menu, a row of line-number gutter beside the code
 * input, and a hidden symbol row. Every edit clears the diagnostic marks, re-highlights the text
 * and redraws the gutter through Decorator, which subclasses also call after setting new marks.
 * The settings observer is registered with the shared PreferenceStore only while the view is
 * attached. save needs file set; it writes UTF-8 text and then notifies saveEvents.
 */
package com.prinovik.vide.view.code_editor;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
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
import app.tasks.TaskRunnable;
import codeinput.CodeInputView;
import diagnostic.LSPDiagnosticHandler;
import highlight.CodeHighlighter;
import highlight.OnHighlightFinishListener;
import language.CodeLanguage;
import logging.Logger;
import prefs.PreferenceStore;
import settings.EditorSettingsObserver;
import span.SpanInfo;
import util.ObserverList;

/** The code editor: a menu bar (Save, Format), line numbers beside the highlighted code input, and a symbol board that follows its setting; saving writes its file and tells saveEvents. */
public class CodesEditor extends LinearLayout {
    /**
     * Each character becomes one key of the symbol board.
     */
    private static final String SYMBOLS = "{}()[];=<>\"+-*/&|!#,";
    public final CodeInputView inputView;
    public final ObserverList<RunAfterSaveListener> saveEvents = new ObserverList<>(false);
    public final ObserverList<EditorCursorListener> cursorEvents = new ObserverList<>(false);
    public final LinearLayout menuView;
    public final LinearLayout symbolBoard;
    public final TextView gutter;
    public final Decorator decorator = new Decorator();
    public final LSPDiagnosticHandler diagnosticHandler = new LSPDiagnosticHandler(this);
    private final EditorSettingsObserver settingsObserver = new EditorSettingsObserver(this);
    public CodeHighlighter codeHighlighter;
    public CodeLanguage language;
    public File file;

    public CodesEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menuView = new LinearLayout(context);
        Button save = new Button(context);
        save.setText(R.string.code_editor_save);
        save.setOnClickListener(v -> save());
        menuView.addView(save);
        Button format = new Button(context);
        format.setText(R.string.code_editor_format);
        // Formatting posts a TaskRunnable carrying the whole current text onto the view's UI
        // queue.
        format.setOnClickListener(v -> post(new TaskRunnable(6, this, getRealCodeEditorView().getEditable().toString())));
        menuView.addView(format);
        inputView = new CodeInputView(context);
        inputView.cursorEvents = cursorEvents;
        // setLanguage must come before the text watcher is added, since afterTextChanged uses
        // codeHighlighter.
        setLanguage(CodeLanguage.DEFAULT);
        inputView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override public void afterTextChanged(Editable text) {
                // Marks are cleared first so the gutter drawn below drops "!" on lines whose
                // diagnostics the edit may have made stale.
                diagnosticHandler.clear();
                codeHighlighter.highlight(text);
                decorator.update();
            }
        });
        gutter = new TextView(context);
        gutter.setTypeface(inputView.getTypeface());
        gutter.setTextSize(0, inputView.getTextSize());
        // Matching the input's typeface, size and top padding keeps each gutter number level with
        // its code line.
        gutter.setPadding(8, inputView.getPaddingTop(), 8, 0);
        LinearLayout codeRow = new LinearLayout(context);
        codeRow.addView(gutter);
        codeRow.addView(inputView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        symbolBoard = new LinearLayout(context);
        for (char symbol : SYMBOLS.toCharArray()) {
            TextView key = new TextView(context);
            key.setText(String.valueOf(symbol));
            key.setGravity(Gravity.CENTER);
            // Replaces the current selection with the symbol, or inserts it at the cursor when
            // nothing is selected.
            key.setOnClickListener(v -> inputView.getEditable().replace(inputView.getSelectionStart(), inputView.getSelectionEnd(), String.valueOf(symbol)));
            symbolBoard.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(menuView);
        addView(codeRow, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(symbolBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Both bars start hidden; setNeedDefaultMenuView and setNeedSymbolBoardView show them.
        menuView.setVisibility(GONE);
        symbolBoard.setVisibility(GONE);
        decorator.update();
    }

    public void setLanguage(CodeLanguage language) {
        this.language = language;
        // A new highlighter is built on each call, with a finish callback that holds this editor.
        codeHighlighter = new CodeHighlighter();
        codeHighlighter.highlightFinishListener = new HighlightFinishCallback(this);
    }

    public CodeInputView getRealCodeEditorView() {
        return inputView;
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PreferenceStore.INSTANCE.observers.addListener(settingsObserver);
    }

    @Override protected void onDetachedFromWindow() {
        // Removing the observer on detach keeps the shared store's list from holding this editor
        // after it leaves the window.
        PreferenceStore.INSTANCE.observers.removeListener(settingsObserver);
        super.onDetachedFromWindow();
    }

    public void setNeedDefaultMenuView(boolean need) {
        menuView.setVisibility(need ? VISIBLE : GONE);
    }

    public void setNeedSymbolBoardView(boolean need) {
        symbolBoard.setVisibility(need ? VISIBLE : GONE);
    }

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

    /** Numbers the lines in the gutter, marking lines with a diagnostic by "!". */
    public final class Decorator {
        public void update() {
            String text = inputView.getEditable().toString();
            // split with limit -1 keeps trailing empty strings, so "a\n" counts 2 lines, matching
            // the editor's last empty line.
            boolean[] marked = new boolean[text.split("\n", -1).length];
            // A mark's line is the number of pieces before its start offset minus one; for
            // "ab\ncd" a mark at 3 splits "ab\n" into 2 pieces, marking line index 1.
            for (SpanInfo info : diagnosticHandler.diagnosticSpans) marked[text.substring(0, info.start).split("\n", -1).length - 1] = true;
            StringBuilder numbers = new StringBuilder();
            // For that text the gutter reads "1" then "!2", one entry per line.
            for (int line = 0; line < marked.length; line++) numbers.append(line > 0 ? "\n" : "").append(marked[line] ? "!" : "").append(line + 1);
            gutter.setText(numbers);
        }
    }

    public static final class HighlightFinishCallback implements OnHighlightFinishListener {
        public final CodesEditor editor;

        HighlightFinishCallback(CodesEditor editor) {
            this.editor = editor;
        }
    }
}

/*
 * Adds a clangd language server for C and C++ files to the base editor. startLsp creates the
 * LspDocumentManager, starts it on a background executor and opens the document once it is up;
 * save and stopLsp skip their server steps while lspManager is null. Published diagnostics come
 * back through showLspDiagnostics, which turns LSP line and character positions into text offsets,
 * fills the inherited diagnosticHandler and redraws the gutter.
 */
package com.prinovik.vide.view.code_editor;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.editor.DiagnosticDialog;
import app.editor.DiagnosticHandler;
import app.editor.EditorActionRunnable;
import app.task.LspDocumentManager;
import app.task.TaskRunner;
import app.tasks.TaskRunnable;
import codeinput.CodeInputView;
import executor.BackgroundExecutor;
import language.CodeLanguage;
import project.CodeProject;

import org.json.JSONArray;
import org.json.JSONObject;

/** An editor that shows clangd's diagnostics for C and C++ code; a gutter tap lists them, and a tapped one jumps to its offset. */
public class CodeEditorPanel extends CodesEditor {
    /**
     * Field initializers run after the CodesEditor constructor, so inputView is already set when
     * this is built.
     */
    public final Binding binding = new Binding(inputView);
    public LspDocumentManager lspManager;

    public CodeEditorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        gutter.setOnClickListener(v -> {
            int[] offsets = new int[diagnosticHandler.diagnosticSpans.size()];
            for (int i = 0; i < offsets.length; i++) offsets[i] = diagnosticHandler.diagnosticSpans.get(i).start;
            // With no marks nothing is shown; otherwise offsets[i] is the start of mark i, listed
            // beside messages[i].
            if (offsets.length > 0) showDiagnostics(new DiagnosticHandler(), diagnosticHandler.messages.toArray(new String[0]), offsets);
        });
    }

    /** Starts clangd in the file's folder for C and C++ code; once started, it opens the document. */
    public void startLsp() {
        // Does nothing without a file or for other languages, leaving lspManager null.
        if (file == null || (language != CodeLanguage.C && language != CodeLanguage.CPP)) return;
        // The text is captured now, so the document opened when the server starts holds the code
        // as it was at this call, not later edits.
        String text = inputView.getEditable().toString();
        file.getParentFile().mkdirs();
        lspManager = new LspDocumentManager();
        lspManager.editor = this;
        lspManager.listener = manager -> openDocument(text);
        BackgroundExecutor.execute(new TaskRunnable(1, lspManager, new CodeProject(file.getParentFile())));
    }

    /** Saving opens the document again with the saved text, so the diagnostics follow the code. */
    @Override public void save() {
        super.save();
        if (lspManager == null) return;
        new TaskRunner(0, lspManager, file.getPath()).run();
        openDocument(inputView.getEditable().toString());
    }

    private void openDocument(String text) {
        lspManager.openDocument(file.getPath(), language.name().toLowerCase(), text);
    }

    public void stopLsp() {
        // Returns early if startLsp never set a manager or no server process exists.
        if (lspManager == null || lspManager.serverProcess == null) return;
        new TaskRunner(0, lspManager, file.getPath()).run();
        lspManager.serverProcess.destroy();
    }

    /** Replaces the marks with those of a textDocument/publishDiagnostics for this file. */
    public void showLspDiagnostics(JSONObject params) {
        // Notifications for other documents are ignored by comparing this file's URI with the one
        // in params.
        if (!LspDocumentManager.toUri(file.getPath()).equals(params.optString("uri"))) return;
        diagnosticHandler.clear();
        String text = inputView.getEditable().toString();
        JSONArray diagnostics = params.optJSONArray("diagnostics");
        for (int i = 0; i < diagnostics.length(); i++) {
            JSONObject diagnostic = diagnostics.optJSONObject(i), range = diagnostic.optJSONObject("range");
            // Capping at length minus one keeps each mark inside the text; for empty text the cap
            // is -1, so every diagnostic is skipped.
            int start = Math.min(offset(text, range.optJSONObject("start")), text.length() - 1);
            if (start < 0) continue;
            // The end is at least one past the start, so a zero-width range still marks one
            // character; a message is added only for a marked diagnostic, keeping messages in the
            // order of the marks.
            diagnosticHandler.addDiagnostic(start, Math.max(start + 1, offset(text, range.optJSONObject("end"))));
            diagnosticHandler.messages.add(diagnostic.optString("message"));
        }
        decorator.update();
    }

    private static int offset(String text, JSONObject position) {
        int offset = 0;
        for (int line = position.optInt("line"); line > 0; line--) offset = text.indexOf('\n', offset) + 1;
        return Math.min(offset + position.optInt("character"), text.length());
    }

    public Dialog showDiagnostics(DiagnosticHandler handler, String[] messages, int[] offsets) {
        ListView list = new ListView(getContext());
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, messages));
        list.setOnItemClickListener((parent, view, which, id) -> post(new EditorActionRunnable(handler, offsets[which], 0, 0)));
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(list);
        handler.callback = new GotoCallback(this, dialog);
        dialog.show();
        return dialog;
    }

    public static final class Binding {
        public final CodeInputView editor;

        Binding(CodeInputView editor) {
            this.editor = editor;
        }
    }

    public static final class GotoCallback implements DiagnosticDialog {
        public final CodeEditorPanel owner;
        public final Dialog dialog;

        GotoCallback(CodeEditorPanel owner, Dialog dialog) {
            this.owner = owner;
            this.dialog = dialog;
        }
    }
}

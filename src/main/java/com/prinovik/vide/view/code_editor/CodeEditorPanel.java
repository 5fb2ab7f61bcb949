package com.prinovik.vide.view.code_editor;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.editor.DiagnosticDialog;
import app.editor.DiagnosticHandler;
import app.editor.EditorActionRunnable;
import codeinput.CodeInputView;

/** An editor whose diagnostics list jumps to a diagnostic's offset when tapped. */
public class CodeEditorPanel extends CodesEditor {
    public final Binding binding = new Binding(inputView);

    public CodeEditorPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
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

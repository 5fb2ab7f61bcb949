/*
 * Holds one deferred editor action and runs it later. For kind 0 it moves the caret of the editor
 * behind a diagnostic handler's goto callback to the stored index and closes that dialog. For any
 * other kind it passes index and value to a RangeSelector.
 */
package app.editor;

import checks.ParamCheck;

import com.prinovik.ccoding.R;
import com.prinovik.vide.view.code_editor.CodeEditorPanel;

import util.Toasts;

import selection.RangeSelector;

public final class EditorActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int index;
    public final int value;

    public EditorActionRunnable(Object target, int index, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.value = value;
    }
    @Override public final void run() {
        switch (kind) {

            default:
                ((RangeSelector) target).select(index, value);
            break;
            case 0:
                DiagnosticHandler diagnosticHandler = (DiagnosticHandler) target;
                ParamCheck.checkParam("this$0", diagnosticHandler);
                DiagnosticDialog diagnosticDialog = diagnosticHandler.callback;
                if (diagnosticDialog != null) {
                    CodeEditorPanel.GotoCallback gotoCallback = (CodeEditorPanel.GotoCallback) diagnosticDialog;
                    // An index equal to the text length is accepted and puts the caret at the end.
                    // A negative or larger index shows a toast instead, and the dialog is
                    // dismissed either way.
                    if (index >= 0 && index <= gotoCallback.owner.binding.editor.getTextLength()) {
                        gotoCallback.owner.binding.editor.setSelection(index);
                    } else {
                        Toasts.show(R.string.invalid_code_index);
                    }
                    gotoCallback.dialog.dismiss();
                }
            break;
        }
    }
}

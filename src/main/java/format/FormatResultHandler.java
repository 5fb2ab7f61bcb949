/*
 * Takes clang-format's outcome from any thread and acts on it on the main looper, where the
 * editor's text may be changed.
 */
package format;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.prinovik.vide.view.code_editor.CodesEditor;

/** Puts formatted code into the editor on the main thread, or shows why formatting failed. */
public class FormatResultHandler {
    private final CodesEditor editor;

    public FormatResultHandler(CodesEditor editor) {
        this.editor = editor;
    }

    public void onFormatted(int exitCode, String code, String error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // The output replaces the whole text. An empty result counts as a failure and shows
            // stderr, or, if stderr is empty too, a message such as "clang-format: 0".
            if (exitCode == 0 && !code.isEmpty()) {
                editor.inputView.getEditable().replace(0, editor.inputView.getEditable().length(), code);
            } else {
                Toast.makeText(editor.getContext(), error.isEmpty() ? "clang-format: " + exitCode : error, Toast.LENGTH_LONG).show();
            }
        });
    }
}

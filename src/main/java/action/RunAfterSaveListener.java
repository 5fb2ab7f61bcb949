/*
 * On a save, looks up a spec for the editor's language and toasts if there is none. Otherwise a
 * new thread runs the spec's command through sh in the file's folder, then shows the merged output
 * and exit code in a dialog on the UI thread.
 */
package action;

import android.app.Activity;
import android.app.AlertDialog;

import com.prinovik.ccoding.R;
import com.prinovik.vide.view.code_editor.CodesEditor;

import java.io.File;
import java.io.IOException;

import registry.LanguageRegistry;
import spec.LanguageSpec;
import util.TextFileLoader;
import util.Toasts;

/** Runs the saved file with its language's run command and shows the output. */
public final class RunAfterSaveListener {
    private final Activity activity;

    public RunAfterSaveListener(Activity activity) {
        this.activity = activity;
    }

    public void onSaved(CodesEditor editor) {
        LanguageSpec spec = LanguageRegistry.INSTANCE.findLanguage(editor.language);
        if (spec == null) {
            Toasts.show(R.string.code_run_not_supported);
            return;
        }
        File file = editor.file;
        new Thread(() -> {
            String output;
            try {
                // runCommand is a format string whose argument is the bare file name; that name
                // resolves because the process runs in the file's parent directory.
                Process process = new ProcessBuilder("sh", "-c", String.format(spec.runCommand, file.getName()))
                        .directory(file.getParentFile()).redirectErrorStream(true).start();
                output = TextFileLoader.read(process.getInputStream()) + "\n[exit " + process.waitFor() + "]";
            } catch (IOException | InterruptedException e) {
                output = String.valueOf(e.getMessage());
            }
            // A final copy, because the lambda can't capture output, which is assigned in two
            // branches.
            String text = output;
            activity.runOnUiThread(() -> new AlertDialog.Builder(activity).setTitle(R.string.code_run_result).setMessage(text).show());
        }).start();
    }
}

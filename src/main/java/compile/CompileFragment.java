/*
 * Creates its compile info dialog in onCreate; onCompileFinished hands each result to a
 * TaskRunnable on the main thread.
 */
package compile;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.tasks.TaskRunnable;
import bean.CompileTaskBean;
import info.CompileInfoDialog;

/** A compile screen: shows each finished compile's message in its dialog. */
public class CompileFragment extends Fragment {
    public CompileInfoDialog compileInfoDialog;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        compileInfoDialog = new CompileInfoDialog(requireContext());
    }

    public void onCompileFinished(CompileTaskBean bean) {
        // Posting to the main looper lets this be called from any thread.
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(3, this, bean));
    }
}

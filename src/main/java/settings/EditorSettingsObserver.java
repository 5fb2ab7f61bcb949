package settings;

import android.os.Handler;
import android.os.Looper;

import com.prinovik.vide.view.code_editor.CodesEditor;

import app.task.TaskRunner;

/** Hands changes of the symbol-board setting to its editor on the main thread. */
public final class EditorSettingsObserver {
    public CodesEditor codesEditor;

    public EditorSettingsObserver(CodesEditor codesEditor) {
        this.codesEditor = codesEditor;
    }

    public void onSettingChanged(String key, Object newValue) {
        if ("need_show_symbol_panel".equals(key)) new Handler(Looper.getMainLooper()).post(new TaskRunner(5, newValue, this));
    }
}

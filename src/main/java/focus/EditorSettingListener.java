package focus;

import android.view.View;

/** Keeps the view that gets focus back when the editor screen resumes. */
public final class EditorSettingListener {
    public View focusedView;

    public void release() {
        focusedView = null;
    }
}

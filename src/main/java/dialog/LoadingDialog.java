package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import app.task.TaskRunner;
import listener.LoadFailedListener;
import loading.LoadFailedType;

/** A progress dialog that can't be cancelled while loading; a failed load makes it cancelable and tells loadFailedListener. */
public class LoadingDialog extends Dialog {
    public LoadFailedListener loadFailedListener;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(false);
    }

    public void onLoadFailed(LoadFailedType type) {
        new Handler(Looper.getMainLooper()).post(new TaskRunner(4, this, type));
    }
}

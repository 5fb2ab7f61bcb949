/*
 * Sets the crop screen's result to the given code together with the activity's resultIntent, then
 * finishes the activity. The result has to be set before finish to be delivered.
 */
package crop;

import com.zhidian.basic.activity.CropImageActivity;

/** Kind 0: gives the crop screen its result and closes it. */
public final class CropResultRunner implements Runnable {
    private final int resultCode;
    private final CropImageActivity activity;

    public CropResultRunner(int resultCode, int kind, CropImageActivity activity) {
        this.resultCode = resultCode;
        this.activity = activity;
    }

    @Override public void run() {
        activity.setResult(resultCode, activity.resultIntent);
        activity.finish();
    }
}

/*
 * Robolectric tests of TaskRunnable kinds and the components they drive. These are LSP start, code
 * formatting, loading and compile screens, the update failure dialog, update checks, barcode
 * capture results, camera preview, resolver checks, load-state views and the image picker. Posted
 * UI work is flushed with idle, and show hosts a fragment in a new activity.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.task.LspDocumentManager;
import barcode.MetadataKey;
import bean.CompileTaskBean;
import camera.CameraController;
import camera.CameraDevice;
import com.journeyapps.barcodescanner.CaptureManager;
import com.pelvimex.vide_terminal.java.DexRunServerTest;
import com.prinovik.vide.selfupdate.VersionUpdateInfo;
import com.prinovik.vide.view.code_editor.CodesEditor;
import com.zhidian.basic.activity.MultiImageSelectActivity;
import compile.CompileFragment;
import env.CompilerEnv;
import errors.TextLoadError;
import page.LoadingFragment;
import popup.FailureDialog;
import popup.UpdateChecker;
import project.CodeProject;
import resolve.Resolver;
import scanner.FrameData;
import scanner.ScanResult;
import state.ErrorType;
import state.LoadStateView;
import tree.Element;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * Runs every task already queued on the main looper, so posted UI updates land before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the fragment to a new resumed activity and commits synchronously, so its views exist
     * when it returns.
     */
    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test public void aFailedLspStartTellsNoListener() throws Exception {
        List<LspDocumentManager> started = new ArrayList<>();
        LspDocumentManager failed = new LspDocumentManager();
        failed.listener = started::add;
        // The project directory does not exist, and the test expects the manager to stay not
        // started and its listener never called.
        new TaskRunnable(1, failed, new CodeProject(new File("/no/such/project"))).run();
        assertFalse(failed.started);
        assertTrue(started.isEmpty());
    }

    @Test public void formatTellsInvalidCodeOrAMissingEnvironment() throws Exception {
        CodesEditor editor = new CodesEditor(Robolectric.buildActivity(Activity.class).setup().get(), null);
        new TaskRunnable(6, editor, "").run();
        assertEquals("Data error", ShadowToast.getTextOfLatestToast());
        File tool = CompilerEnv.INSTANCE.clangFormatFile;
        // Points the formatter at a nonexistent file; the original is restored before asserting,
        // so a failed check still leaves the shared setting as it was.
        CompilerEnv.INSTANCE.clangFormatFile = new File("/no/such/clang-format");
        new TaskRunnable(6, editor, "int x;").run();
        CompilerEnv.INSTANCE.clangFormatFile = tool;
        assertEquals("C environment not installed, can't format the code", ShadowToast.getTextOfLatestToast());
    }

    @Test public void networkErrorShowsLoadFailedAndStopsRefreshing() {
        LoadingFragment fragment = show(new LoadingFragment());
        // Starts as loading and refreshing, so the test can see both flags cleared by the network
        // error.
        fragment.loading = true;
        fragment.refreshLayout.setRefreshing(true);
        fragment.onNetworkError(TextLoadError.NETWORK_ERROR);
        idle();
        assertEquals("Network error, pull to retry", fragment.failedView.getText().toString());
        assertFalse(fragment.loading);
        assertFalse(fragment.refreshLayout.isRefreshing());
    }

    @Test public void compileMessageIsHighlightedAndANullMessageKeepsIt() {
        CompileFragment fragment = show(new CompileFragment());
        // A compiler diagnostic in file:line:column form; the test expects exactly one colour span
        // in the dialog text.
        fragment.onCompileFinished(new CompileTaskBean("a.c:1:9: error: expected ';'"));
        idle();
        CharSequence text = fragment.compileInfoDialog.infoView.getText();
        assertEquals(1, ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length);
        fragment.compileInfoDialog.dismiss();
        // A null message must keep the earlier text and show the dialog again.
        fragment.onCompileFinished(new CompileTaskBean(null));
        idle();
        assertEquals("a.c:1:9: error: expected ';'", fragment.compileInfoDialog.infoView.getText().toString());
        assertTrue(fragment.compileInfoDialog.isShowing());
        // A CompileFragment that was never shown must make kind 3 throw Kotlin's
        // uninitialised-property exception.
        assertThrows(kotlin.UninitializedPropertyAccessException.class, () -> new TaskRunnable(3, new CompileFragment(), new CompileTaskBean("x")).run());
    }

    @Test public void failureDialogOffersThePackageOnTheTrackedActivityOrOpensIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FailureDialog dialog = new FailureDialog(activity, "Update failed", "/data/app.apk");
        List<String> told = new ArrayList<>();
        dialog.failureListener = () -> told.add("dismiss");
        dialog.show();
        dialog.packageBtn.performClick();
        assertEquals(List.of("dismiss"), told);
        assertFalse(dialog.isShowing());
        // The package button opens an AlertDialog, and its positive button must start an activity
        // with the package's file URI.
        AlertDialog packageDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        packageDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The start is recorded on the application, not on the activity.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("file:///data/app.apk", open.getDataString());

        // Builds and pauses another activity; kind 4 is then expected to start the file URI from
        // the activity given to the dialog.
        Robolectric.buildActivity(Activity.class).setup().pause();
        new TaskRunnable(4, new FailureDialog(activity, "Update failed", "/data/b.apk"), "/data/b.apk").run();
        assertEquals("file:///data/b.apk", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test public void updateResultHearsLatestOrNewVersion() {
        List<Object> heard = new ArrayList<>();
        UpdateChecker.Result result = new UpdateChecker.Result() {
            @Override public void onLatest() {
                heard.add("latest");
            }

            @Override public void onNewVersion(VersionUpdateInfo info) {
                heard.add(info);
            }
        };
        VersionUpdateInfo info = new VersionUpdateInfo();
        // Kind 5 with null info must call onLatest, and with info onNewVersion, in that order.
        new TaskRunnable(5, null, result).run();
        new TaskRunnable(5, info, result).run();
        assertEquals(List.of("latest", info), heard);
    }

    /**
     * The shadow supplies the YUV-to-JPEG step, and native graphics give the real decoding that
     * the size check needs.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) @Config(shadows = ShadowYuvImage.class)
    public void scanResultBecomesTheCaptureActivitysResult() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CaptureManager manager = new CaptureManager(activity);
        manager.initializeFromIntent(new Intent().putExtra("BARCODE_IMAGE_ENABLED", true));
        Map<MetadataKey, Object> metadata = new EnumMap<>(MetadataKey.class);
        metadata.put(MetadataKey.ORIENTATION, 90);
        metadata.put(MetadataKey.BYTE_SEGMENTS, List.of(new byte[]{1}, new byte[]{2, 3}));
        // 1280*720*3/2 bytes is the NV21 size: a full Y plane plus half as many chroma bytes.
        FrameData frame = new FrameData(new FrameData.Image(new byte[1280 * 720 * 3 / 2], 1280, 720), ImageFormat.NV21, 90);
        // The raw bytes are null, and the test expects SCAN_RESULT_BYTES to be left out.
        manager.callback.barcodeResult(new ScanResult(new ScanResult.Result("hello", "QR_CODE", null, metadata), frame));
        idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("hello", result.getStringExtra("SCAN_RESULT"));
        assertFalse(result.hasExtra("SCAN_RESULT_BYTES"));
        assertEquals(90, result.getIntExtra("SCAN_RESULT_ORIENTATION", 0));
        // Segments are stored under keys numbered from 0, so the second segment is under _1.
        assertArrayEquals(new byte[]{2, 3}, result.getByteArrayExtra("SCAN_RESULT_BYTE_SEGMENTS_1"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        byte[] jpeg = Files.readAllBytes(new File(result.getStringExtra("SCAN_RESULT_IMAGE_PATH")).toPath());
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, size);
        // 360 by 640 matches the 1280 by 720 frame turned 90 degrees to 720 by 1280, then halved.
        assertEquals(360, size.outWidth);
        assertEquals(640, size.outHeight);
    }

    @Test public void previewRequestReachesAnOpenCameraOnly() throws Exception {
        CameraDevice device = new CameraDevice();
        // A 2x2 NV21 frame takes 2*2*3/2 = 6 bytes.
        FrameData frame = new FrameData(new FrameData.Image(new byte[6], 2, 2), ImageFormat.NV21, 0);
        device.feed(frame);
        CameraController camera = new CameraController(device);
        List<FrameData> frames = new ArrayList<>();
        // Before open, the request must only log on tag d; the later check for exactly one frame
        // shows it delivered nothing.
        camera.requestPreview(frames::add);
        idle();
        assertTrue(ShadowLog.getLogsForTag("d").get(0).msg.startsWith("Camera is closed"));
        camera.open();
        camera.requestPreview(frames::add);
        DexRunServerTest.idleUntil(() -> !frames.isEmpty());
        assertEquals(List.of(frame), frames);
    }

    @Test public void resolvingMustKeepTheKind() {
        Element declaration = new Element(1, null);
        // A reference whose kind matches its declaration passes, while kind 2 against a kind-1
        // declaration must throw IllegalStateException.
        new Resolver().check(new Element(1, declaration));
        assertThrows(IllegalStateException.class, () -> new Resolver().check(new Element(2, declaration)));
    }

    @Test public void loadStateFailureHidesProgressThenTellsTheCallback() {
        List<ErrorType> failed = new ArrayList<>();
        LoadStateView view = new LoadStateView(RuntimeEnvironment.getApplication(), type -> failed.add(type));
        // The test expects the progress view hidden and the callback given DATA_ERROR exactly
        // once.
        view.onLoadFailed(ErrorType.DATA_ERROR);
        idle();
        assertEquals(View.GONE, view.progress.getVisibility());
        assertEquals(List.of(ErrorType.DATA_ERROR), failed);
    }

    @Test public void tappedImageIsSelectedInThePicker() throws Exception {
        File dir = Files.createTempDirectory("images").toFile();
        // An empty file named a.png is enough, since the test only checks that tapping the first
        // grid cell selects that path.
        new File(dir, "a.png").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiImageSelectActivity.class).putExtra("image_dir", dir.getPath());
        MultiImageSelectActivity activity = Robolectric.buildActivity(MultiImageSelectActivity.class, intent).setup().get();
        idle();
        activity.grid.getChildAt(0).performClick();
        assertEquals(List.of(new File(dir, "a.png").getPath()), activity.selected);
    }
}

/*
 * Packs a deferred task as an id, a target and a payload, and run() casts those objects to the
 * types that id expects before acting. The tasks start a language server for a project and send
 * its initialize handshake, show load and compile results, and reopen a package after a failure
 * dialog. Others report update checks, format source through an external formatter, return a
 * barcode scan result, queue a camera preview, check an element's resolved kind and forward an
 * image click. An id paired with objects of other types fails with a ClassCastException at the
 * cast.
 */
package app.tasks;

import logging.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Log;

import metrics.ScreenMetrics;

import compile.CompileFragment;

import com.pelvimex.lspclient.bean.InitializeParams;
import com.prinovik.ccoding.R;
import com.prinovik.vide.selfupdate.VersionUpdateInfo;
import com.prinovik.vide.view.code_editor.CodesEditor;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.CaptureResultCallback;
import com.zhidian.basic.activity.MultiImageSelectActivity;

import app.task.DispatchRunnable;
import app.task.InitializeCallback;
import app.task.LspDocumentManager;
import app.task.ManagerRunnable;
import app.task.ManagerWorker;
import app.task.ServerListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Map;

import errors.TextLoadError;

import checks.ParamCheck;

import util.OutputBuffer;
import util.ProcessRunner;
import util.Toasts;
import util.TextFileLoader;

import lsp.InitializeRequest;
import lsp.InitializedNotification;
import lsp.LspNotification;
import lsp.LspRequest;

import protocol.EmptyParams;

import project.CodeProject;

import page.LoadingFragment;

import state.LoadingType;
import state.ErrorType;
import state.LoadStateView;

import bean.CompileTaskBean;
import bean.TaskBean;

import info.CompileInfoDialog;
import info.CompileInfoView;

import listener.FailureListener;

import lifecycle.ActivityTracker;

import action.PackagePathAction;

import popup.FailureDialog;
import popup.PackageDialog;
import popup.UpdateChecker;

import format.FormatResultHandler;

import formatter.FormatCallback;

import env.CompilerEnv;

import scanner.FrameData;
import scanner.ScanResult;

import barcode.MetadataKey;

import camera.CameraController;
import camera.PreviewRequest;

import resolve.Resolver;

import res.ResourceUtil;

import refresh.RefreshLayout;

import tree.Checks;
import tree.Element;

import images.ImageAdapter;

import select.ImageClickHandler;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run(). Ids 1 through 10 have their own cases, and every other value,
     * including 0 and negatives, goes to the image-click default.
     */
    public final int taskId;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override public final void run() {
        // Only case 9 reads or clears this flag. It starts true, so a matching kind passes the
        // check.
        boolean sameKind = true;
        // Stays null unless case 4 finds that the failure dialog's host context is an Activity.
        Activity activity = null;
        // Runs the deferred action selected by taskId.
        switch (taskId) {
            case 1:
                LspDocumentManager manager = (LspDocumentManager) target;
                CodeProject codeProject = (CodeProject) payload;
                ParamCheck.checkParam("this$0", manager);
                ParamCheck.checkParam("$codeProject", codeProject);
                LspDocumentManager.ServerHandles projectService = null;
                // A failure while starting the server is logged and leaves projectService null, so
                // the case ends without changing the manager.
                try {
                    projectService = manager.startServer(codeProject);
                } catch (Throwable th) {
                    Logger.logError(th);
                }
                if (projectService != null) {
                    // The handles are copied onto the manager and started is set before the two
                    // background threads are launched on it, and before any request is sent.
                    manager.serverProcess = projectService.process;
                    manager.serverInput = projectService.input;
                    manager.serverOutput = projectService.output;
                    manager.started = true;
                    new Thread(new ManagerRunnable(0, manager)).start();
                    new Thread(new ManagerWorker(0, manager)).start();
                    String absolutePath = codeProject.projectDir.getAbsolutePath();
                    ParamCheck.checkValue("codeProject.projectDir.absolutePath", absolutePath);
                    if (manager.started) {
                        // Each request takes the next id from the shared counter. getAndIncrement
                        // returns the current value, so with the counter at 0 this request gets id
                        // 0 and the next one gets 1.
                        LspRequest createInitializeRequest = new InitializeRequest(manager.requestId.getAndIncrement());
                        InitializeParams params = new InitializeParams();
                        // The parameters carry this app's own process id, tracing turned off, and
                        // the project directory converted to a URI as the root.
                        params.setProcessId(android.os.Process.myPid());
                        params.setTrace("off");
                        params.setRootUri(LspDocumentManager.toUri(absolutePath));
                        createInitializeRequest.setParams(params);
                        createInitializeRequest.callback = new InitializeCallback(manager);
                        manager.sendRequest(createInitializeRequest);
                    }
                    // The initialized notification is sent as soon as the initialize request is
                    // handed off, without waiting for InitializeCallback. The listener hears of
                    // the start only after both have been sent.
                    LspNotification notification = new InitializedNotification();
                    notification.setParams(EmptyParams.INSTANCE);
                    manager.sendNotification(notification);
                    ServerListener serverListener = manager.listener;
                    if (serverListener != null) {
                        serverListener.onServerStarted(manager);
                    }
                }
                break;
            case 2:
                LoadingFragment loadingFragment = (LoadingFragment) target;
                TextLoadError errorType = (TextLoadError) payload;
                ParamCheck.checkParam("this$0", loadingFragment);
                ParamCheck.checkParam("$errorType", errorType);
                LoadingType progressViewAtTopType = LoadingType.PROGRESS_VIEW_AT_TOP_TYPE;
                Logger.logDebug("NetworkErrorToLoadFailed", ParamCheck.concat("networkErrorToLoadFailed() called with: errorType = ", errorType));
                // The failure is shown with the progress view at the top and a message derived
                // from the error type. The loading flag is then cleared and any refresh spinner
                // stopped.
                loadingFragment.showLoadFailed(progressViewAtTopType, ScreenMetrics.errorMessageOf(errorType));
                loadingFragment.loading = false;
                RefreshLayout refreshLayout = loadingFragment.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 3:
                CompileFragment compileFragment = (CompileFragment) target;
                TaskBean taskBean = (CompileTaskBean) payload;
                ParamCheck.checkParam("this$0", compileFragment);
                ParamCheck.checkParam("$compileTaskBean", taskBean);
                // The dialog must already exist; a null compileInfoDialog throws an
                // uninitialized-property error instead of showing anything.
                CompileInfoDialog dialog = compileFragment.compileInfoDialog;
                if (dialog != null) {
                    String text = taskBean.message;
                    // A null message keeps the dialog's previous text but still shows the dialog.
                    // Otherwise the text is highlighted before it is set.
                    if (text != null) {
                        CompileInfoView infoView = dialog.infoView;
                        infoView.setText(infoView.highlighter.highlight(text));
                    }
                    dialog.show();
                    break;
                } else {
                    ParamCheck.throwUninitialized("compileInfoDialog");
                    throw null;
                }
            case 4:
                FailureDialog failureDialog = (FailureDialog) target;
                String packagePath = (String) payload;
                ParamCheck.checkParam("this$0", failureDialog);
                ParamCheck.checkParam("$packagePath", packagePath);
                // The listener is notified and the failure dialog is closed before the code
                // decides where to go next.
                FailureListener failureListener = failureDialog.failureListener;
                if (failureListener != null) {
                    failureListener.onDismiss();
                }
                failureDialog.dismiss();
                ActivityTracker tracker = ActivityTracker.instance;
                Activity trackedActivity = null;
                // The current activity comes from the tracker's reference. If the tracker, the
                // reference or its referent is missing, trackedActivity stays null.
                if (tracker != null) {
                    Reference activityRef = tracker.currentActivity;
                    if (activityRef != null) {
                        trackedActivity = (Activity) activityRef.get();
                    }
                }
                if (trackedActivity != null) {
                    // With a live activity, a package dialog reuses the failure message and gets
                    // an action built from the package path as its confirm step.
                    PackageDialog packageDialog = new PackageDialog(trackedActivity, failureDialog.message);
                    packageDialog.confirmAction = new PackagePathAction(packagePath);
                    packageDialog.show();
                } else {
                    // Without one, the package is opened directly, passing the host context when
                    // it is an Activity and null otherwise.
                    Context hostContext = failureDialog.hostContext;
                    if (hostContext instanceof Activity) {
                        activity = (Activity) hostContext;
                    }
                    ResourceUtil.openPackage(activity, packagePath);
                }
                break;
            case 5:
                VersionUpdateInfo versionUpdateInfo = (VersionUpdateInfo) target;
                UpdateChecker.Result updateCheckResult = (UpdateChecker.Result) payload;
                ParamCheck.checkParam("$updateCheckResult", updateCheckResult);
                // A null update-info target is reported through onLatest; any other value is
                // passed to onNewVersion.
                if (versionUpdateInfo == null) {
                    updateCheckResult.onLatest();
                } else {
                    updateCheckResult.onNewVersion(versionUpdateInfo);
                }
                break;
            case 6:
                CodesEditor codesEditor = (CodesEditor) target;
                String code = (String) payload;
                // Starts as -10001 and becomes -10004 only when the source fails the validity
                // check. The toast below shows the install tip for -10001 and a generic data error
                // for anything else.
                int errorCode = -10001;
                FormatResultHandler formatHandler = new FormatResultHandler(codesEditor);
                if (!TextFileLoader.isValid(code)) {
                    errorCode = -10004;
                } else {
                    CompilerEnv compilerEnv = CompilerEnv.INSTANCE;
                    // Only when the environment is installed and both paths are set does the
                    // formatter run, leaving the case through the break inside. Every other path
                    // falls through to the toast.
                    if (compilerEnv.isInstalled()) {
                        File file = compilerEnv.clangFormatFile;
                        if (file == null) {
                            ParamCheck.throwUninitialized("clangFormatFile");
                            throw null;
                        }
                        String clangFormatPath = file.getAbsolutePath();
                        // The whole source goes on stdin, formatted with LLVM style. Output and
                        // error go to separate buffers for FormatCallback.
                        String[] args = {"-style=LLVM"};
                        OutputBuffer stream = new OutputBuffer();
                        OutputBuffer stream2 = new OutputBuffer();
                        File compilerDir = compilerEnv.compilerDir;
                        if (compilerDir != null) {
                            ProcessRunner.run(clangFormatPath, args, code, compilerDir, compilerEnv.buildEnv(null), new FormatCallback(stream, formatHandler, stream2));
                            break;
                        } else {
                            ParamCheck.throwUninitialized("compilerDir");
                            throw null;
                        }
                    }
                }
                Toasts.show(errorCode == -10001 ? R.string.code_format_c_env_not_install_tips : R.string.data_error_tip);
                break;
            case 7:
                CaptureResultCallback callback = (CaptureResultCallback) target;
                ScanResult scanResult = (ScanResult) payload;
                CaptureManager captureManager = callback.captureManager;
                String imagePath = null;
                // A JPEG copy of the frame is saved only when the capture manager asks for an
                // image path. Otherwise imagePath stays null and no image extra is added.
                if (captureManager.returnBarcodeImagePath) {
                    FrameData frameData = scanResult.frame;
                    Rect rect = new Rect(0, 0, frameData.image.width, frameData.image.height);
                    YuvImage yuvImage = new YuvImage(frameData.image.data, frameData.imageFormat, frameData.image.width, frameData.image.height, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The YUV frame is compressed to JPEG at quality 90 over its full size, then
                    // decoded with inSampleSize 2, which halves each side: a 1920x1080 frame
                    // becomes a 960x540 bitmap.
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                    // A non-zero rotation creates a new rotated bitmap; a rotation of 90 swaps the
                    // sides, giving 540x960 in that example.
                    if (frameData.rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(frameData.rotation);
                        decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);
                    }
                    try {
                        // The file gets a unique name in the activity's cache directory. If
                        // creating or writing it fails, the error is logged and the result is
                        // still returned, without an image path.
                        File createTempFile = File.createTempFile("barcodeimage", ".jpg", captureManager.activity.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                        decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = createTempFile.getAbsolutePath();
                    } catch (IOException e) {
                        Log.w("b", "Unable to create temporary file and store bitmap! " + e);
                    }
                }
                // The result intent uses the standard scan action and extra keys, so a caller
                // reading those extras gets the decoded text and format.
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                intent.putExtra("SCAN_RESULT", scanResult.result.text);
                intent.putExtra("SCAN_RESULT_FORMAT", scanResult.result.format.toString());
                byte[] rawBytes = scanResult.result.rawBytes;
                // Raw bytes are added only when they are present and non-empty.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<MetadataKey, ?> metadata = scanResult.result.metadata;
                if (metadata != null) {
                    MetadataKey extensionKey = MetadataKey.UPC_EAN_EXTENSION;
                    if (metadata.containsKey(extensionKey)) {
                        intent.putExtra("SCAN_RESULT_UPC_EAN_EXTENSION", metadata.get(extensionKey).toString());
                    }
                    Number number = (Number) metadata.get(MetadataKey.ORIENTATION);
                    if (number != null) {
                        intent.putExtra("SCAN_RESULT_ORIENTATION", number.intValue());
                    }
                    String ecLevel = (String) metadata.get(MetadataKey.ERROR_CORRECTION_LEVEL);
                    if (ecLevel != null) {
                        intent.putExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL", ecLevel);
                    }
                    // Each byte segment becomes its own numbered extra, so two segments yield
                    // SCAN_RESULT_BYTE_SEGMENTS_0 and SCAN_RESULT_BYTE_SEGMENTS_1.
                    Iterable iterable = (Iterable) metadata.get(MetadataKey.BYTE_SEGMENTS);
                    if (iterable != null) {
                        Iterator it = iterable.iterator();
                        int segmentIndex = 0;
                        while (it.hasNext()) {
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, (byte[]) it.next());
                            segmentIndex++;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                // The result is set before closeAndFinish so that it reaches the caller when the
                // activity finishes.
                captureManager.activity.setResult(Activity.RESULT_OK, intent);
                captureManager.closeAndFinish();
                break;
            case 8:
                CameraController cameraController = (CameraController) target;
                PreviewRequest request = (PreviewRequest) payload;
                // A closed camera only logs. An open one hands the request to its camera thread
                // wrapped as dispatch task 8, so the preview request runs there rather than on
                // this thread.
                if (!cameraController.open) {
                    Log.d("d", "Camera is closed, not requesting preview");
                } else {
                    cameraController.thread.enqueue(new DispatchRunnable(8, cameraController, request));
                }
                break;
            case 9:
                Element element = (Element) payload;
                Element resolved = Resolver.resolve(element);

                // The check passes when the resolved element has the same kind as the original;
                // any difference sets sameKind to false before verify runs.
                if (element.getKind() != resolved.getKind()) {
                    sameKind = false;
                }
                Checks.verify(sameKind);
                break;
            case 10:
                LoadStateView loadStateView = (LoadStateView) target;
                ErrorType failedType = (ErrorType) payload;
                ParamCheck.checkParam("this$0", loadStateView);
                ParamCheck.checkParam("$failedType", failedType);
                // The progress indicator is hidden before the failure callback runs, and the
                // callback receives the original error type.
                loadStateView.hideProgress();
                loadStateView.failureCallback.onFailed(failedType);
                break;
            default:
                // Any other id is treated as an image click. The adapter's listener must be an
                // ImageClickHandler whose host is a MultiImageSelectActivity, and that activity
                // receives the clicked item's path.
                ImageAdapter.ItemHolder itemHolder = (ImageAdapter.ItemHolder) target;
                ImageAdapter.ImageItem imageItem = (ImageAdapter.ImageItem) payload;
                ImageAdapter.ItemClickListener clickListener = itemHolder.adapter.clickListener;
                String path = imageItem.path;
                ImageClickHandler clickHandler = (ImageClickHandler) clickListener;
                MultiImageSelectActivity multiImageSelectActivity = (MultiImageSelectActivity) clickHandler.host;
                multiImageSelectActivity.onImageClicked(path);
                break;
        }
    }
}

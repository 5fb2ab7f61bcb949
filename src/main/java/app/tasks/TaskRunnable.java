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
import com.journeyapps.barcodescanner.CaptureManager$a;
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

/**
 * Runs one deferred action picked by taskId. The target and payload types must match that id, or
 * the casts throw ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final int taskId;
    public final Object target;
    public final Object payload;

    public TaskRunnable(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override public final void run() {
        boolean sameKind = true;
        int id = this.taskId;
        Activity activity = null;
        // Runs the deferred action selected by taskId.
        switch(id) {
            case 1:
                LspDocumentManager LspDocumentManager = (LspDocumentManager) target;
                CodeProject codeProject = (CodeProject) payload;
                ParamCheck.checkParam("this$0", LspDocumentManager);
                ParamCheck.checkParam("$codeProject", codeProject);
                LspDocumentManager.ServerHandles projectService = null;
                // A failed start is only logged. projectService stays null, nothing below runs and
                // the listener is never told.
                try {
                    projectService = LspDocumentManager.startServer(codeProject);
                } catch (Throwable th) {
                    Logger.logError(th);
                }
                if (projectService != null) {
                    // Handles and the started flag are set before the two threads start, so
                    // Thread.start guarantees the threads see them.
                    LspDocumentManager.serverProcess = projectService.process;
                    LspDocumentManager.serverInput = projectService.input;
                    LspDocumentManager.serverOutput = projectService.output;
                    LspDocumentManager.started = true;
                    new Thread(new ManagerRunnable(0, LspDocumentManager)).start();
                    new Thread(new ManagerWorker(0, LspDocumentManager)).start();
                    String absolutePath = codeProject.projectDir.getAbsolutePath();
                    ParamCheck.checkValue("codeProject.projectDir.absolutePath", absolutePath);
                    if (LspDocumentManager.started) {
                        // getAndIncrement gives each request its own id, so replies can be matched
                        // to callbacks.
                        LspRequest createInitializeRequest = new InitializeRequest(LspDocumentManager.requestId.getAndIncrement());
                        InitializeParams params = new InitializeParams();
                        params.setProcessId(android.os.Process.myPid());
                        params.setTrace("off");
                        params.setRootUri(LspDocumentManager.toUri(absolutePath));
                        createInitializeRequest.setParams(params);
                        createInitializeRequest.callback = new InitializeCallback(LspDocumentManager);
                        LspDocumentManager.sendRequest(createInitializeRequest);
                    }
                    // Order sent: initialize request first, then the initialized notification,
                    // then the listener callback.
                    LspNotification notification = new InitializedNotification();
                    notification.setParams(EmptyParams.INSTANCE);
                    LspDocumentManager.sendNotification(notification);
                    ServerListener serverListener = LspDocumentManager.listener;
                    if (serverListener != null) {
                        serverListener.onServerStarted(LspDocumentManager);
                    }
                }
                break;
            case 2:
                LoadingFragment loadingFragment = (LoadingFragment) target;
                TextLoadError TextLoadError = (TextLoadError) payload;
                ParamCheck.checkParam("this$0", loadingFragment);
                ParamCheck.checkParam("$errorType", TextLoadError);
                // The failure is shown with the progress view at the top.
                LoadingType progressViewAtTopType = LoadingType.PROGRESS_VIEW_AT_TOP_TYPE;
                Logger.logDebug("NetworkErrorToLoadFailed", ParamCheck.concat("networkErrorToLoadFailed() called with: errorType = ", TextLoadError));
                loadingFragment.showLoadFailed(progressViewAtTopType, ScreenMetrics.errorMessageOf(TextLoadError));
                // Clearing the flag lets a later load start, and the refresh spinner is stopped if
                // there is one.
                loadingFragment.loading = false;
                RefreshLayout refreshLayout = loadingFragment.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 3:
                CompileFragment compileFragment = (CompileFragment) target;
                TaskBean taskBean = (CompileTaskBean) payload;
                int fragmentId = CompileFragment.INSTANCE_ID;
                ParamCheck.checkParam("this$0", compileFragment);
                ParamCheck.checkParam("$compileTaskBean", taskBean);
                CompileInfoDialog dialog = compileFragment.compileInfoDialog;
                if (dialog != null) {
                    String text = taskBean.message;
                    // A null message keeps the dialog's previous text, but the dialog is still
                    // shown.
                    if (text != null) {
                        CompileInfoView error_text_view = dialog.infoView;
                        error_text_view.setText(error_text_view.highlighter.highlight(text));
                    }
                    dialog.show();
                    break;
                } else {
                    // A missing dialog is an error. If throwUninitialized ever returned, throw
                    // null would raise NullPointerException.
                    ParamCheck.throwUninitialized("compileInfoDialog");
                    throw null;
                }
            case 4:
                FailureDialog FailureDialog = (FailureDialog) target;
                String packagePath = (String) payload;
                ParamCheck.checkParam("this$0", FailureDialog);
                ParamCheck.checkParam("$packagePath", packagePath);
                FailureListener FailureListener = FailureDialog.failureListener;
                // The listener hears of the dismissal before the dialog closes.
                if (FailureListener != null) {
                    FailureListener.onDismiss();
                }
                FailureDialog.dismiss();
                ActivityTracker tracker = ActivityTracker.instance;
                Activity activity_ = null;
                if (tracker != null) {
                    Reference LspClient = tracker.currentActivity;
                    if (LspClient != null) {
                        activity_ = (Activity) LspClient.get();
                    }
                }
                // The currently tracked activity is preferred for showing the package dialog.
                if (activity_ != null) {
                    PackageDialog packageDialog = new PackageDialog(activity_, FailureDialog.message);
                    packageDialog.confirmAction = new PackagePathAction(packagePath);
                    packageDialog.show();
                } else {
                    // Fallback: the package is opened directly. activity stays null unless the
                    // host context is an Activity.
                    Context frame$TwoParameterJoin = FailureDialog.hostContext;
                    if (frame$TwoParameterJoin instanceof Activity) {
                        activity = (Activity) frame$TwoParameterJoin;
                    }
                    ResourceUtil.openPackage(activity, packagePath);
                }
                break;
            case 5:
                VersionUpdateInfo versionUpdateInfo = (VersionUpdateInfo) target;
                UpdateChecker.Result updateCheckResult = (UpdateChecker.Result) payload;
                ParamCheck.checkParam("$updateCheckResult", updateCheckResult);
                // A null update info means no newer version, so the caller is told it is on the
                // latest.
                if (versionUpdateInfo == null) {
                    updateCheckResult.onLatest();
                } else {
                    updateCheckResult.onNewVersion(versionUpdateInfo);
                }
                break;
            case 6:
                CodesEditor CodesEditor = (CodesEditor) target;
                String code = (String) payload;
                int editorId = CodesEditor.EDITOR_ID;
                // -10001 stays set unless the code is invalid. It selects the "C environment not
                // installed" tip, and -10004 selects the data error tip.
                int errorCode = -10001;
                CodesEditor.getClass();
                FormatResultHandler formatHandler = new FormatResultHandler(CodesEditor);
                if (!TextFileLoader.isValid(code)) {
                    errorCode = -10004;
                } else {
                    CompilerEnv compilerEnv = CompilerEnv.INSTANCE;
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
                            ProcessRunner.run(clangFormatPath, args, String.valueOf(code), compilerDir, compilerEnv.buildEnv(null), new FormatCallback(stream, formatHandler, stream2));
                            // The break skips the error toast. The result arrives later through
                            // FormatHandler.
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
                CaptureManager$a callback = (CaptureManager$a) target;
                ScanResult scanResult = (ScanResult) payload;
                com.journeyapps.barcodescanner.CaptureManager captureManager = callback.this$0;
                String imagePath = null;
                if (captureManager.d) {
                    FrameData frameData = scanResult.frame;
                    frameData.getClass();
                    Rect rect = new Rect(0, 0, frameData.image.width, frameData.image.height);
                    YuvImage yuvImage = new YuvImage(frameData.image.data, frameData.imageFormat, frameData.image.width, frameData.image.height, null);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // The full frame is encoded at JPEG quality 90 and decoded at half size. A
                    // 1280x720 frame becomes a 640x360 bitmap.
                    yuvImage.compressToJpeg(rect, 90, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    Bitmap decodeByteArray = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
                    // Non-zero rotation creates a rotated copy, so the saved image is upright.
                    if (frameData.rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(frameData.rotation);
                        decodeByteArray = Bitmap.createBitmap(decodeByteArray, 0, 0, decodeByteArray.getWidth(), decodeByteArray.getHeight(), matrix, false);
                    }
                    try {
                        File createTempFile = File.createTempFile("barcodeimage", ".jpg", captureManager.a.getCacheDir());
                        FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                        decodeByteArray.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.close();
                        imagePath = createTempFile.getAbsolutePath();
                    } catch (IOException e) {
                        // On failure imagePath stays null and the image-path extra is left out.
                        // The scan result is still delivered.
                        Log.w("b", "Unable to create temporary file and store bitmap! " + e);
                    }
                }
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                intent.addFlags(524288);
                intent.putExtra("SCAN_RESULT", scanResult.result.text);
                intent.putExtra("SCAN_RESULT_FORMAT", scanResult.result.format.toString());
                byte[] rawBytes = scanResult.result.rawBytes;
                // Empty or missing raw bytes are omitted rather than sent as an empty array.
                if (rawBytes != null && rawBytes.length > 0) {
                    intent.putExtra("SCAN_RESULT_BYTES", rawBytes);
                }
                Map<MetadataKey, ?> metadata
                = scanResult.result.metadata;
                if (metadata != null) {
                    MetadataKey extensionKey = MetadataKey.UPC_EAN_EXTENSION;
                    // Each metadata extra is added only when its key is present.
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
                    Iterable iterable = (Iterable) metadata.get(MetadataKey.BYTE_SEGMENTS);
                    if (iterable != null) {
                        Iterator it = iterable.iterator();
                        int segmentIndex = 0;
                        // Segments are numbered from 0: SCAN_RESULT_BYTE_SEGMENTS_0, then _1, and
                        // so on.
                        while (it.hasNext()) {
                            int nextIndex = segmentIndex + 1;
                            intent.putExtra("SCAN_RESULT_BYTE_SEGMENTS_" + segmentIndex, (byte[]) it.next());
                            segmentIndex = nextIndex;
                        }
                    }
                }
                if (imagePath != null) {
                    intent.putExtra("SCAN_RESULT_IMAGE_PATH", imagePath);
                }
                captureManager.a.setResult(-1, intent);
                captureManager.a();
                break;
            case 8:
                CameraController cameraController = (CameraController) target;
                PreviewRequest request = (PreviewRequest) payload;
                // A preview request made after the camera closes is logged and dropped instead of
                // queued.
                if (!cameraController.open) {
                    Log.d("d", "Camera is closed, not requesting preview");
                } else {
                    cameraController.thread.enqueue(new DispatchRunnable(8, cameraController, request));
                }
                break;
            case 9:
                Resolver resolver = (Resolver) target;
                Element element = (Element) payload;
                resolver.getClass();
                Element resolved = Resolver.resolve(element);

                // Resolving must keep the element's kind. verify gets false when the kinds differ.
                if (element.getKind() != resolved.getKind()) {
                    sameKind = false;
                }
                Checks.verify(sameKind);
                break;
            case 10:
                LoadStateView loadStateView = (LoadStateView) target;
                ErrorType essayErrorType = (ErrorType) payload;
                int viewId = LoadStateView.VIEW_ID;
                ParamCheck.checkParam("this$0", loadStateView);
                ParamCheck.checkParam("$failedType", essayErrorType);
                // The progress view is hidden before the failure callback runs, so the callback
                // sees the final state.
                loadStateView.hideProgress();
                loadStateView.failureCallback.onFailed(essayErrorType);
                break;
            default:
                ImageAdapter.ItemHolder eMultiImageSelectActivity = (ImageAdapter.ItemHolder) target;
                ImageAdapter.ImageItem imageItem = (ImageAdapter.ImageItem) payload;
                // Assumes the adapter's listener is an ImageClickHandler hosted by a
                // MultiImageSelectActivity. The clicked path is forwarded there.
                ImageAdapter.ItemClickListener clickListener = eMultiImageSelectActivity.this$0.clickListener;
                String path = imageItem.path;
                ImageClickHandler fragment = (ImageClickHandler) clickListener;
                MultiImageSelectActivity multiImageSelectActivity = (MultiImageSelectActivity) fragment.host;
                int requestCode = MultiImageSelectActivity.REQUEST_CODE;
                multiImageSelectActivity.onImageClicked(path);
                break;
        }
    }
}

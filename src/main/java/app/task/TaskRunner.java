/*
 * Carries out one of twelve deferred actions, chosen by an integer kind and applied to two untyped
 * arguments that the chosen branch casts to the types it needs. Most branches update state after
 * an asynchronous result: they close a language-server document, fill a list, reset a flashing
 * option, add a test case, report load failures, apply editor settings and highlighting, save a
 * cropped image, or show a bitmap. The creator must pair each kind with arguments of the matching
 * types, because a wrong pair fails with a ClassCastException when run() executes. Any kind
 * outside 0 to 10 falls through to the image-loading branch.
 */
package app.task;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;

import com.pelvimex.lspclient.bean.DidCloseTextDocumentParams;
import com.pelvimex.lspclient.bean.TextDocumentIdentifier;
import com.prinovik.ccoding.R;
import com.prinovik.vide.view.code_editor.CodesEditor;
import com.zhidian.basic.activity.CropImageActivity;
import com.zhidian.basic.activity.ImageShowActivity;

import crop.CropResultRunner;
import diagnostic.LSPDiagnosticHandler;
import dialog.LoadingDialog;
import errortype.LoadErrorType;
import fillproblem.FillProblemAdapter;
import gallery.ImageAdapter;
import highlight.CodeHighlighter;
import highlight.OnHighlightFinishListener;
import listener.LoadFailedListener;
import loading.LoadFailedType;
import loading.ProgressViewType;
import logging.LogUtil;
import lsprequest.DidCloseNotification;
import lsprequest.LspMessage;
import refresh.RefreshLayout;
import refreshlist.RefreshListFragment;
import res.ResUtils;
import result.LoadResult;
import settings.EditorSettingsObserver;
import span.SpanInfo;
import testcase.TestCaseView;
import textloader.TextLoadListener;
import tools.BitmapUtils;
import tools.ImageLoader;
import tools.MessageUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one of several posted callbacks; {@code kind} selects which one.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(); values 0 to 10 have their own case and every other value,
     * negative ones included, reaches the default image-load branch.
     */
    public final int kind;
    /**
     * The first argument, cast per kind; for kind 5 it is the new setting value rather than the
     * target object.
     */
    public final Object first;
    /**
     * The second argument, cast per kind; for kind 5 it holds the settings observer.
     */
    public final Object second;
    public TaskRunner(final int kind, final Object first, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each case reads both arguments in its own way, so first and second must match the kind
        // given to the constructor.
        switch (this.kind) {
            case 0:
                final LspDocumentManager manager = (LspDocumentManager)this.first;
                final String fileAbsolutePath = (String)this.second;
                // The close notification is sent only for a document that is tracked as opened,
                // and only after the manager is initialized; otherwise nothing happens.
                if (manager.isOpened(fileAbsolutePath) && manager.initialized) {
                    final TextDocumentIdentifier textDocument = new TextDocumentIdentifier(LspDocumentManager.toUri(fileAbsolutePath));
                    final DidCloseTextDocumentParams params = new DidCloseTextDocumentParams();
                    params.setTextDocument(textDocument);
                    final LspMessage<DidCloseTextDocumentParams> closeNotification = new DidCloseNotification();
                    closeNotification.setParams(params);
                    // The document leaves the opened set only when the send reports success, so a
                    // failed send keeps it tracked as opened. The set is keyed by URI, which is
                    // why the path is converted again here.
                    if (manager.sendNotification(closeNotification)) {
                        manager.openedDocuments.remove(LspDocumentManager.toUri(fileAbsolutePath));
                        break;
                    }
                    break;
                }
                break;
            case 1:
                final RefreshListFragment listFragment = (RefreshListFragment)this.first;
                final LoadResult loadResult = (LoadResult)this.second;
                final ProgressViewType progressViewAtTopType = ProgressViewType.PROGRESS_VIEW_AT_TOP_TYPE;
                final RefreshLayout refreshLayout = listFragment.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                // Items are shown only when there is no error and at least one entry. For example,
                // with error null and an empty map the else path runs and shows DATA_ERROR,
                // because no failure type was given.
                if (loadResult.error == null && !loadResult.data.isEmpty()) {
                    listFragment.hideProgress(progressViewAtTopType);
                    // Copies the map's values into a fresh list so the adapter gets a list instead
                    // of a live values view.
                    final List items = new ArrayList<>();
                    items.addAll(loadResult.data.values());
                    listFragment.adapter.setItems(true, items);
                    break;
                }
                final LoadFailedType failedType = loadResult.error;
                listFragment.showLoadFailed(progressViewAtTopType, failedType == null ? LoadFailedType.DATA_ERROR : failedType);
                break;
            case 2:
                final Runnable resetRunnable = (Runnable)this.first;
                final FillProblemAdapter.OptionItemView optionView = (FillProblemAdapter.OptionItemView)this.second;
                // The reset callback may be null; it runs before the view's colors change.
                if (resetRunnable != null) {
                    resetRunnable.run();
                }
                // An option holding a filled answer loses its background and gets transparent
                // text. An empty option gets its default text color and the fill background back.
                // The flashing flag is cleared in both cases.
                if (optionView.filledAnswer != null) {
                    optionView.setBackground(null);
                    optionView.setTextColor(Color.TRANSPARENT);
                } else {
                    optionView.setTextColor(optionView.defaultTextColor);
                    optionView.setBackground(ResUtils.getDrawable(R.drawable.course_select_fill_problem_item_background));
                }
                optionView.isFlashing = false;
                break;
            case 3:
                final TestCaseView testCaseView = (TestCaseView)this.first;
                final TestCaseView.CaseItemData caseItemData = (TestCaseView.CaseItemData)this.second;
                // Wraps the single case in a one-element array for the adapter's array-taking
                // addItems.
                testCaseView.caseAdapter.addItems(true, new TestCaseView.CaseItemData[] { caseItemData });
                break;
            case 4:
                final LoadingDialog loadingDialog = (LoadingDialog)this.first;
                final LoadFailedType loadFailedType = (LoadFailedType)this.second;
                // The dialog becomes cancelable before the listener hears of the failure, so the
                // user can dismiss it even when no listener is set.
                loadingDialog.setCancelable(true);
                final LoadFailedListener loadFailedListener = loadingDialog.loadFailedListener;
                if (loadFailedListener != null) {
                    loadFailedListener.onLoadFailed(loadFailedType);
                    break;
                }
                break;
            case 5:
                final Object newValue = this.first;
                final EditorSettingsObserver settingsObserver = (EditorSettingsObserver)this.second;
                // Only Boolean values toggle the symbol board, and nothing happens if the observer
                // has no editor yet. Any other value type is ignored here.
                if (newValue instanceof Boolean) {
                    final CodesEditor codesEditor = settingsObserver.codesEditor;
                    if (codesEditor != null) {
                        codesEditor.setNeedSymbolBoardView(((Boolean)newValue).booleanValue());
                        break;
                    }
                    break;
                }
                break;
            case 6:
                final CodeHighlighter.HighlightTask codeProcessor = (CodeHighlighter.HighlightTask)this.first;
                final List spanInfoList = (List)this.second;
                // Only the most recent highlight request may apply spans. For example, if request
                // 3 finishes after request 4 was issued, latestRequestId is 4 and the stale spans
                // from request 3 are dropped.
                if (codeProcessor.requestId == codeProcessor.highlighter.latestRequestId) {
                    // Old highlight spans are cleared before the new list is applied, so spans
                    // from an earlier pass do not pile up.
                    codeProcessor.highlighter.clearHighlightSpans(codeProcessor.text);
                    codeProcessor.highlighter.applyHighlightSpans(codeProcessor.text, spanInfoList);
                    final CodeHighlighter codeHighlighter = codeProcessor.highlighter;
                    final OnHighlightFinishListener highlightFinishListener = codeHighlighter.highlightFinishListener;
                    if (highlightFinishListener != null) {
                        final CodesEditor.HighlightFinishCallback callback = (CodesEditor.HighlightFinishCallback)highlightFinishListener;
                        LogUtil.debug("CodesEditor", "onCodeHighlightFinish() called with: codeHighlighter = [" + codeHighlighter + "]");
                        final CodesEditor editor = callback.editor;
                        // The finish work runs only if the editor still uses this highlighter.
                        if (codeHighlighter == editor.codeHighlighter) {
                            final LSPDiagnosticHandler diagnosticHandler = editor.diagnosticHandler;
                            LogUtil.debug("LSPDiagnosticHandler", "reSetDiagnosticSpan() called");
                            final Spannable editable = diagnosticHandler.codesEditor.getRealCodeEditorView().getEditable();
                            if (editable != null) {
                                // Each stored diagnostic span is removed and set again at its
                                // saved start, end and flags, so it is reattached after the
                                // highlight spans change. The decorator is then updated even when
                                // there is no editable.
                                final Iterator<SpanInfo> iterator = diagnosticHandler.diagnosticSpans.iterator();
                                while (iterator.hasNext()) {
                                    final SpanInfo spanInfo = iterator.next();
                                    editable.removeSpan(spanInfo.span);
                                    editable.setSpan(spanInfo.span, spanInfo.start, spanInfo.end, spanInfo.flags);
                                }
                            }
                            callback.editor.decorator.update();
                            break;
                        }
                        break;
                    }
                    break;
                }
                break;
            case 7:
                final CropImageActivity activity = (CropImageActivity)this.first;
                final Bitmap originCropViewBitmap = (Bitmap)this.second;
                try {
                    final int byteCount = originCropViewBitmap.getByteCount();
                    LogUtil.info("CropImageActivity", "before compress byte count: " + byteCount);
                    // This buffer receives a full-quality JPEG of the original bitmap, sized from
                    // its raw byte count.
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(byteCount);
                    originCropViewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(activity.outputFile));
                    // The original bitmap is recycled right after the scaled copy is made, so it
                    // must not be used after this point.
                    final Bitmap bitmap = BitmapUtils.compressBitmap(originCropViewBitmap);
                    originCropViewBitmap.recycle();
                    // -2 differs from Activity.RESULT_OK (-1) and RESULT_CANCELED (0). It is
                    // passed on when compression produced no bitmap, and in that case no output
                    // path is put in the result intent.
                    int resultCode = -2;
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                        LogUtil.info("CropImageActivity", "after compress byte count: " + bitmap.getByteCount());
                        bitmap.recycle();
                        activity.resultIntent.putExtra("output_path", activity.outputFile.getAbsolutePath());
                        resultCode = Activity.RESULT_OK;
                    }
                    os.close();
                    // The result is handed back through runOnUiThread, and the output stream is
                    // closed before it is posted.
                    activity.runOnUiThread(new CropResultRunner(resultCode, 0, activity));
                    break;
                }
                catch (IOException ex) {
                    // An IOException shows the exception message with a fixed text. No
                    // CropResultRunner is posted in this case.
                    MessageUtils.show(0, ex.getMessage(), "\u56fe\u7247\u88c1\u526a\u5931\u8d25!", false);
                    break;
                }
            case 8:
                final ImageShowActivity imageShowActivity = (ImageShowActivity)this.first;
                final Bitmap bitmap2 = (Bitmap)this.second;
                imageShowActivity.imageView.setImageBitmap(bitmap2);
                // The bitmap is set on the image view before onImageLoaded is called.
                imageShowActivity.onImageLoaded();
                break;
            case 9:
                final ImageAdapter.ImageViewHolder viewHolder = (ImageAdapter.ImageViewHolder)this.first;
                final Bitmap finalBitmap = (Bitmap)this.second;
                viewHolder.imageView.setImageBitmap(finalBitmap);
                break;
            case 10:
                final TextLoadListener textLoadListener = (TextLoadListener)this.first;
                final LoadErrorType errorType = (LoadErrorType)this.second;
                textLoadListener.onLoadFailed(errorType);
                break;
            default: {
                final ImageLoader.ImageLoadCallback loadCallback = (ImageLoader.ImageLoadCallback)this.first;
                final String url = (String)this.second;
                // A null callback skips loading entirely. If loadBitmap or onLoaded throws, the
                // exception is logged and onLoadFailed is called with the same url. So a failure
                // inside onLoaded itself also ends in onLoadFailed.
                if (loadCallback != null) {
                    try {
                        loadCallback.onLoaded(url, ImageLoader.loadBitmap(url));
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                        LogUtil.error("n", ex2.getMessage(), ex2);
                        loadCallback.onLoadFailed(url, ex2);
                    }
                    break;
                }
                break;
            }
        }
    }
}

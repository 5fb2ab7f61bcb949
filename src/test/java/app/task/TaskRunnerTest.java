/*
 * Robolectric tests named by kind number, each driving one app component and asserting the visible
 * outcome. The components are an LSP document manager, a refreshing list, a fill-in problem, test
 * cases, a loading dialog, editor settings, highlighting, image cropping, image loading and text
 * loading. Background work is awaited with idleUntil.
 */
package app.task;

import static org.junit.Assert.*;
import static com.pelvimex.vide_terminal.java.DexRunServerTest.idleUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.*;

import com.prinovik.vide.view.code_editor.CodesEditor;
import com.zhidian.basic.activity.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import adapter.*;
import app.tasks.TaskRunnable;
import courseserver.CourseServer;
import coursewidget.ProblemAdapter;
import dialog.LoadingDialog;
import errortype.LoadErrorType;
import fillproblem.FillProblemAdapter.OptionItemView;
import gallery.ImageAdapter;
import highlight.CodeHighlighter;
import loading.LoadFailedType;
import prefs.PreferenceStore;
import project.CodeProject;
import refreshlist.RefreshListFragment;
import result.LoadResult;
import settings.EditorSettingsObserver;
import span.SpanInfo;
import testcase.TestCaseView;
import textloader.*;
import tools.ImageLoader;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    /**
     * Filled by listeners in several tests; JUnit creates a new instance for each test method, so
     * each test starts with an empty list.
     */
    private final List<Object> heard = new ArrayList<>();

    /**
     * Builds a resumed FragmentActivity; with null content it stays empty, which suits dialogs and
     * fragments.
     */
    private static Activity activity(View content) {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        if (content != null) activity.setContentView(content);
        return activity;
    }

    @Test public void kind0ClosesAnOpenDocumentOnlyOnAnInitializedClient() throws Exception {
        LspDocumentManager client = new LspDocumentManager();
        File project = Files.createTempDirectory("project").toFile();
        String path = new File(project, "main.c").getPath();
        // Marks the file as open directly, without a server, so only the close step is tested.
        client.openedDocuments.add(LspDocumentManager.toUri(path));
        // Before initialisation, kind 0 must leave the document open.
        new TaskRunner(0, client, path).run();
        assertTrue(client.isOpened(path));
        // Kind 1 of TaskRunnable starts the server for the project, and the wait lasts until the
        // client reports that it is initialized.
        new TaskRunnable(1, client, new CodeProject(project)).run();
        idleUntil(() -> client.initialized);
        new TaskRunner(0, client, path).run();
        assertFalse(client.isOpened(path));
        // Stops the server process so it does not outlive the test.
        client.serverProcess.destroy();
    }

    /**
     * Fragment whose loadData returns its rows map, with an adapter that builds plain TextView
     * rows.
     */
    public static class Rows extends RefreshListFragment<Object> {
        Map<String, String> rows = new LinkedHashMap<>();

        @Override protected BaseRecyclerAdapter<Object> createAdapter() {
            return new BaseRecyclerAdapter<Object>() {
                @Override public RecyclerItemHolder onCreateViewHolder(int viewType, RecyclerView parent) {
                    TextView row = new TextView(parent.getContext());
                    return () -> row;
                }
            };
        }

        @Override protected LoadResult loadData() {
            return new LoadResult(rows, null);
        }
    }

    @Test public void kind1FillsTheListInMapOrderOrShowsTheDataError() throws Exception {
        Rows fragment = new Rows();
        // Inserted as b then a, so the expected list B, A shows that values keep map order, not
        // key order.
        fragment.rows.put("b", "B");
        fragment.rows.put("a", "A");
        ((FragmentActivity) activity(null)).getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idleUntil(() -> fragment.adapter.getItemCount() == 2);
        assertEquals(Arrays.asList("B", "A"), fragment.adapter.dataSet);
        assertEquals(View.GONE, fragment.progressView.getVisibility());
        // An empty map must show as a data error on reload.
        fragment.rows.clear();
        fragment.load();
        idleUntil(() -> fragment.failedView.getVisibility() == View.VISIBLE);
        assertEquals("Data error", fragment.failedView.getText().toString());
    }

    @Test public void kind2GivesAFlashedOptionItsLookBack() {
        ProblemAdapter problem = new ProblemAdapter(RuntimeEnvironment.getApplication());
        problem.setUserAnswerChangedListener(heard::add);
        problem.setProblem("a ___ b", Arrays.asList("x", "y"));
        activity(problem);
        OptionItemView filled = (OptionItemView) problem.optionsView.getChildAt(0), other = (OptionItemView) problem.optionsView.getChildAt(1);
        // After both clicks, flashing the first option is expected to start the flash on the
        // second.
        filled.performClick();
        other.performClick();
        filled.flash(() -> heard.add("reset"));
        assertTrue(other.isFlashing);
        // Advances the main looper by one second, within which the second option must stop
        // flashing and get its colour and background back.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(other.isFlashing);
        assertEquals(other.defaultTextColor, other.getCurrentTextColor());
        assertNotNull(other.getBackground());
        // The flashed option must end with text colour 0 and no background, and its reset callback
        // must have run.
        assertEquals(0, filled.getCurrentTextColor());
        assertEquals(null, filled.getBackground());
        assertTrue(heard.contains("reset"));
    }

    @Test public void kind3AppendsACase() {
        TestCaseView view = new TestCaseView(RuntimeEnvironment.getApplication());
        activity(view);
        // After idling, the added case must be first in the adapter's data set.
        view.addCase(new TestCaseView.CaseItemData("1 2", "3"));
        ShadowLooper.idleMainLooper();
        assertEquals("1 2", view.caseAdapter.dataSet.get(0).input);
    }

    @Test public void kind4MakesAFailedLoadingDialogCancelableAndTellsItsListener() throws Exception {
        LoadingDialog dialog = new LoadingDialog(activity(null));
        dialog.show();
        dialog.loadFailedListener = heard::add;
        // The failure arrives from a worker thread; the test waits for the listener, then expects
        // the dialog to be cancelable.
        new Thread(() -> dialog.onLoadFailed(LoadFailedType.NETWORK_ERROR)).start();
        idleUntil(() -> !heard.isEmpty());
        assertEquals(LoadFailedType.NETWORK_ERROR, heard.get(0));
        assertTrue(shadowOf(dialog).isCancelable());
    }

    @Test public void kind5SymbolBoardFollowsTheBooleanSetting() {
        CodesEditor editor = new CodesEditor(RuntimeEnvironment.getApplication(), null);
        activity(editor);
        PreferenceStore.INSTANCE.putBoolean("need_show_symbol_panel", true);
        // The stored true must win over the false passed in, so the symbol board stays visible.
        new EditorSettingsObserver(editor).onSettingChanged("need_show_symbol_panel", "false");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, editor.symbolBoard.getVisibility());
        // Puts false back into the shared store after the check.
        PreferenceStore.INSTANCE.putBoolean("need_show_symbol_panel", false);
    }

    @Test public void kind6AppliesOnlyTheLatestPassAndKeepsDiagnosticsOnTop() throws Exception {
        CodesEditor editor = new CodesEditor(RuntimeEnvironment.getApplication(), null);
        activity(editor);
        Editable text = editor.inputView.getText();
        // Nineteen characters over two lines; offsets 18 to 19 cover the lone x on line two.
        text.append("int x = 1; // one\nx");
        editor.diagnosticHandler.addDiagnostic(18, 19);
        CodeHighlighter highlighter = editor.codeHighlighter;
        // Runs kind 6 with highlight task 0 and a placeholder span, then starts a new highlight
        // pass; the test expects the later pass's three colour spans.
        new TaskRunner(6, new CodeHighlighter.HighlightTask(0, highlighter, text), Arrays.asList(new SpanInfo(new Object(), 0, 1, 0))).run();
        highlighter.highlight(text);
        idleUntil(() -> text.getSpans(0, text.length(), ForegroundColorSpan.class).length == 3);
        Object[] spans = text.getSpans(0, text.length(), Object.class);
        // The diagnostic span must come last in getSpans order, after the highlight spans.
        assertEquals(editor.diagnosticHandler.diagnosticSpans.get(0).span, spans[spans.length - 1]);
        assertEquals("1\n!2", editor.gutter.getText().toString());
    }

    /**
     * NATIVE graphics mode gives real bitmap encoding and decoding, which the width check needs.
     */
    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void kind7SavesTheCroppedSquareOrShowsTheFailure() throws Exception {
        File image = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // A blank 40 by 20 image, so a square crop is at most 20 wide, the width the test
            // expects in the saved file.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent().putExtra("image_path", image.getPath()).putExtra("output_path", image.getPath() + ".jpg");
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();
        crop.confirm();
        idleUntil(crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertEquals(20, BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("output_path")).getWidth());
        // The same image with an output path in a directory that does not exist, so saving must
        // fail and a toast must appear.
        CropImageActivity failing = Robolectric.buildActivity(CropImageActivity.class, intent.putExtra("output_path", "/no/such/dir/x.jpg")).setup().get();
        failing.confirm();
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("\u56fe\u7247\u88c1\u526a\u5931\u8d25!"));
    }

    @Test public void kinds8And9AndDefaultLoadImagesFromAServer() throws Exception {
        // A local course server supplies the image, so the loads need no outside network.
        CourseServer server = new CourseServer(CourseServer.SAMPLE_DATA);
        String url = server.getBaseUrl() + "icons/java.png";
        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, new Intent().putExtra("image_url", url)).setup().get();
        idleUntil(() -> show.progressBar.getVisibility() == View.GONE);
        assertNotNull(show.imageView.getDrawable());
        RecyclerView grid = new RecyclerView(RuntimeEnvironment.getApplication());
        // A RecyclerView lays out no children without a layout manager.
        grid.setLayoutManager(new LinearLayoutManager(grid.getContext()));
        grid.setAdapter(new ImageAdapter(Arrays.asList(url)));
        activity(grid);
        idleUntil(() -> grid.getChildCount() == 1 && ((ImageView) grid.getChildAt(0)).getDrawable() != null);
        ImageLoader.ImageLoadCallback callback = new ImageLoader.ImageLoadCallback() {
            @Override public void onLoaded(String u, Bitmap bitmap) {
                heard.add(bitmap.getWidth());
            }

            @Override public void onLoadFailed(String u, Exception e) {
                heard.add(u);
            }
        };
        // A string that is not a URL must end in onLoadFailed with that same string.
        ImageLoader.load("no url", callback);
        idleUntil(() -> heard.contains("no url"));
        server.stop();
    }

    @Test public void kind10TellsTheListenerTheLoadError() throws Exception {
        // Port 1 on the loopback address normally refuses connections, so the load must fail and
        // be reported as NETWORK_ERROR.
        TextLoader.load("http://127.0.0.1:1/x", new TextLoadListener() {
            @Override public void onLoaded(String text) {
            }

            @Override public void onLoadFailed(LoadErrorType type) {
                heard.add(type);
            }
        });
        idleUntil(() -> heard.contains(LoadErrorType.NETWORK_ERROR));
    }
}

/*
 * Shows the console dialog in a Robolectric activity and checks its title, close button, margin
 * and focus. It then runs a compiled echo program through a bound DexRunServer by typing into the
 * console. After closing the dialog with the bottom button and showing it again, it checks that
 * the same console view is moved into the new content frame with its earlier transcript intact.
 * The saved System streams are put back after the test, so a program run cannot leave System.in,
 * out or err changed for later tests.
 */
package app.terminal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Messenger;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelvimex.vide_terminal.java.DexRunServer;
import com.pelvimex.vide_terminal.java.DexRunServerTest;
import com.pelvimex.vide_terminal.java.JavaConsoleView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.PrintStream;

@RunWith(RobolectricTestRunner.class)
public class TerminalConsoleDialogFragmentTest {
    /**
     * Captured when the test instance is built, before any program runs.
     */
    private final InputStream in = System.in;
    private final PrintStream out = System.out, err = System.err;

    @After public void restoreStreams() {
        System.setIn(in);
        System.setOut(out);
        System.setErr(err);
    }

    @Test public void consoleRunsAProgramWithTypedInputAndIsKeptAcrossShows() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TerminalConsoleDialogFragment dialog = new TerminalConsoleDialogFragment(activity);
        dialog.show(activity.getSupportFragmentManager(), "console");
        // Idling the main looper lets the fragment transaction commit and create the dialog's
        // view.
        shadowOf(Looper.getMainLooper()).idle();
        TerminalConsoleView view = dialog.consoleView;
        JavaConsoleView console = view.console;
        ViewGroup root = (ViewGroup) dialog.getView();
        assertEquals("Console", ((TextView) root.getChildAt(0)).getText().toString());
        assertEquals("Close", view.bottomBtn.getText().toString());
        assertEquals(metrics.ScreenMetrics.horizontalMargin, ((ViewGroup.MarginLayoutParams) console.getLayoutParams()).getMarginStart());
        assertTrue(console.hasFocus());

        DexRunServer server = Robolectric.buildService(DexRunServer.class).create().get();
        console.run(new Messenger(server.onBind(new Intent())), DexRunServerTest.compile("Echo", DexRunServerTest.ECHO), "Echo");
        // Typed input "!Zoë\n": the program reads the single byte '!' (33) first, then Scanner
        // reads "Zoë", so the output line is "hi Zoë 33".
        DexRunServerTest.idleUntil(() -> console.getText().toString().equals("name?\n"));
        console.getText().append("!Zoë\n");
        DexRunServerTest.idleUntil(() -> console.getText().toString().endsWith("]\n"));
        // The transcript holds the prompt, the echoed typed line, the program output, a blank
        // line, then the [SUCCESS] status.
        assertEquals("name?\n!Zoë\nhi Zoë 33\n\n[SUCCESS]\n", console.getText().toString());

        view.bottomBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        dialog.show(activity.getSupportFragmentManager(), "console");
        shadowOf(Looper.getMainLooper()).idle();
        // Reshowing must reuse the existing console view in the new content frame rather than
        // build a fresh one, which is why the earlier prompt is still present.
        assertSame(view.contentFrame, console.getParent());
        assertTrue(console.getText().toString().startsWith("name?"));
    }
}

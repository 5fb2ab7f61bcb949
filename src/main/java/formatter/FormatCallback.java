/*
 * Sends each output chunk to the stdout or stderr buffer by its flag. On exit it passes both
 * buffers as strings, with the exit code, to FormatResultHandler.
 */
package formatter;

import format.FormatResultHandler;
import util.OutputBuffer;
import util.ProcessRunner;

/** Collects clang-format's output and hands the result to the handler when it exits. */
public class FormatCallback implements ProcessRunner.Callback {
    private final OutputBuffer stdout;
    private final FormatResultHandler handler;
    private final OutputBuffer stderr;

    public FormatCallback(OutputBuffer stdout, FormatResultHandler handler, OutputBuffer stderr) {
        this.stdout = stdout;
        this.handler = handler;
        this.stderr = stderr;
    }

    @Override public void onOutput(boolean isStdout, byte[] data, int length) {
        (isStdout ? stdout : stderr).write(data, length);
    }

    /**
     * Only output written to the buffers before this call reaches the handler.
     */
    @Override public void onExit(int exitCode) {
        handler.onFormatted(exitCode, stdout.toString(), stderr.toString());
    }
}

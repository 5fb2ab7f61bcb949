/*
 * Starts an external program on a new worker thread, writes the whole input to it as UTF-8, then
 * streams stdout and stderr chunks to one Callback and reports the exit code last. Stdout is read
 * on the worker thread and stderr on a second thread, so onOutput can be called from two threads.
 */
package util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** Runs a program in the background, with input on its stdin, handing its output and exit code to a callback. */
public class ProcessRunner {
    public interface Callback {
        void onOutput(boolean isStdout, byte[] data, int length);

        void onExit(int exitCode);
    }

    public static void run(String exePath, String[] args, String input, File workDir, Map<String, String> env, Callback callback) {
        new Thread(() -> {
            int exitCode;
            try {
                String[] command = new String[args.length + 1];
                command[0] = exePath;
                System.arraycopy(args, 0, command, 1, args.length);
                ProcessBuilder builder = new ProcessBuilder(command).directory(workDir);
                builder.environment().putAll(env);
                Process process = builder.start();
                // Closing stdin here lets the program see the end of its input.
                try (OutputStream stdin = process.getOutputStream()) {
                    stdin.write(input.getBytes(StandardCharsets.UTF_8));
                }
                Thread stderr = new Thread(() -> pump(process.getErrorStream(), false, callback));
                stderr.start();
                pump(process.getInputStream(), true, callback);
                // Joining stderr before waitFor means every output chunk arrives before onExit.
                stderr.join();
                exitCode = process.waitFor();
            } catch (IOException | InterruptedException e) {
                // A start or wait failure is reported as stderr text, with exit code -1.
                byte[] message = e.toString().getBytes(StandardCharsets.UTF_8);
                callback.onOutput(false, message, message.length);
                exitCode = -1;
            }
            callback.onExit(exitCode);
        }).start();
    }

    private static void pump(InputStream in, boolean isStdout, Callback callback) {
        byte[] buffer = new byte[8192];
        try (InputStream stream = in) {
            // The buffer is reused, so a callback must copy the bytes it keeps.
            for (int n; (n = stream.read(buffer)) > 0; ) callback.onOutput(isStdout, buffer, n);
        } catch (IOException ignored) {
        }
    }
}

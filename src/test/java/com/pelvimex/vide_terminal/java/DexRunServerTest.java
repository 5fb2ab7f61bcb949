/*
 * Drives DexRunServer through its Messenger protocol. A client Messenger on the main looper copies
 * every reply into replies, and send posts a request with replyTo set to that client, then idles
 * the looper. what 0 starts a program from main_dex_path and main_class_name, and what 2 feeds
 * stdin bytes. Replies begin with 1000, carry stdout in 1002 and error text in 1003, and end with
 * 1004 holding the result code and message. compile and idleUntil are public static so other test
 * classes reuse them.
 */
package com.pelvimex.vide_terminal.java;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.tools.ToolProvider;

@RunWith(RobolectricTestRunner.class)
public class DexRunServerTest {
    /**
     * Echo prints a prompt, reads one raw byte with System.in.read(), then reads the rest of the
     * line as UTF-8 with Scanner and prints it with that byte's int value. For example, input 0xFF
     * then "Zoë ÿ\n" gives first = 255 and the line "hi Zoë ÿ 255".
     */
    public static final String ECHO = "public class Echo { public static void main(String[] a) throws Exception {"
            + " System.out.println(\"name?\"); int first = System.in.read();"
            + " System.out.println(\"hi \" + new java.util.Scanner(System.in, \"UTF-8\").nextLine() + \" \" + first); } }";
    private final InputStream in = System.in;
    private final PrintStream out = System.out, err = System.err;
    private final List<Message> replies = new ArrayList<>();
    /**
     * Message.obtain(m) copies each reply because the looper recycles the original message after
     * the handler returns.
     */
    private final Messenger client = new Messenger(new Handler(Looper.getMainLooper(), m -> replies.add(Message.obtain(m))));

    @After public void restoreStreams() {
        System.setIn(in);
        System.setOut(out);
        System.setErr(err);
    }

    /**
     * Writes the source to <tmp>/<name>.java, compiles it with the JDK's in-process compiler and
     * returns the directory, whose class files sit beside the source. A compiler result of 0 means
     * success. getSystemJavaCompiler returns null without a JDK.
     */
    public static String compile(String name, String source) throws Exception {
        File dir = Files.createTempDirectory("program").toFile();
        File file = new File(dir, name + ".java");
        Files.writeString(file.toPath(), source);
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, file.getPath()));
        return dir.getPath();
    }

    /**
     * Polls up to 250 times at 20 ms (about 5 s), idling the main looper each round so queued
     * replies get handled; the final assert fails the test if the condition never held.
     */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private Messenger bind() {
        DexRunServer server = Robolectric.buildService(DexRunServer.class).create().get();
        return new Messenger(server.onBind(new Intent().putExtra("work_dir_path", "/tmp")));
    }

    private void send(Messenger server, int what, Bundle data) throws Exception {
        Message message = Message.obtain(null, what);
        message.setData(data);
        message.replyTo = client;
        server.send(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String output(int what) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Joins the raw bytes of every reply of one kind before decoding, so a UTF-8 character
        // split across two chunks still decodes correctly.
        for (Message m : replies) if (m.what == what) bytes.writeBytes(m.getData().getByteArray("key_stdout_stderr_data"));
        return bytes.toString(StandardCharsets.UTF_8);
    }

    private Bundle run(String path, String mainClass) {
        Bundle data = new Bundle();
        data.putString("main_dex_path", path);
        data.putString("main_class_name", mainClass);
        return data;
    }

    @Test public void programEchoesItsNonAsciiInputLine() throws Exception {
        Messenger server = bind();
        send(server, 0, run(compile("Echo", ECHO), "Echo"));
        idleUntil(() -> output(1002).equals("name?\n"));
        Bundle input = new Bundle();
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        // 0xFF is a lone byte that is not valid UTF-8; Echo's raw read consumes it, so Scanner
        // sees only the UTF-8 line.
        line.write(0xFF);
        line.writeBytes("Zoë ÿ\n".getBytes(StandardCharsets.UTF_8));
        input.putByteArray("key_user_input_data", line.toByteArray());
        input.putBoolean("key_input_output_data_block_is_end", true);
        send(server, 2, input);
        // The run has finished once the last reply is 1004.
        idleUntil(() -> replies.get(replies.size() - 1).what == 1004);
        assertEquals(1000, replies.get(0).what);
        assertEquals("name?\nhi Zoë ÿ 255\n", output(1002));
        Bundle result = replies.get(replies.size() - 1).getData();
        // Result 0 comes with the message SUCCESS, and the result bundle also echoes the main
        // class name.
        assertEquals(0, result.getInt("key_program_run_result"));
        assertEquals("SUCCESS", result.getString("key_program_run_extra_msg"));
        assertEquals("Echo", result.getString("main_class_name"));
    }

    @Test public void missingFileEndsWithResultTwo() throws Exception {
        // The path does not exist, so replies are read straight after send, with no polling.
        send(bind(), 0, run("/no/such/program.jar", "Main"));
        int[] whats = replies.stream().mapToInt(m -> m.what).toArray();
        // Exactly three replies: the start notice, the error text and the result.
        assertArrayEquals(new int[]{1000, 1003, 1004}, whats);
        assertEquals("The executable file does not exist", output(1003));
        // A missing file gives result code 1 with the message FILE_NOT_EXISTS.
        assertEquals(1, replies.get(2).getData().getInt("key_program_run_result"));
        assertEquals("FILE_NOT_EXISTS", replies.get(2).getData().getString("key_program_run_extra_msg"));
        // A failed start must leave the JVM's System.in and System.out as they were.
        assertSame(in, System.in);
        assertSame(out, System.out);
    }
}

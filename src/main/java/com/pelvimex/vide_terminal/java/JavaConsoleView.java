/*
 * Editable console that talks to a run server over Messengers. run sends the dex path and main
 * class. Server messages are appended as output, and each line the user ends with a newline is
 * sent back as input. inputStart splits the text into the protected output and earlier input
 * before it, and the current input line after it.
 */
package com.pelvimex.vide_terminal.java;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import java.nio.charset.StandardCharsets;

import logging.Logger;

/** A terminal console and DexRunServer's client: shows the program's output and sends each typed line as its input. */
public class JavaConsoleView extends EditText implements TextWatcher {
    /**
     * Its handler runs on the main looper, so server replies update the view on the UI thread; it
     * travels as replyTo on each sent message.
     */
    public final Messenger client = new Messenger(new Handler(Looper.getMainLooper(), this::onServerMessage));
    public Messenger server;
    private int inputStart;
    /**
     * True only while print appends, so neither the filter nor afterTextChanged treats output as
     * user input.
     */
    private boolean printing;

    public JavaConsoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
        setGravity(Gravity.TOP | Gravity.START);
        setTypeface(Typeface.MONOSPACE);
        setMinLines(12);
        // Returning null accepts the edit. Returning the replaced span unchanged cancels any edit
        // that starts before inputStart.
        setFilters(new InputFilter[]{(source, start, end, dest, dstart, dend) -> printing || dstart >= inputStart ? null : dest.subSequence(dstart, dend)});
        addTextChangedListener(this);
    }

    public void run(Messenger server, String dexPath, String mainClass) {
        this.server = server;
        Bundle data = new Bundle();
        data.putString("main_dex_path", dexPath);
        data.putString("main_class_name", mainClass);
        send(0, data);
    }

    private boolean onServerMessage(Message message) {
        Bundle data = message.getData();
        if (message.what == 1002 || message.what == 1003) {
            // Output bytes are decoded as UTF-8; message 1003 is shown red and 1002 uncoloured.
            print(new String(data.getByteArray("key_stdout_stderr_data"), StandardCharsets.UTF_8), message.what == 1003 ? Color.RED : 0);
        } else if (message.what == 1004) {
            print("\n[" + data.getString("key_program_run_extra_msg") + "]\n", Color.GRAY);
        }
        return true;
    }

    private void print(String text, int color) {
        Editable editable = getText();
        printing = true;
        editable.append(text);
        printing = false;
        // Colour 0 means no span, and the span covers only the text just appended.
        if (color != 0) editable.setSpan(new ForegroundColorSpan(color), editable.length() - text.length(), editable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        inputStart = editable.length();
        setSelection(inputStart);
    }

    @Override public void afterTextChanged(Editable editable) {
        // Example: inputStart 10 and "abc\n" typed after it give lastIndexOf 13 and lineEnd 14, so
        // the bytes of "abc\n" are sent and inputStart becomes 14. With no newline past
        // inputStart, lineEnd is at most inputStart and nothing is sent.
        int lineEnd = editable.toString().lastIndexOf('\n') + 1;
        if (printing || lineEnd <= inputStart) return;
        Bundle data = new Bundle();
        data.putByteArray("key_user_input_data", editable.subSequence(inputStart, lineEnd).toString().getBytes(StandardCharsets.UTF_8));
        data.putBoolean("key_input_output_data_block_is_end", true);
        inputStart = lineEnd;
        send(2, data);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    private void send(int what, Bundle data) {
        Message message = Message.obtain(null, what);
        message.setData(data);
        message.replyTo = client;
        try {
            // Without a server set by run, the message is dropped.
            if (server != null) server.send(message);
        } catch (RemoteException e) {
            Logger.logError(e);
        }
    }
}

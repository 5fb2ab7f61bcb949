/*
 * Runs the main class of a dex file inside this service's process and relays its console over
 * Messenger. The client sends message 0 with a dex path and class name. The handler then redirects
 * System.in, out and err to the service's streams, echoes a 1000 message, and either reports
 * FILE_NOT_EXISTS or submits an InvokeMainTask to a new TaskRunner. Program output goes through
 * StdoutStream and StderrStream into sendOutputData as 1002 and 1003 messages. Message 2 delivers
 * user input, which is buffered until an end flag and then fed byte by byte into the queue that
 * InputQueueStream blocks on. Message 1 stops the run and kills the process, and sendRunResult
 * restores the original streams and sends 1004.
 */
package com.pelvimex.vide_terminal.java;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import checks.ParamCheck;

import com.prinovik.ccoding.R;

import common.ByteArrays;
import common.EnvUtils;
import common.TextFileLoader;

import concurrent.QueueHolder;
import concurrent.TaskRunner;

import dexrun.InvokeMainTask;
import dexrun.MessageSendCallback;
import dexrun.RunResult;
import dexrun.RunResultCallback;

import ipc.ScreenMetrics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import logging.Logger;

import ref.ObjectRef;

import res.ResourceUtil;

import service.BaseService;

public final class DexRunServer extends BaseService {
	/**
	 * Passed to InvokeMainTask with the class name as the parameter list, matching a
	 * main(String[]) signature.
	 */
	public static final Class<?>[] MAIN_PARAM_TYPES = new Class[]{String[].class};
	public final ByteArrayOutputStream userInputCache = new ByteArrayOutputStream();
	/**
	 * Holds byte values 0–255 written by the handler and read by InputQueueStream. The queue
	 * object itself is the monitor for wait and notify.
	 */
	public final QueueHolder inputQueue = new QueueHolder(5);
	public final InputQueueStream inputStream = new InputQueueStream(inputQueue);
	public final PrintStream stdoutStream = new PrintStream(new StdoutStream());
	public final PrintStream stderrStream = new PrintStream(new StderrStream());
	/**
	 * Captured when the service is created, so that sendRunResult can put them back after a run.
	 */
	public final InputStream originalIn = System.in;
	public final PrintStream originalOut = System.out;
	public final PrintStream originalErr = System.err;
	public final Messenger serviceMessenger = new Messenger(new IncomingHandler());
	/**
	 * Set from replyTo of message 0. While it is null, output and results are dropped.
	 */
	public Messenger clientMessenger;
	public TaskRunner runner;

	// Blocks until user input bytes are available in the queue
	public static final class InputQueueStream extends InputStream {
		public final QueueHolder queue;

		public final int read() {
			int i;
			synchronized (queue) {
				// Waits on the queue monitor until the handler adds a byte and notifies. The loop
				// rechecks after each wakeup, and an interrupt is only logged, so this never
				// returns -1 for end of stream.
				while (queue.items.isEmpty() || queue.items.peek() == null) {
					try {
						queue.wait();
					} catch (InterruptedException e) {
						Logger.logException(e);
					}
				}
				i = queue.items.poll();
			}
			return i;
		}

		// Returns the bytes already queued once at least one is there
		public final int read(byte[] b, int off, int len) {
			int n = 0;
			synchronized (queue) {
				// Only the first byte may block. After that, bytes are taken only while already
				// queued, so with 3 bytes queued and len 10 it returns 3 without waiting.
				while (n < len && (n == 0 || !queue.items.isEmpty())) {
					b[off + n++] = (byte) read();
				}
			}
			return n;
		}

		public InputQueueStream(QueueHolder queue) {
			super();
			this.queue = queue;
		}
	}

	public final class IncomingHandler extends Handler {
		public final void handleMessage(Message message) {
			try {
				Logger.log("DexRunServer", ParamCheck.stringPlus("handleMessage() called start with: msg = ", message));
				int what = message.what;
				int index = 0;
				String dexFilePath;
				if (what == 0) {
					DexRunServer.this.clientMessenger = message.replyTo;
					Bundle data = message.getData();
					ObjectRef mainDexPath = new ObjectRef();
					mainDexPath.element = "";
					ObjectRef mainClassName = new ObjectRef();
					mainClassName.element = "";
					// A missing bundle or missing keys leave both values as empty strings.
					if (data != null) {
						String string = data.getString("main_dex_path");
						mainDexPath.element = string == null ? "" : string;
						string = data.getString("main_class_name");
						mainClassName.element = string == null ? "" : string;
					}
					dexFilePath = (String) mainDexPath.element;
					String className = (String) mainClassName.element;
					Logger.log("DexRunServer", "runPrepare() called with: dexFilePath = " + dexFilePath + ", mainClassName = " + className);
					// The streams are redirected for the whole process before the task starts, so
					// everything the program prints or reads passes through the Messenger.
					System.setIn(DexRunServer.this.inputStream);
					System.setOut(DexRunServer.this.stdoutStream);
					System.setErr(DexRunServer.this.stderrStream);
					Messenger messenger = DexRunServer.this.clientMessenger;
					if (messenger != null) {
						Message obtain = Message.obtain();
						obtain.what = 1000;
						Bundle bundle = new Bundle();
						bundle.putString("main_dex_path", dexFilePath);
						bundle.putString("main_class_name", className);
						obtain.setData(bundle);
						ScreenMetrics.sendMessage(messenger, obtain, null);
					}
					// The error tip goes to the redirected stderr, so it reaches the client as a
					// 1003 message before sendRunResult restores the streams.
					if (!TextFileLoader.exists((String) mainDexPath.element)) {
						System.err.print(ResourceUtil.getString(R.string.exec_file_not_exists_tips));
						DexRunServer.this.sendRunResult((String) mainDexPath.element, (String) mainClassName.element, RunResult.FILE_NOT_EXISTS, "");
						return;
					}
					String mainClass = (String) mainClassName.element;
					Class[] paramTypes = DexRunServer.MAIN_PARAM_TYPES;
					TaskRunner taskRunner = new TaskRunner();
					String[] dexPaths = {(String) mainDexPath.element};
					// One null element is the argument for the String[] parameter.
					Object[] invokeArgs = {null};
					RunResultCallback callback = new RunResultCallback(mainClass, DexRunServer.this, mainDexPath, mainClassName);
					taskRunner.executor.execute(new InvokeMainTask(callback, mainClass, paramTypes, invokeArgs, dexPaths));
					DexRunServer.this.runner = taskRunner;
				} else if (what != 1) {
					if (what != 2) {
						super.handleMessage(message);
					} else {
						Bundle data2 = message.getData();
						byte[] byteArray = data2.getByteArray("key_user_input_data");
						// Chunks accumulate across messages, and only a block flagged as the end
						// flushes them. For example, "ab" and then "c\n" with the flag set
						// delivers four bytes at once.
						boolean isEnd = data2.getBoolean("key_input_output_data_block_is_end");
						// A null or empty chunk is ignored even if it carries the end flag, so
						// cached bytes wait for a non-empty end block.
						if (!ByteArrays.isEmpty(byteArray)) {
							DexRunServer.this.userInputCache.write(byteArray);
							if (isEnd) {
								byteArray = DexRunServer.this.userInputCache.toByteArray();
								int length = byteArray.length;
								while (index < length) {
									byte b = byteArray[index];
									// Each byte is added under the monitor with a notify, so a
									// reader blocked in read() wakes for every byte.
									synchronized (DexRunServer.this.inputQueue) {
										// The mask maps negative bytes into 0–255, for example -1
										// becomes 255.
										DexRunServer.this.inputQueue.items.add(Integer.valueOf(b & 0xFF));
										DexRunServer.this.inputQueue.notify();
										index++;
									}
								}
								DexRunServer.this.userInputCache.reset();
							}
						}
					}
				} else {
					// Message 1: the running task's executor is shut down, then the whole process
					// is killed, so nothing runs after this.
					TaskRunner taskRunner = DexRunServer.this.runner;
					if (taskRunner != null) {
						if (!taskRunner.executor.isShutdown()) {
							taskRunner.executor.shutdownNow();
						}
					}
					android.os.Process.killProcess(android.os.Process.myPid());
				}
			} catch (Throwable e) {
				// Rethrows any Throwable, checked ones included, without wrapping it. The generic
				// cast is erased at runtime.
				throw rethrow(e);
			}
		}

		public IncomingHandler() {
			// Messages are handled on the main thread, while the user program runs on the
			// TaskRunner's executor.
			super(Looper.getMainLooper());
		}

		@SuppressWarnings("unchecked")
		private <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
			throw (T) e;
		}
	}

	public final class StdoutStream extends OutputStream {
		@Override
		public final void write(byte[] b, int off, int len) {
			// The slice is copied only when it does not cover the whole array: off 2 and len 5 of
			// a 10-byte array yield a new 5-byte array. The slice is then sent as one block run
			// with offset 0 and a total equal to its length.
			if (off > 0 || len < b.length) {
				byte[] part = new byte[len];
				System.arraycopy(b, off, part, 0, len);
				b = part;
			}
			DexRunServer.this.sendOutputData(0, b.length, true, b);
		}

		@Override
		public final void write(int oneByte) {
			write(new byte[]{(byte) oneByte}, 0, 1);
		}
	}

	public final class StderrStream extends OutputStream {
		@Override
		public final void write(byte[] b, int off, int len) {
			if (off > 0 || len < b.length) {
				byte[] part = new byte[len];
				System.arraycopy(b, off, part, 0, len);
				b = part;
			}
			// Same as stdout except that false selects message 1003.
			DexRunServer.this.sendOutputData(0, b.length, false, b);
		}

		@Override
		public final void write(int oneByte) {
			write(new byte[]{(byte) oneByte}, 0, 1);
		}
	}

	public final IBinder onBind(Intent intent) {
		super.onBind(intent);
		// Both the bind path and the start path apply the working directory.
		setWorkDir(intent);
		return this.serviceMessenger.getBinder();
	}

	public final int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		setWorkDir(intent);
		return START_NOT_STICKY;
	}

	public static void setWorkDir(Intent intent) {
		String workDir = null;
		if (intent != null) {
			workDir = intent.getStringExtra("work_dir_path");
		}
		// A null or empty extra leaves PWD unchanged.
		if (workDir != null && workDir.length() != 0) {
			EnvUtils.setEnv("PWD", workDir, true);
		}
	}

	// Sends output in blocks of at most 256 KiB, splitting larger arrays in halves
	public final void sendOutputData(int offset, int totalLen, boolean isStdOut, byte[] data) {
		if (ByteArrays.isEmpty(data)) {
		    return;
		}
		// Splitting happens above 262144 bytes (256 KiB). A 600000-byte array splits into halves
		// of 300000 and then quarters of 150000, sent at offsets 0, 150000, 300000 and 450000.
		// Only the last reaches 600000, so only it carries the end flag.
		if (data.length > 262144L) {
			int half = data.length / 2;
			byte[] firstHalf = new byte[half];
			int restLength = data.length - half;
			byte[] rest = new byte[restLength];
			System.arraycopy(data, 0, firstHalf, 0, half);
			System.arraycopy(data, half, rest, 0, restLength);
			sendOutputData(offset, totalLen, isStdOut, firstHalf);
			sendOutputData(offset + half, totalLen, isStdOut, rest);
		} else if (this.clientMessenger != null) {
			Message obtain = Message.obtain();
			obtain.what = isStdOut ? 1002 : 1003;
			Bundle bundle = new Bundle();
			if (offset + data.length >= totalLen) {
				bundle.putBoolean("key_input_output_data_block_is_end", true);
			}
			bundle.putByteArray("key_stdout_stderr_data", data);
			obtain.setData(bundle);
			ScreenMetrics.sendMessage(this.clientMessenger, obtain, new MessageSendCallback(this));
		}
	}

	public final void sendRunResult(String dexPath, String className, int result, String extraMessage) {
		Logger.log("DexRunServer", "I'm finished running");
		// The streams are restored whether or not a client is connected, so later prints go to the
		// original console.
		System.setIn(originalIn);
		System.setOut(originalOut);
		System.setErr(originalErr);
		// An empty extra message is replaced by the result's name.
		if (TextUtils.isEmpty(extraMessage)) {
			extraMessage = RunResult.nameOf(result);
		}
		Messenger messenger = this.clientMessenger;
		if (messenger != null) {
			Message obtain = Message.obtain();
			obtain.what = 1004;
			Bundle bundle = new Bundle();
			bundle.putInt("key_program_run_result", RunResult.codeOf(result));
			bundle.putString("main_dex_path", dexPath);
			bundle.putString("main_class_name", className);
			bundle.putString("key_program_run_extra_msg", extraMessage);
			obtain.setData(bundle);
			ScreenMetrics.sendMessage(messenger, obtain, null);
		}
	}
}

/*
 * Loads the named class through DexLoader from the given dex paths, passing this class's own class
 * loader, finds its main method with the given parameter types, and calls it statically. The
 * outcome becomes a RunResult code and message: success, class or method not found, a program
 * exception, a stop by interruption, or another exception. The callback receives that code and
 * message after stdout and stderr are flushed.
 */
package dexrun;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Loads the program's class from its dex files and runs its static method, reporting the result once. */
public class InvokeMainTask implements Runnable {
    private final RunResultCallback callback;
    private final String className;
    private final Class<?>[] paramTypes;
    private final Object[] args;
    private final String[] dexPaths;

    public InvokeMainTask(RunResultCallback callback, String className, Class<?>[] paramTypes, Object[] args, String[] dexPaths) {
        this.callback = callback;
        this.className = className;
        this.paramTypes = paramTypes;
        this.args = args;
        this.dexPaths = dexPaths;
    }

    @Override public void run() {
        int result = RunResult.SUCCESS;
        String msg = "";
        try {
            Method method = DexLoader.open(dexPaths, getClass().getClassLoader()).loadClass(className).getMethod("main", paramTypes);
            for (int i = 0; i < args.length; i++) {
                // A null argument for a String[] parameter becomes an empty array, so main never
                // receives null there. This changes the caller's args array in place.
                if (args[i] == null && paramTypes[i] == String[].class) args[i] = new String[0];
            }
            method.invoke(null, args);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            result = RunResult.NOT_FOUND;
            msg = e.toString();
        } catch (InvocationTargetException e) {
            // An interrupted thread is taken as a stop, so the program's exception is reported as
            // STOPPED with an empty message.
            if (Thread.currentThread().isInterrupted()) {
                result = RunResult.STOPPED;
            } else {
                // The cause is the program's own exception. Its stack trace goes to stderr and its
                // text becomes the message.
                e.getCause().printStackTrace();
                result = RunResult.RUNTIME_ERROR;
                msg = e.getCause().toString();
            }
        } catch (Exception e) {
            result = RunResult.RUNTIME_ERROR;
            msg = e.toString();
        }
        // Flushing first makes the program's output appear before the result is reported.
        System.out.flush();
        System.err.flush();
        callback.onResult(result, msg);
    }
}

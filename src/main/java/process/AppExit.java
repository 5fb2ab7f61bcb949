package process;

/** Ends the app's process. */
public class AppExit {
    public static void exitProcess(boolean restart) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}

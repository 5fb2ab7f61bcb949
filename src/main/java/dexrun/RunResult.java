package dexrun;

/** A program run's result (values 1..5): the code sent to the client and the result's name. */
public final class RunResult {
    public static final int SUCCESS = 1, FILE_NOT_EXISTS = 2, NOT_FOUND = 3, RUNTIME_ERROR = 4, STOPPED = 5;
    private static final String[] NAMES = {"SUCCESS", "FILE_NOT_EXISTS", "MAIN_NOT_FOUND", "RUNTIME_ERROR", "STOPPED"};

    public static String nameOf(int value) {
        return NAMES[value - 1];
    }

    public static int codeOf(int value) {
        return value - 1;
    }
}

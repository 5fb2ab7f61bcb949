package c7;

/** A judged test case's outcome. */
public enum JudgeStatus {
    ACCEPT, COMPILE_ERROR, RUNTIME_ERROR, TIMEOUT, WRONG_ANSWER
}

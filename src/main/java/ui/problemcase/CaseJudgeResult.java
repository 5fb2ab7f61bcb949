/*
 * Bundles what a judged test case yields: the judge status, the case's input and expected output,
 * and the actual output the program printed.
 */
package ui.problemcase;

import c7.JudgeStatus;

/** One test case's judge result: its status, the case and the program's output. */
public class CaseJudgeResult {
    public final JudgeStatus status;
    public final TestCase testCase;
    public final String actualOutput;

    public CaseJudgeResult(JudgeStatus status, TestCase testCase, String actualOutput) {
        this.status = status;
        this.testCase = testCase;
        this.actualOutput = actualOutput;
    }

    /**
     * One input paired with the output it should produce.
     */
    public static class TestCase {
        public final String input;
        public final String expectedOutput;

        public TestCase(String input, String expectedOutput) {
            this.input = input;
            this.expectedOutput = expectedOutput;
        }
    }
}

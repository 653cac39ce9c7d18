package eus.ehu.giigsi.abd;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.platform.engine.TestExecutionResult;
import org.junit.platform.engine.support.descriptor.MethodSource;
import org.junit.platform.launcher.TestExecutionListener;
import org.junit.platform.launcher.TestIdentifier;

/**
 * Collects PASS/FAIL per test method of one suite and renders them as coloured text for the
 * console.
 */
public class CustomTestResultListener implements TestExecutionListener {

    public static final String ANSI_RESET = "\u001B[0m";
    public static final String ANSI_BLACK = "\u001B[30m";
    public static final String ANSI_RED = "\u001B[31m";
    public static final String ANSI_GREEN = "\u001B[1;32m";
    public static final String ANSI_YELLOW = "\u001B[33m";
    public static final String ANSI_BLUE = "\u001B[34m";
    public static final String ANSI_PURPLE = "\u001B[35m";
    public static final String ANSI_CYAN = "\u001B[36m";
    public static final String ANSI_WHITE = "\u001B[37m";
    private String suite = null;
    /**
     * LinkedHashMap keeps the order in which results arrive. A key written again keeps its first
     * position; a FAIL takes its place, a later PASS does not.
     */
    private Map<String, String> testResults;

    public CustomTestResultListener(String suite){
        this.suite = suite;
        this.testResults = new LinkedHashMap<>();
    }

    /**
     * Called when the execution of a {@link TestIdentifier} has finished, either
     * successfully, with a failure, or has been aborted.
     *
     * <p>Each invocation of this method is preceded by an invocation of
     * {@link #executionStarted(TestIdentifier)} with the same {@code TestIdentifier}.
     *
     * @param testIdentifier the identifier of the executed {@code TestIdentifier};
     *                       never {@code null}
     * @param testExecutionResult result of the executed {@code TestIdentifier};
     *                            never {@code null}
     */
    @Override
    public void executionFinished(TestIdentifier testIdentifier, TestExecutionResult testExecutionResult) {
        // Only FAILED and SUCCESSFUL results of nodes with a MethodSource are recorded. Class and
        // engine containers and ABORTED tests never appear in the output.
        TestExecutionListener.super.executionFinished(testIdentifier, testExecutionResult);

        // Picking up the fails
        if(testExecutionResult.getStatus().equals(TestExecutionResult.Status.FAILED) && testIdentifier.getSource().isPresent()
                && testIdentifier.getSource().get() instanceof MethodSource) {
            MethodSource source = (MethodSource)testIdentifier.getSource().get();
            // The key is the fully qualified class name plus the method name. Repeated invocations
            // of one method and their container share a key, so one FAIL marks the method.
            this.testResults.put(source.getClassName() + "." + source.getMethodName(), ANSI_RED + "FAIL" + ANSI_RESET);
        }

        // Picking up the success
        if(testExecutionResult.getStatus().equals(TestExecutionResult.Status.SUCCESSFUL) && testIdentifier.getSource().isPresent()
                && testIdentifier.getSource().get() instanceof MethodSource) {
            MethodSource source = (MethodSource)testIdentifier.getSource().get();
            this.testResults.putIfAbsent(source.getClassName() + "." + source.getMethodName(), ANSI_GREEN + "PASS" + ANSI_RESET);
        }
    }
    public String results() {
        StringBuffer result = new StringBuffer();
        Set<String> testNames = testResults.keySet();
        // The header is the text after the last dot, e.g.
        // "eus.ehu.giigsi.abd.pruebas.MiniSQLTests" gives "MiniSQLTests:". A name without a dot is
        // kept whole because lastIndexOf returns -1.
        result.append(this.suite.substring(this.suite.lastIndexOf(".") + 1));
        result.append(":"); result.append("\n");
        for (String testName : testNames) {
            // Strips the suite prefix, so "...MiniSQLTests.CreateTable" prints as a tab, then
            // "CreateTable: " and the coloured status. An empty map prints only the header.
            result.append(String.format("\t%s: %s\n", testName.replace(suite + ".", ""), testResults.get(testName)));
        }
        return result.toString();
    }
}

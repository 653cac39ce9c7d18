/*
 * Checks the local tester's printed report and its result listener. The first test captures
 * standard output while the tester's main runs, then matches the report against the suites' own
 * test methods: each suite named on a line of its own, one PASS per counted method and no FAIL.
 * The second test drives a JUnit launcher over a nested class, so the listener can be checked
 * against a parameterized method whose invocations split between failing and passing.
 */
package eus.ehu.giigsi.abd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.junit.platform.engine.discovery.DiscoverySelectors;
import org.junit.platform.launcher.Launcher;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;

class ABDLocalTesterMainTest {

    private static final List<String> SUITES = List.of("ClassMethodTests", "ParsingTests", "MiniSQLTests",
            "SecurityTests", "SecurityMiniSQLTests");

    @Test
    void everySuiteTestPasses() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 here match the decoding below, so the report is read back whole and
        // in the same charset.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            ABDLocalTesterMain.main(new String[0]);
        } finally {
            // Restored in finally so a throwing main does not leave the rest of the run printing
            // into the buffer.
            System.setOut(console);
        }
        String report = printed.toString("UTF-8");

        long tests = 0;
        for (String suite : SUITES) {
            assertTrue(report.contains("\n" + suite + ":\n"), suite);
            // Counts the suite's public methods annotated with Jupiter's @Test, since getMethods
            // returns public members only.
            tests += Arrays.stream(Class.forName("eus.ehu.giigsi.abd.pruebas." + suite).getMethods())
                    .filter(m -> m.isAnnotationPresent(Test.class)).count();
        }
        // A limit of -1 keeps trailing empty pieces, so pieces minus one equals occurrences: "x
        // PASS y PASS" splits into three, giving two.
        assertEquals(tests, report.split("PASS", -1).length - 1);
        assertFalse(report.contains("FAIL"));
    }

    @Test
    void oneFailedInvocationMarksTheMethodFail() {
        Launcher launcher = LauncherFactory.create();
        CustomTestResultListener listener = new CustomTestResultListener(OneFailingInvocation.class.getName());
        launcher.execute(LauncherDiscoveryRequestBuilder.request()
                .selectors(DiscoverySelectors.selectClass(OneFailingInvocation.class)).build(), listener);
        assertTrue(listener.results().contains("valueIsOne: " + CustomTestResultListener.ANSI_RED + "FAIL"));
    }

    /** Run only through the launcher above: surefire leaves nested classes out. */
    static class OneFailingInvocation {
        @ParameterizedTest
        @ValueSource(ints = {2, 1})
        void valueIsOne(int value) {
            assertEquals(1, value);
        }
    }
}

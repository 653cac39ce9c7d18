/*
 * Runs five JUnit test classes through the JUnit Platform launcher, one after another, and prints
 * one combined report. A URLClassLoader over target/classes and the testfiles resource folder is
 * made the thread context class loader before any suite runs. For each suite name, a fresh
 * launcher discovers and executes that single class with a CustomTestResultListener attached. The
 * listener's per-suite summary is appended in list order, and the whole text is printed between
 * two rows of asterisks.
 */
package eus.ehu.giigsi.abd;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;

import org.junit.platform.engine.discovery.DiscoverySelectors;
import org.junit.platform.launcher.Launcher;
import org.junit.platform.launcher.LauncherDiscoveryRequest;
import org.junit.platform.launcher.core.LauncherDiscoveryRequestBuilder;
import org.junit.platform.launcher.core.LauncherFactory;

public class ABDLocalTesterMain {
    /**
     * The list order is both the run order and the report order; names must be fully qualified
     * because each one feeds selectClass and the listener, which cuts the package off for its
     * heading.
     */
    private static final List<String> testSuites = List.of(
            "eus.ehu.giigsi.abd.pruebas.ClassMethodTests",
            "eus.ehu.giigsi.abd.pruebas.ParsingTests",
            "eus.ehu.giigsi.abd.pruebas.MiniSQLTests",
            "eus.ehu.giigsi.abd.pruebas.SecurityTests",
            "eus.ehu.giigsi.abd.pruebas.SecurityMiniSQLTests");

    public static void main(String[] args) throws IOException, URISyntaxException, ClassNotFoundException, InterruptedException {
        //Result en el que concatenamos la información
        StringBuilder finalResult = new StringBuilder();
        // A relative path, so it is resolved against the working directory at run time.
        File commitFolder = new File("target" + File.separator + "classes");
        //Cargador de clases que nos va a permitir cargar el código que se quiere probar y los ficheros con datos para las pruebas
        @SuppressWarnings("resource")
        ClassLoader theirTests = new URLClassLoader(new URL[]{commitFolder.toURI().toURL(),
                ABDLocalTesterMain.class.getResource("/testfiles/").toURI().toURL()}, ClassLoader.getSystemClassLoader());
        // Load test classes
        theirTests.loadClass("eus.ehu.giigsi.abd.pruebas.ClassMethodTests");
        // Set once before the loop, so every suite below runs with this loader as its context
        // class loader.
        Thread.currentThread().setContextClassLoader(theirTests);

        for (String suite : testSuites) {
            LauncherDiscoveryRequest request = LauncherDiscoveryRequestBuilder.request()
                    .selectors(DiscoverySelectors.selectClass(suite))
                    .build();

            // Run the test
            Launcher launcher = LauncherFactory.create();
            launcher.discover(request);
            // A new listener per suite keeps one suite's results out of another's section of the
            // report.
            CustomTestResultListener listener = new CustomTestResultListener(suite);

            launcher.registerTestExecutionListeners(listener);
            launcher.execute(request);
            finalResult.append(listener.results());
        }

        System.out.println("******************************************************************************");
        System.out.println(finalResult);
        System.out.println("******************************************************************************");
    }
}

/*
 * Asserts that every map value equals its trimmed form, so no value has leading or trailing
 * whitespace.
 */
package eus.ehu.giigsi.abd.pruebas;

import java.util.Map;

import org.junit.jupiter.api.Assertions;

public class Utils
{
    public static void checkNoSpacesInValues(Map<String, String> parameters)
    {
        for (String k: parameters.keySet()) {
            Assertions.assertEquals(parameters.get(k), parameters.get(k).trim());
        }
    }

}

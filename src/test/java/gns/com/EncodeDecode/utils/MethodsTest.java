/*
 * Plain JUnit tests call the Methods singleton directly with action keys rather than spinner
 * labels, and with the empty third argument that ResultActivity also passes.
 */
package gns.com.EncodeDecode.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MethodsTest {

    private final Methods methods = Methods.getInstance();

    @Test
    public void unknownActionIsMethodNotFound() {
        assertEquals("method not found", methods.execMethod("rot13", "abc", ""));
    }

    @Test
    public void hex2ascDropsAnOddTrailingDigit() {
        // Hex is read in pairs: "48" gives 'H' and the lone trailing '6' is ignored.
        assertEquals("H", methods.execMethod("hex2asc", "486", ""));
    }

    @Test
    public void bin2ascOnBadBinaryEndsAsError() {
        assertEquals("error", methods.execMethod("bin2asc", "102", ""));
    }
}

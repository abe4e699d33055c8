/*
 * End-to-end tests of each conversion: every case types text on a fresh InputActivity, picks a
 * method, clicks a button, then builds ResultActivity from the intent InputActivity started and
 * reads the text it shows. They cover Base64 in both directions, number and text conversions with
 * their bad-input messages, the password generator, reversal, Caesar rotations and every hash of
 * "abc".
 */
package gns.com.EncodeDecode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

    /** Types text, picks the method, presses the button and returns what the result screen shows. */
    private static String result(String text, String label, int button) {
        // A fresh activity per call keeps a started intent from an earlier call from being read as
        // this call's result.
        InputActivity input = InputActivityTest.start(null);
        ((TextView) input.findViewById(R.id.txtmessage)).setText(text);
        InputActivityTest.pick(input, label);
        input.findViewById(button).performClick();
        // The intent is handed to ResultActivity unchanged, so the test exercises the same extras
        // the real screen receives.
        Intent started = shadowOf(input).getNextStartedActivity();
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, started).setup().get();
        return ((TextView) result.findViewById(R.id.txtresult)).getText().toString();
    }

    private static String convert(String text, String label) {
        return result(text, label, R.id.btnEncode);
    }

    @Test
    public void base64Encode() {
        // trim() is needed because Base64.DEFAULT ends the encoded text with a line break.
        assertEquals("SGVsbG8gV29ybGQ=", result("Hello World", "Base 64 Encode Decode", R.id.btnEncode).trim());
    }

    @Test
    public void base64Decode() {
        // The decoded text has no added line break, so it is compared without trimming.
        assertEquals("Hello World", result("SGVsbG8gV29ybGQ=", "Base 64 Encode Decode", R.id.btnDecode));
    }

    @Test
    public void conversionsAndTheirMessagesForBadInput() {
        // Each row is label, input, expected text; bad input yields a message rather than an
        // exception, e.g. "12" is not binary and "zz" is not hex. Worked: "0000101001101001"
        // splits into 00001010 (10, a newline) and 01101001 (105, 'i'), giving "\ni"; "1f" is 31,
        // shown as 11111 with no leading zeros.
        String[][] cases = {
                {"Binary to ASCII", "0000101001101001", "\ni"},
                {"ASCII to Hex", "H\ni", "48 0a 69 "},
                {"Hex to ASCII", "48 69", "Hi"},
                {"Binary to Hex", "1010", "a"},
                {"Hex to Binary", "1f", "11111"},
                {"Dec to Hex", "255", "ff"},
                {"Hex to Dec", "ff", "255"},
                {"Binary to Hex", "12", "This is not a binary number."},
                {"Hex to ASCII", "zz", "error"},
        };
        for (String[] c : cases) {
            // The failure message joins label and input so a failing row can be identified.
            assertEquals(c[0] + " " + c[1], c[2], convert(c[1], c[0]));
        }
    }

    @Test
    public void passwordGeneratorGivesTenCharactersOfItsSetEachRunAnew() {
        String first = convert("", "Password Generator");
        // The result must be exactly 10 characters, all from the listed set.
        assertTrue(first, first.matches("[abdefhiknrstyzABDEFGHKNQRSTYZ2-9]{10}"));
        // A second run must give a different password.
        assertNotEquals(first, convert("", "Password Generator"));
    }

    @Test
    public void backwards() {
        // The whole string is reversed, including the order of the words.
        assertEquals("fed cba", convert("abc def", "Backwards"));
    }

    @Test
    public void caesarBruteforceGivesAllTwentyFiveRotations() {
        // Rotations 1 to 25 come one per line; with 25, 'a' becomes 'z' and the later letters
        // wrap, so "abc" gives "zab".
        String[] lines = convert("abc", "Caesar Bruteforce").split("\n");
        assertEquals(25, lines.length);
        assertEquals("ROT-1: bcd", lines[0]);
        assertEquals("ROT-25: zab", lines[24]);
    }

    @Test
    public void everyHashGivesTheLowercaseHexDigest() {
        // Each label is paired with the lowercase hex digest expected for the input "abc".
        String[][] cases = {
                {"Hash: MD2", "da853b0d3f88d99b30283a69e6ded6bb"},
                {"Hash: MD4", "a448017aaf21d8525fc10ae87aa6729d"},
                {"Hash: MD5", "900150983cd24fb0d6963f7d28e17f72"},
                {"Hash: SHA1", "a9993e364706816aba3e25717850c26c9cd0d89d"},
                {"Hash: SHA-224", "23097d223405d8228642a477bda255b32aadbce4bda0b3f7e36c9da7"},
                {"Hash: SHA-256", "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"},
                {"Hash: SHA-384", "cb00753f45a35e8bb5a03d699ac65007272c32ab0eded1631a8b605a43ff5bed"
                        + "8086072ba1e7cc2358baeca134c825a7"},
                {"Hash: SHA-512", "ddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                        + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f"},
                {"Hash: RIPEMD 128", "c14a12199c66e4ba84636b0f69144c77"},
                {"Hash: RIPEMD 160", "8eb208f7e05d987a9b044a8e98c6b087f15a0bfc"},
                {"Hash: RIPEMD 256", "afbd6e228b9d8cbbcef5ca2d03e6dba10ac0bc7dcbe4680e1e42d2e975459b65"},
                {"Hash: RIPEMD 320", "de4c01b3054f8930a79d09ae738e92301e5a17085beffdc1b8d116713e74f82f"
                        + "a942d64cdbc4682d"},
                {"Hash: Tiger2", "f68d7bc5af4b43a06e048d7829560d4a9415658bb0b1f3bf"},
                {"Hash: Whirlpool", "4e2448a4c6f486bb16b6562c73b4020bf3043e3a731bce721ae1b303d97e6d4c"
                        + "7181eebdb6c57e277d0e34957114cbd6c797fc9d95d8b582d225292076d4eef5"},
                {"Hash: CRC32B", "352441c2"},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], convert("abc", c[0]));
        }
    }
}

/*
 * Passes text through encoders, number-base converters, a Caesar brute force, a password generator
 * and message digests, each chosen at run time by method name. One instance, built during class
 * initialization, fills a static ordered map from display labels to method names. A caller reads
 * that map with getEncList and hands a chosen name to execMethod, which finds a public method
 * taking two Strings and invokes it reflectively. Every public converter therefore has the same
 * (String, String) signature and returns a String, and most ignore the second argument. Private
 * helpers do whitespace trimming, letter rotation and pig-latin word rewriting.
 */
package gns.com.EncodeDecode.utils;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;

import org.bouncycastle.crypto.digests.MD2Digest;
import org.bouncycastle.crypto.digests.MD4Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.RIPEMD128Digest;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.RIPEMD256Digest;
import org.bouncycastle.crypto.digests.RIPEMD320Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA224Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.TigerDigest;
import org.bouncycastle.crypto.digests.WhirlpoolDigest;
import org.bouncycastle.util.Pack;
import org.bouncycastle.util.encoders.Hex;

/**
 * Encoding, decoding and hash methods.
 * exec a method dynamically by name and return result
 */
public class Methods {

    /**
     * Maps each display label to the name of the method execMethod should run; the LinkedHashMap
     * keeps insertion order, so iterating it yields the labels in the order the constructor adds
     * them.
     */
    private static Map<String, String> enclist = new LinkedHashMap<String, String>();
    /**
     * Declared after enclist so the map already exists when this constructor runs during static
     * initialization; with the two fields swapped, the constructor's first put would throw
     * NullPointerException.
     */
    private static Methods instance = new Methods();

    /**
     * Private, so the map is filled once, by the single static instance.
     */
    private Methods() {
        enclist.put("Base 64 Encode Decode", "b64enc");
        enclist.put("Binary to ASCII", "bin2asc");
        enclist.put("ASCII to Hex", "asc2hex");
        enclist.put("Hex to ASCII", "hex2asc");
        enclist.put("Binary to Hex", "bin2hex");
        enclist.put("Hex to Binary", "hex2bin");
        enclist.put("Dec to Hex", "dec2hex");
        enclist.put("Hex to Dec", "hex2dec");
        enclist.put("Password Generator", "genpassword");
        enclist.put("Backwards", "backwards");
        enclist.put("Caesar Bruteforce", "caesarbf");



        enclist.put("Hash: MD2", "md2");
        enclist.put("Hash: MD4", "md4");
        enclist.put("Hash: MD5", "md5");
        enclist.put("Hash: SHA1", "sha1");
        enclist.put("Hash: SHA-224", "sha224");
        enclist.put("Hash: SHA-256", "sha256");
        enclist.put("Hash: SHA-384", "sha384");
        enclist.put("Hash: SHA-512", "sha512");
        enclist.put("Hash: RIPEMD 128", "ripemd128");
        enclist.put("Hash: RIPEMD 160", "ripemd160");
        enclist.put("Hash: RIPEMD 256", "ripemd256");
        enclist.put("Hash: RIPEMD 320", "ripemd320");
        enclist.put("Hash: Tiger2", "tiger2");
        enclist.put("Hash: Whirlpool", "whirlpool");
        enclist.put("Hash: CRC32B", "crc32b");
    }

    /**
     * Runs the public method named methodname with arg and arg2 and returns its String result, or
     * a status text on failure. Both arguments must be non-null, because their runtime classes
     * select the method signature. A null argument throws NullPointerException out of this method,
     * since that exception is not caught.
     */
    public String execMethod(String methodname, String arg, String arg2) {
        Method method;
        // Returned unchanged only when invoke throws IllegalAccessException, which is logged but
        // does not overwrite the status.
        String status = "Invalid Input, Please check the text "+methodname;
        try {

            // getMethod finds public methods only, so private helpers such as rotation cannot be
            // reached by name and give "method not found".
            method = this.getClass().getMethod(methodname, arg.getClass(), arg2.getClass());

            if (method != null) {

                // Any exception thrown inside the target arrives wrapped in
                // InvocationTargetException and becomes "error". Examples are a
                // NumberFormatException from hex2asc on a non-hex pair, or a reflection exception
                // from tiger2.
                status = (String) method.invoke(this, arg, arg2);
            }

        } catch (IllegalAccessException ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
            status = "error";
        } catch (NoSuchMethodException ex) {
            status = "method not found";
        }
        return status;
    }

    /**
     * Converts a binary string to lowercase hex without leading zeros, e.g. "00001010" gives "a".
     * Input that is not binary, or longer than 31 significant bits, leaves the default message.
     */
    public String bin2hex(String code, String dummy) {
        String decoded = "This is not a binary number.";
        long binaryVal, remainder;
        try {
            // Long.parseLong rejects non-decimal text and more than 19 digits before the base-2
            // parse is tried.
            binaryVal = Long.parseLong(code);
            // every decimal digit must be 0 or 1
            while (binaryVal > 0) {
                remainder = (binaryVal % 10);
                if (remainder == 0 || remainder == 1);
                else {
                    break;
                }
                binaryVal = binaryVal / 10;
            }
            // This parse is what actually validates the input. A digit other than 0 or 1, or a
            // value over 2^31-1, throws here and keeps the default text.
            int hexVal = Integer.parseInt(code, 2);
            decoded = Integer.toHexString(hexVal);
        } catch (NumberFormatException ex) {
        }

        return decoded;
    }

    /**
     * Parses at most a signed int, so "7fffffff" becomes 31 ones while "ffffffff" overflows and
     * returns "error"; the result has no leading zeros.
     */
    public String hex2bin(String code, String dummy) {
        String decoded = "error";
        try {
            int a = Integer.parseInt(code, 16);
            decoded = Integer.toBinaryString(a);
        } catch (NumberFormatException ex) {
        }
        return decoded;
    }

    /**
     * For example, "0100100001101001" gives hex "4869", which becomes "Hi". For non-binary input,
     * the message text is passed on, and hex2asc then fails parsing "Th", so through execMethod
     * the result is "error".
     */
    public String bin2asc(String code, String dummy) {
        String hex = bin2hex(code,null);
        // A first byte under 0x10 gives a single hex digit; a 0 in front keeps hex2asc's pairs.
        if (hex.length() % 2 == 1) {
            hex = "0" + hex;
        }
        return hex2asc(hex,null);
    }

    /**
     * BigInteger has no size limit, so "ff" gives "255" and long inputs still convert. Empty or
     * non-hex input keeps the default text.
     */
    public String hex2dec(String code, String dummy) {
        String decoded = "Your binary code must be divisible by 8";
        try {
            BigInteger big = new BigInteger(code, 16);
            decoded = big.toString();
        } catch (NumberFormatException ex) {

        }

        return decoded;
    }

    /**
     * Accepts a sign, so "255" gives "ff" and "-255" gives "-ff"; anything that is not a decimal
     * integer returns "error".
     */
    public String dec2hex(String code, String dummy) {
        String decoded = "error";
        try {
            BigInteger big = new BigInteger(code);
            decoded = big.toString(16);
        } catch (NumberFormatException ex) {
        }
        return decoded;
    }

    public String asc2hex(String code, String dummy) {
        StringBuilder array = new StringBuilder();
        // getBytes uses the platform default charset, so a non-ASCII character may become several
        // hex pairs.
        byte chars[] = code.getBytes();
        for (int i = 0, len = chars.length; i < len; i++) {
            // The mask keeps bytes 0x80 and up positive, and each byte takes two digits, e.g. a
            // newline gives "0a", so hex2asc pairs them back. "Hi" gives "48 69 ".
            array.append(String.format("%02x", chars[i] & 0xFF));
            array.append(' ');
        }
        return array.toString();
    }

    /**
     * Reverses the string one UTF-16 char at a time; an empty string gives an empty string.
     */
    public String backwards(String code, String dummy) {
        StringBuilder array = new StringBuilder();
        for (int i = code.length() - 1; i >= 0; i--) {
            array.append(code.charAt(i));
        }
        return array.toString();
    }




    /*
     * Singleton Pattern
     */
    public static Methods getInstance() {
        // Always the same instance, created when the class is initialized.
        return instance;
    }

    /**
     * Only ASCII letters count, so accented letters are copied through pigLatin unchanged.
     */
    private static boolean isLetter(char ch) {
        return (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
    }

    private static String itrim(String source) {
        // Removes a single whitespace char that has word characters on both sides, e.g. "48 69"
        // becomes "4869"; a run of two or more spaces is left alone.
        return source.replaceAll("\\b\\s\\b", "");
    }

    private static String itrim_spaces2one(String source) {
        // Collapses a run of two or more whitespace chars between word characters into one space.
        return source.replaceAll("\\b\\s{2,}\\b", " ");
    }

    private static String lrtrim(String source) {
        return ltrim(rtrim(source));
    }

    private static String ltrim(String source) {
        return source.replaceAll("^\\s+", "");
    }

    /**
     * Copies each run of non-letters unchanged and rewrites each maximal run of letters with
     * pigWord, so "hi, you" becomes "i-hay, ou-yay".
     */
    private static String pigLatin(String s) {
        String result = "";
        int i = 0;


        while (i < s.length()) {

            while (i < s.length() && !isLetter(s.charAt(i))) {
                result += s.charAt(i);
                i++;
            }
            if (i >= s.length()) {
                break;
            }
            int wordStart = i;
            while (i < s.length() && isLetter(s.charAt(i))) {
                i++;
            }
            result += pigWord(s.substring(wordStart, i));
        }
        return result;
    }

    private static String pigWord(String s) {
        int vowel = firstVowel(s);
        // Moves the letters before the first vowel to the end, e.g. "string" has its vowel at 3
        // and gives "ing-stray". With no vowel, firstVowel returns 0, so "xyz" gives "xyz-ay".
        String result = s.substring(vowel) + "-" + s.substring(0, vowel) + "ay";
        return result;
    }

    private static int firstVowel(String s) {
        String sLower = s.toLowerCase();
        int result = 0;
        for (int i = 0; i < sLower.length(); i++) {
            if (sLower.charAt(i) == 'a' || sLower.charAt(i) == 'e'
                    || sLower.charAt(i) == 'i' || sLower.charAt(i) == 'o'
                    || sLower.charAt(i) == 'u') {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Shifts each ASCII letter forward by rot, wrapping at Z and keeping the original case, e.g.
     * 'z' with rot 3 gives 25+3=28, 28%26=2, 'C', then 'c'. Other characters pass through. rot
     * must be non-negative for the modulo to stay in range.
     */
    private String rotation(String text, int rot) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char ch, tmp = text.charAt(i);
            tmp = Character.toUpperCase(tmp);
            if ('A' <= tmp && tmp <= 'Z') {
                ch = (char) ((tmp - 'A' + rot) % 26 + 'A');
            } else {
                ch = tmp;
            }
            if (Character.isLowerCase(text.charAt(i))) {
                ch = Character.toLowerCase(ch);
            }
            builder.append(ch);
        }
        return builder.toString();
    }

    private static String rtrim(String source) {
        return source.replaceAll("\\s+$", "");
    }

    private static String trim(String str) {
        // Strips both ends first so that itrim sees only the inner single spaces, such as those
        // asc2hex puts between pairs.
        return itrim(ltrim(rtrim(str)));
    }

    /**
     * Lists shifts 1 to 25, one per line, skipping 0 and 26, which would reproduce the input.
     */
    public String caesarbf(String text, String dummy) {
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < 26; i++) {
            builder.append("ROT-").append(i).append(": ").append(rotation(text, i)).append("\n");
        }
        return builder.toString();
    }

    /**
     * Builds a 10-character password from a 37-character alphabet, each index drawn by
     * SecureRandom.nextInt(37), giving about 10 × 5.2 = 52 bits of randomness; both arguments are
     * ignored.
     */
    public String genpassword(String desc, String dummy) {
        char[] pwdchars = {'a', 'b', 'd', 'e', 'f', 'h', 'i', 'k', 'n', 'r', 's', 't', 'y', 'z', 'A', 'B', 'D', 'E', 'F', 'G', 'H', 'K', 'N', 'Q', 'R', 'S', 'T', 'Y', 'Z', '2', '3', '4', '5', '6', '7', '8', '9'};
        int pwdlength = 10;
        StringBuilder pwd = new StringBuilder();
        SecureRandom rnd;
        try {
            rnd = new SecureRandom();
            for (int i = 0; i < pwdlength; i++) {
                int index = rnd.nextInt(pwdchars.length);
                pwd.append(pwdchars[index]);
            }
        } catch (NumberFormatException ex) {
        }
        return pwd.toString();
    }

    /**
     * Returns the shared static map itself, so changes made by a caller are seen by every user of
     * this class.
     */
    public Map<String, String> getEncList() {
        return enclist;
    }

    /**
     * Turns each pair of hex digits into one char from 0 to 255. An odd final digit is dropped by
     * the loop bound, and a pair that is not hex throws NumberFormatException to the caller.
     */
    public String hex2asc(String code, String dummy) {
        StringBuilder array = new StringBuilder();
        // Removes the trailing and single inner spaces that asc2hex emits, so "48 69 " becomes
        // "4869".
        code = trim(code);
        for (int i = 0; i < code.length() - 1; i += 2) {
            String output = code.substring(i, i + 2);
            int n = Integer.parseInt(output, 16);
            array.append((char) n);
        }
        return array.toString();
    }

    // hash algorithms
    // use BouncyCastle library for hashes.
    public String md2(String text, String dummy) {

        MD2Digest digest = new MD2Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);

        return new String(Hex.encode(md));

    }

    /**
     * Same steps as md2 with MD4, a 16-byte digest.
     */
    public String md4(String text, String dummy) {
        MD4Digest digest = new MD4Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);

        return new String(Hex.encode(md));
    }

    /**
     * Same steps as md2 with MD5, a 16-byte digest, giving 32 hex characters.
     */
    public String md5(String text, String dummy) {
        MD5Digest digest = new MD5Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);

        return new String(Hex.encode(md));
    }

    /**
     * SHA-1 gives 20 bytes, so 40 hex characters.
     */
    public String sha1(String text, String dummy) {
        SHA1Digest digest = new SHA1Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);

        return new String(Hex.encode(md));
    }

    /**
     * SHA-224 gives 28 bytes, so 56 hex characters.
     */
    public String sha224(String text, String dummy) {
        SHA224Digest digest = new SHA224Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);

        return new String(Hex.encode(md));
    }

    /**
     * SHA-256 gives 32 bytes, so 64 hex characters.
     */
    public String sha256(String text, String dummy) {
        SHA256Digest digest = new SHA256Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);

        return new String(Hex.encode(md));
    }

    /**
     * SHA-384 gives 48 bytes, so 96 hex characters.
     */
    public String sha384(String text, String dummy) {
        SHA384Digest digest = new SHA384Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);

        return new String(Hex.encode(md));
    }

    /**
     * SHA-512 gives 64 bytes, so 128 hex characters.
     */
    public String sha512(String text, String dummy) {
        SHA512Digest digest = new SHA512Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);

        return new String(Hex.encode(md));
    }
    
    /**
     * RIPEMD-128 gives 16 bytes.
     */
    public String ripemd128(String text, String dummy) {
        RIPEMD128Digest digest = new RIPEMD128Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);
        
        return new String(Hex.encode(md));
    }
    
    /**
     * RIPEMD-160 gives 20 bytes.
     */
    public String ripemd160(String text, String dummy) {
        RIPEMD160Digest digest = new RIPEMD160Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);
        
        return new String(Hex.encode(md));
    }
    
    /**
     * RIPEMD-256 gives 32 bytes.
     */
    public String ripemd256(String text, String dummy) {
        RIPEMD256Digest digest = new RIPEMD256Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);
        
        return new String(Hex.encode(md));
    }
    
    /**
     * RIPEMD-320 gives 40 bytes.
     */
    public String ripemd320(String text, String dummy) {
        RIPEMD320Digest digest = new RIPEMD320Digest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);
        
        return new String(Hex.encode(md));
    }
    
    /**
     * Produces a 24-byte Tiger2 digest without calling doFinal, because doFinal would append
     * Tiger's own padding after this one.
     */
    public String tiger2(String text, String dummy) throws NoSuchFieldException, IllegalAccessException {
        TigerDigest digest = new TigerDigest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        // Tiger2 pads with 0x80 where Tiger pads with 0x01, and TigerDigest pads only as Tiger. So
        // the Tiger2 padding and the little-endian bit length go in as data, and the a, b, c words
        // are read once that last block is processed.
        byte[] pad = new byte[9 + (119 - input.length % 64) % 64];
        pad[0] = (byte) 0x80;
        // The bit count goes in the last 8 bytes, so a 3-byte input writes 24.
        Pack.longToLittleEndian((long) input.length << 3, pad, pad.length - 8);
        digest.update(pad, 0, pad.length);
        for (int i = 0; i < 3; i++) {
            // Reads the private fields "a", "b" and "c" in turn. If no such field exists,
            // NoSuchFieldException propagates, and through execMethod it becomes "error".
            Field word = TigerDigest.class.getDeclaredField("abc".substring(i, i + 1));
            word.setAccessible(true);
            // Each 64-bit word fills 8 bytes of md little-endian at offsets 0, 8 and 16, which
            // exactly fills the 24-byte array.
            Pack.longToLittleEndian(word.getLong(digest), md, i * 8);
        }
        
        return new String(Hex.encode(md));
    }
    
    /**
     * Whirlpool gives 64 bytes, so 128 hex characters.
     */
    public String whirlpool(String text, String dummy) {
        WhirlpoolDigest digest = new WhirlpoolDigest();
        // create a hash-size-qty bytes byte array
        byte[] md = new byte[digest.getDigestSize()];
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        digest.doFinal(md, 0);
        
        return new String(Hex.encode(md));
    }
        
    
    
    
    
    /**
     * Checksums the default-charset bytes of text with java.util.zip.CRC32; empty text gives
     * "00000000".
     */
    public String crc32b(String text, String dummy) {
        CRC32 digest = new CRC32();
        byte[] input = text.getBytes();
        digest.update(input, 0, input.length);
        // getValue holds the unsigned 32-bit checksum in a long, shown as eight hex digits.
        return String.format("%08x", digest.getValue());
    }
    
}

/*
 * Hashes the text's UTF-8 bytes with MD5 and returns the 16-byte digest as 32 lower-case hex
 * characters; a runtime without MD5 gets an IllegalStateException.
 */
package vn.vallatec.taxi.driver.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class md5 {

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String encodeMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            // Masking with 0xff keeps each byte in 0..255, so byte -1 prints as "ff" and every
            // byte gives exactly two hex digits.
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Provides AES/CBC string encryption with a fixed key and IV, plus two helpers that shuffle
 * characters. insertKey hides four characters inside a fixed string, and getRandomKey reads back
 * exactly the indices where they end up, so the pair returns those characters in reverse order.
 * encrypt Base64-encodes its ciphertext and decrypt expects that form. Neither cipher method
 * throws; any failure yields an empty string.
 */
package vn.vallatec.taxi.driver.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AuthenUtil {

    private static final String CIPHER_NAME = "AES/CBC/PKCS5PADDING";
    /**
     * Key length in characters that fixKey pads or truncates to; 16 bytes selects AES-128.
     */
    private static final int CIPHER_KEY_LEN = 16; //128 bits
    private static final String PRIVATE_KEY = "KEY_PLACEHOLDER0";
    private static final String PRIVATE_IV = "IV_PLACEHOLDER00";
    private static final String PRIVATE_ENCRYPT_STRING = "SALT_PLACEHOLDER";
    private static final int PRIVATE_POS_4 = 4;
    private static final int PRIVATE_POS_10 = 10;
    private static final int PRIVATE_POS_6 = 6;
    private static final int PRIVATE_POS_8 = 8;

    /**
     * Inserts the first four characters of the input into the fixed encrypt string
     * at positions 10, 8, 6 and 4.
     */
    public static String insertKey(String abc) {
        StringBuilder tmp = new StringBuilder();
        tmp.append(PRIVATE_ENCRYPT_STRING);
        // Only indices 0 to 3 act; extra characters are ignored and a shorter input inserts fewer.
        // Each insert lands left of the earlier ones and shifts them right: for "WXYZ" the final
        // indices are Z 4, Y 7, X 10, W 13. Inserting at 10 throws if the base string is shorter
        // than 10.
        for (int i = 0; i < abc.length(); i++) {
            char tmp1 = abc.charAt(i);
            if (i == 0) {
                tmp.insert(PRIVATE_POS_10, tmp1);
            }
            if (i == 1) {
                tmp.insert(PRIVATE_POS_8, tmp1);
            }
            if (i == 2) {
                tmp.insert(PRIVATE_POS_6, tmp1);
            }
            if (i == 3) {
                tmp.insert(PRIVATE_POS_4, tmp1);
            }
        }

        return tmp.toString();
    }

    /**
     * Builds a key from the characters at positions 4, 7, 10 and 13.
     */
    public static String getRandomKey(String tmp) {

        StringBuilder key_string = new StringBuilder();

        // A non-empty input shorter than 14 characters throws StringIndexOutOfBoundsException.
        if (StringUtils.isEmpty(tmp)) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder(tmp);

        // These are the indices insertKey fills, so on its output this gives the first four input
        // characters reversed, e.g. "ZYXW" for "WXYZ".
        key_string.append(stringBuilder.charAt(4));
        key_string.append(stringBuilder.charAt(7));
        key_string.append(stringBuilder.charAt(10));
        key_string.append(stringBuilder.charAt(13));

        return key_string.toString();

    }

    public static String decrypt(String textToDecrypt) {
        try {
            IvParameterSpec iv = new IvParameterSpec(PRIVATE_IV.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(PRIVATE_KEY.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] decrpytedArray = cipher.doFinal(Base64.decode(textToDecrypt));
            // Decodes with the platform default charset, the same one encrypt uses for
            // plainText.getBytes().
            String decrypted = new String(decrpytedArray);
            return decrypted;
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(String plainText) {
        try {
            IvParameterSpec iv = new IvParameterSpec(PRIVATE_IV.getBytes("UTF-8"));
            SecretKeySpec skeySpec = new SecretKeySpec(fixKey(PRIVATE_KEY).getBytes("UTF-8"), "AES");

            Cipher cipher = Cipher.getInstance(CIPHER_NAME);
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            // A null plainText throws here and the catch turns it into "".
            byte[] encrypted = cipher.doFinal(plainText.getBytes());

            return Base64.encode(encrypted);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Length is counted in characters, so the result is 16 UTF-8 bytes only when every character
     * is single-byte. A 13-character key gets "000" appended; a 20-character key keeps its first
     * 16.
     */
    private static String fixKey(String key) {
        if (key.length() < CIPHER_KEY_LEN) {
            int numPad = CIPHER_KEY_LEN - key.length();

            for (int i = 0; i < numPad; i++) {
                key += "0"; //0 pad to len 16 bytes
            }

            return key;

        }

        if (key.length() > CIPHER_KEY_LEN) {
            return key.substring(0, CIPHER_KEY_LEN); //truncate to 16 bytes
        }

        return key;
    }
}

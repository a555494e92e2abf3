/*
 * Hashes bytes with SHA-1 and renders the digest as lowercase hexadecimal, two characters per byte
 * with the high nibble first.
 */
package it.android.demi.elettronica.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha1Hex {

    private static String toHex(byte[] input) {

        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < input.length; i++) {
            // The loop runs twice per byte, first with the high nibble and then the low one; & 0xf
            // removes the sign bits left by the byte-to-int promotion, so byte 0xAB (-85) gives 10
            // and then 11, written as "ab".
            for (int k = (input[i] >>> 4) & 0xf, j = 0; j < 2; k = input[i] & 0xf, j++) {
                if ((k >= 0) && (k <= 9)) {
                    hexString.append((char)(k + '0'));
                } else {
                    // 'W' is 87, so nibbles 10 to 15 become 97 to 102, which are 'a' to 'f'.
                    hexString.append((char)(k + 'W'));
                }
            }
        }

        return hexString.toString();
    }

    public static String sha1Hex(byte[] input) {

        MessageDigest mDigest = null;
        try {
            mDigest = MessageDigest.getInstance("SHA-1");
            mDigest.reset();
            return toHex(mDigest.digest(input));
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }

        return toHex(null);
    }

}

package it.android.demi.elettronica.utils;

/**
 * Stand-in: the code feeds its hidden strings and keys through these methods. By the project's
 * rules they are not decoded here: every method hands its input back unchanged, so whatever needs
 * a hidden value (ad-blocker package names, the pinout server, signed tokens) gets no real one.
 */
public class ByteKeyUtils {

    public static byte[] decode(String data, int key) {
        return data.getBytes();
    }

    public static byte[] decode(byte[] data, int key) {
        return data;
    }

    public static byte[] decodeBytes(String data, int key) {
        return data.getBytes();
    }

    public static byte[] convert2(byte[] data, int key) {
        return data;
    }

    public static byte[] convert2(String data, int key) {
        return data.getBytes();
    }
}

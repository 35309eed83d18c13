/*
 * Repeating-key XOR over UTF-8 bytes, Base64-encoded without line breaks; applying the same XOR
 * with the same key again restores the bytes.
 */
package lorvoTo.objectSoftware.util.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encrypts text with a key: the UTF-8 bytes XORed with the key's bytes in turn, as Base64.
 */
public class CipherUtil {
    public static String encrypt(String key, String text) throws Exception {
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        if (keyBytes.length == 0) {
            // An empty key would make the modulo below divide by zero, so it is rejected first.
            throw new IllegalArgumentException("empty key");
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            // Key bytes repeat, so with a 3-byte key, text byte 4 uses key byte 4 % 3 = 1.
            bytes[i] ^= keyBytes[i % keyBytes.length];
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}

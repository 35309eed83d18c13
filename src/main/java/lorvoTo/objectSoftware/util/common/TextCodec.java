/*
 * One-call Base64 encoder; NO_WRAP keeps the output on one line, and a null text throws.
 */
package lorvoTo.objectSoftware.util.common;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes text as Base64 of its UTF-8 bytes, on one line.
 */
public class TextCodec {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}

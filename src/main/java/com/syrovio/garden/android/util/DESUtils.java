/*
 * Encrypts text with DES in ECB mode under a fixed built-in key and hex-encodes the cipher bytes.
 * With ECB and a fixed key the result is deterministic, so the same input always yields the same
 * string.
 */
package com.syrovio.garden.android.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES for the key the music-score pages check: desEncode gives the clientSecretKey sent with
 * the user id (clientId) in a score page's URL.
 */
public class DESUtils {

    /** 8-byte key shared with the score pages. */
    private static final String KEY = "msStaff8";

    /**
     * DES/ECB/PKCS5Padding of the UTF-8 text, as upper-case hex (safe in a URL).
     */
    public static String desEncode(String text) throws Exception {
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // The key string is taken as UTF-8 bytes; DESKeySpec needs at least 8 of them and uses the
        // first 8.
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generateSecret(new DESKeySpec(KEY.getBytes(StandardCharsets.UTF_8))));
        byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : encrypted) {
            // Two upper-case digits per byte. PKCS5 padding rounds up to 8-byte blocks, so a
            // 5-byte text gives 16 hex characters and an 8-byte text gives 32.
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}

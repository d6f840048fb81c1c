/*
 * encrypt turns UTF-8 text into Base64 cipher text, and decrypt reverses it. Both build a fresh
 * Cipher through cipher(), so calls share no state. key and iv are used as their UTF-8 bytes: the
 * key must come to 16, 24 or 32 bytes and the iv to 16, or init throws.
 */
package com.example.threelibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with PKCS5 padding; the cipher text travels as Base64.
 */
public class AesUtils {

    public static String encrypt(String key, String iv, String value) throws Exception {
        byte[] data = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the result on one line, with no line breaks inserted.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String iv, String value) throws Exception {
        // A wrong key or corrupted text typically fails the padding check and throws instead of
        // returning text.
        byte[] data = cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(Base64.decode(value, Base64.NO_WRAP));
        return new String(data, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, String iv) throws Exception {
        // Because CBC uses an iv, reusing one key and iv makes equal plain texts give equal cipher
        // texts.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}

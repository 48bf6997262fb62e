package com.gartavio.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads the update server's replies: Base64 text of a random 16-byte IV followed by the AES-CBC
 * (PKCS5 padding) cipher text, under a 256-bit key that is the SHA-256 of the key string.
 */
public class CryptLib {

    /**
     * Throws on malformed Base64, on input under 16 bytes and, usually, on a wrong key when the
     * padding check fails.
     */
    public String decryptCipherTextWithRandomIV(String cipherText, String key) throws Exception {
        byte[] data = Base64.decode(cipherText, Base64.DEFAULT);
        // Hashing lets a key string of any length give the 32 bytes AES-256 needs.
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(keyBytes, "AES"),
                new IvParameterSpec(Arrays.copyOfRange(data, 0, 16)));
        // Only the bytes after the IV are decrypted.
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }
}

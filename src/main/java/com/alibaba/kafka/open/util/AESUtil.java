/*
 * Encrypts and decrypts strings with AES-128 in GCM mode. The key is rebuilt on each call by
 * hashing the configured secret with SHA-256 and keeping the first 16 bytes. encrypt and decrypt
 * both get their Cipher from cipher, which reads the property every time, so changing the property
 * affects later calls and texts made under the old secret stop decrypting.
 */
package com.alibaba.kafka.open.util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.lang3.StringUtils;

/**
 * AES-GCM encryption of short secrets such as instance passwords. The key is derived from the
 * system property console.aes.key; the output is Base64 of a random 12-byte IV followed by the
 * cipher text.
 */
public class AESUtil {

    public static final String KEY_PROPERTY = "console.aes.key";

    private static final int IV_LENGTH = 12;

    /**
     * The 128-bit authentication tag is appended to the cipher text by doFinal, and decrypt
     * rejects any text whose tag does not match.
     */
    private static final int TAG_BITS = 128;

    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Null gives null.
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return null;
        }
        try {
            // A new random IV per call makes the same plain text encrypt differently each time.
            // Example: 5 UTF-8 bytes give 5 + 16 tag = 21 cipher bytes, plus the 12-byte IV is 33
            // bytes, or 44 Base64 characters.
            byte[] iv = new byte[IV_LENGTH];
            RANDOM.nextBytes(iv);
            byte[] cipherText = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(ByteBuffer.allocate(iv.length + cipherText.length)
                    .put(iv).put(cipherText).array());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("encrypt failed", e);
        }
    }

    /**
     * Null gives null. Text not made by encrypt with the same key throws IllegalStateException.
     */
    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return null;
        }
        try {
            byte[] all = Base64.getDecoder().decode(encrypted);
            // A text of 12 bytes or fewer has no cipher bytes after the IV.
            if (all.length <= IV_LENGTH) {
                throw new IllegalStateException("decrypt failed: text too short");
            }
            byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(all, IV_LENGTH))
                    .doFinal(all, IV_LENGTH, all.length - IV_LENGTH);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("decrypt failed", e);
        }
    }

    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        String secret = System.getProperty(KEY_PROPERTY);
        if (StringUtils.isEmpty(secret)) {
            throw new IllegalStateException("system property " + KEY_PROPERTY + " is not set");
        }
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(TAG_BITS, iv));
        return cipher;
    }
}

/*
 * Encrypts and decrypts text with Triple-DES, keyed by the UTF-8 bytes of the configured key
 * string, carrying ciphertext as Base64. Each call builds its own Cipher, because a Cipher
 * instance holds per-operation state and is not thread-safe. The two directions fail differently:
 * encrypt wraps any security error in IllegalStateException, while decrypt turns a rejected key,
 * bad Base64 or bad padding into null.
 */
package com.ralronix.boot.util.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Triple-DES (DESede/ECB/PKCS5Padding) with the 24-byte key of app.encrypt.des3.key; Base64 text.
 */
@Component
public class Des3Encryptor {

    @Value("${app.encrypt.des3.key}")
    private String key;

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that encrypt gave this value, or null when the value is not one it gave. */
    public String decrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
            // The catch does not cover a null text; decoding null throws NullPointerException.
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}

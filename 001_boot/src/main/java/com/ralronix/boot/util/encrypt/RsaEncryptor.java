/*
 * Encrypts text with the configured RSA public key and returns Base64; nothing here decrypts. The
 * key string is Base64-decoded and parsed anew on every call.
 */
package com.ralronix.boot.util.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * RSA (PKCS#1 padding) with the Base64 X.509 public key of app.encrypt.rsa.public-key; Base64 text.
 */
@Component
public class RsaEncryptor {

    @Value("${app.encrypt.rsa.public-key}")
    private String publicKey;

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // PKCS#1 padding limits input to the key length in bytes minus 11, e.g. 245 UTF-8
            // bytes for a 2048-bit key; longer text fails in doFinal and surfaces as
            // IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

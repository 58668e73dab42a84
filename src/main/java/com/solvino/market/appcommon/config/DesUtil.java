/*
 * Encrypts and decrypts text with DESede in ECB mode with PKCS5 padding, storing the ciphertext as
 * Base64. Each method builds a fresh cipher from the UTF-8 bytes of the given key string. Any
 * exception, including a bad key length or null input, is logged and turned into a null return.
 */
package com.solvino.market.appcommon.config;

import com.solvino.market.appcommon.utils.LogUtil;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class DesUtil {
    public static final String DES_DEFAULT_KEY = "REPLACE_WITH_24_BYTE_KEY";
    private static final String DESEDE = "DESede";
    /**
     * With PKCS5 padding the ciphertext is always a whole number of 8-byte blocks. A 5-byte input
     * pads to 8 bytes, which become 12 Base64 characters. An exact 8-byte input gains a full
     * padding block, giving 16 bytes and 24 characters.
     */
    private static final String DESEDE_PADDING = "DESede/ECB/PKCS5Padding";
    private static final String LOGGER = DesUtil.class.getName();
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    public static String encrypt(final String encryptCode, final String oldData) {
        try {
            // The key string's UTF-8 bytes are used directly as the key material. A length the
            // provider rejects fails at init and ends in the catch.
            SecretKeySpec desKey = new SecretKeySpec(encryptCode.getBytes(UTF8_CHARSET), DESEDE);
            Cipher cipher = Cipher.getInstance(DESEDE_PADDING);
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            byte[] newData = cipher.doFinal(oldData.getBytes(UTF8_CHARSET));
            return new String(Base64.encodeBase64(newData), UTF8_CHARSET);
        } catch (Exception e) {
            LogUtil.e(LOGGER, "DesUtil TripleDES encrypt data error.");
            // Callers must expect null as the failure result rather than an exception.
            return null;
        }
    }

    public static String decrypt(final String encryptCode, final String newData) {
        try {
            SecretKeySpec desKey = new SecretKeySpec(encryptCode.getBytes(UTF8_CHARSET), DESEDE);
            Cipher cipher = Cipher.getInstance(DESEDE_PADDING);
            cipher.init(Cipher.DECRYPT_MODE, desKey);
            // The input is Base64-decoded before decryption. A wrong key or altered text usually
            // fails the padding check and returns null.
            byte oldData[] = cipher.doFinal(Base64.decodeBase64(newData.getBytes(UTF8_CHARSET)));
            return new String(oldData, UTF8_CHARSET);
        } catch (Exception e) {
            LogUtil.e(LOGGER, "DesUtil TripleDES decrypt data error.");
            return null;
        }

    }
}

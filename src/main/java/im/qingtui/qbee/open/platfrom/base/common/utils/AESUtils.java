/*
 * Encrypts a string with AES, using the UTF-8 bytes of a secret as the key, and returns the
 * ciphertext as Base64 text.
 */
package im.qingtui.qbee.open.platfrom.base.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    /**
     * AES/ECB/PKCS5Padding, the secret's bytes as key; Base64.
     */
    public static String encrypt(String content, String secret) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // A secret whose UTF-8 form is not 16, 24 or 32 bytes is rejected here and comes out
            // as IllegalStateException.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"));
            // Padding rounds up to whole 16-byte blocks, so a 5-byte content gives 16 bytes, which
            // Base64 turns into 24 characters.
            return Base64.getEncoder().encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}

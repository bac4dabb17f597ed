package data;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps the PIN check of PinCodeActivity. encrypt seals the user id with a key made from the PIN
 * (PBKDF2 over a random salt, AES/GCM), so the PIN itself is never stored; decrypt opens the stored
 * value with the PIN typed in, and gives "" when that PIN is wrong (the GCM tag does not verify).
 * The stored form is Base64(salt | iv | sealed id).
 */
public final class CompletedTitleDao {

    private static final int SALT_LENGTH = 16;
    private static final int IV_LENGTH = 12;
    private static final int ITERATIONS = 10000;
    private static final int KEY_BITS = 256;

    private CompletedTitleDao() {
    }

    public static String encrypt(String pin, String userId) {
        try {
            SecureRandom random = new SecureRandom();
            byte[] salt = new byte[SALT_LENGTH];
            byte[] iv = new byte[IV_LENGTH];
            random.nextBytes(salt);
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, keyFor(pin, salt), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(userId.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[SALT_LENGTH + IV_LENGTH + sealed.length];
            System.arraycopy(salt, 0, out, 0, SALT_LENGTH);
            System.arraycopy(iv, 0, out, SALT_LENGTH, IV_LENGTH);
            System.arraycopy(sealed, 0, out, SALT_LENGTH + IV_LENGTH, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("PIN cipher unavailable", e);
        }
    }

    public static String decrypt(String pin, String stored) {
        try {
            byte[] in = Base64.decode(stored, Base64.NO_WRAP);
            if (in.length <= SALT_LENGTH + IV_LENGTH) {
                return "";
            }
            byte[] salt = new byte[SALT_LENGTH];
            System.arraycopy(in, 0, salt, 0, SALT_LENGTH);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keyFor(pin, salt), new GCMParameterSpec(128, in, SALT_LENGTH, IV_LENGTH));
            byte[] id = cipher.doFinal(in, SALT_LENGTH + IV_LENGTH, in.length - SALT_LENGTH - IV_LENGTH);
            return new String(id, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    private static SecretKeySpec keyFor(String pin, byte[] salt) throws GeneralSecurityException {
        PBEKeySpec spec = new PBEKeySpec(pin.toCharArray(), salt, ITERATIONS, KEY_BITS);
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}

package cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC field cipher: the key is the SHA-256 of the configured key. Each value is enciphered under
 * its own random IV, stored as RANDOM_IV_PREFIX and the Base64 text of the IV and the cipher text.
 * Values stored without the prefix were enciphered under the first 16 bytes of the SHA-256 of the
 * configured IV, and are still read with it.
 */
public class DefaultStringCipher implements StringCipher {
    private static final String RANDOM_IV_PREFIX = "iv:";
    private static final int IV_LENGTH = 16;

    private SecretKeySpec key;
    private IvParameterSpec iv;

    public void initialize(String key, String iv) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            this.key = new SecretKeySpec(digest.digest(key.getBytes(StandardCharsets.UTF_8)), "AES");
            this.iv = new IvParameterSpec(Arrays.copyOf(digest.digest(iv.getBytes(StandardCharsets.UTF_8)), 16));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void initForDatabase(String dbName, String dbKey) {
        initialize(dbKey, dbName);
    }

    @Override
    public String encrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] valueIv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(valueIv);
            byte[] sealed = cipher(Cipher.ENCRYPT_MODE, new IvParameterSpec(valueIv)).doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(valueIv, IV_LENGTH + sealed.length);
            System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
            return RANDOM_IV_PREFIX + Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A value that is not this cipher's output, such as text stored before encryption, comes back
     * unchanged.
     */
    @Override
    public String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            if (value.startsWith(RANDOM_IV_PREFIX)) {
                byte[] in = Base64.decode(value.substring(RANDOM_IV_PREFIX.length()), Base64.NO_WRAP);
                return new String(cipher(Cipher.DECRYPT_MODE, new IvParameterSpec(in, 0, IV_LENGTH)).doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return value;
        }
    }

    private Cipher cipher(int mode, IvParameterSpec iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, key, iv);
        return cipher;
    }
}

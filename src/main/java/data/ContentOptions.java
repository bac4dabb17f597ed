/*
 * Turns a stored file into a plain stream. create derives an AES key from the resource id and the
 * device id and key, or returns an EmptyDataProvider with no key. wrapOutput prefixes a random IV
 * and ciphers what follows, and Entry reads that IV back before deciphering. A null key makes
 * every path pass bytes through, so one class serves both modes.
 */
package data;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reads and writes the stored files of one resource. With encryption on, every file is AES/CTR
 * ciphered with a key made from the resource id and the device's id and key, and starts with its
 * own random 16-byte IV; otherwise (EmptyDataProvider) files pass through unchanged.
 */
public class ContentOptions {
    private static final int IV_LENGTH = 16;

    private final SecretKeySpec key;

    protected ContentOptions(SecretKeySpec key) {
        this.key = key;
    }

    public static ContentOptions create(boolean encrypted, String resourceId, String deviceId, String deviceKey) {
        if (!encrypted) {
            return new EmptyDataProvider();
        }
        try {
            // The three parts joined with ':' are hashed; the first 16 of the 32 SHA-256 bytes
            // make an AES-128 key, so the same resource and device always give the same key.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                    (resourceId + ":" + deviceId + ":" + deviceKey).getBytes(StandardCharsets.UTF_8));
            return new ContentOptions(new SecretKeySpec(Arrays.copyOf(digest, 16), "AES"));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Cipher cipher(int mode, byte[] iv) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, key, new IvParameterSpec(iv));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public OutputStream wrapOutput(OutputStream out) throws IOException {
        if (key == null) {
            return out;
        }
        // A fresh IV for each file is written in the clear before the cipher stream; the caller
        // must close the returned stream so the file gets the final bytes.
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        out.write(iv);
        return new CipherOutputStream(out, cipher(Cipher.ENCRYPT_MODE, iv));
    }

    private InputStream wrapInput(InputStream in) throws IOException {
        if (key == null) {
            return in;
        }
        byte[] iv = new byte[IV_LENGTH];
        int read = 0;
        // read may return fewer bytes than asked, so this loops until all 16 IV bytes are in;
        // reaching end of file first means the file is too short to hold its header.
        while (read < IV_LENGTH) {
            int n = in.read(iv, read, IV_LENGTH - read);
            if (n < 0) {
                throw new IOException("Stored file is shorter than its header");
            }
            read += n;
        }
        return new CipherInputStream(in, cipher(Cipher.DECRYPT_MODE, iv));
    }

    public Entry getEntry(File file) {
        return new Entry(file);
    }

    /**
     * One stored file, read back as plain content.
     */
    public class Entry {
        private final File file;

        Entry(File file) {
            this.file = file;
        }

        public InputStream getStream() {
            FileInputStream in = null;
            try {
                in = new FileInputStream(file);
                // On any failure the file stream is closed before the error is rethrown unchecked,
                // so a bad header leaves no open file.
                return wrapInput(in);
            } catch (IOException e) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeError) {
                        e.addSuppressed(closeError);
                    }
                }
                throw new UncheckedIOException(e);
            }
        }

        /**
         * The plain length: CTR keeps the size, so only the IV header is left out.
         */
        public long getLength() {
            if (!file.exists()) {
                throw new UncheckedIOException(new IOException("No such file: " + file));
            }
            // A ciphered file is the plain length plus the IV, so a 116-byte file gives 100; a
            // file shorter than 16 bytes gives 0, not a negative length.
            return key == null ? file.length() : Math.max(0, file.length() - IV_LENGTH);
        }
    }
}

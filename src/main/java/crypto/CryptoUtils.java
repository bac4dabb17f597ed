package crypto;

/**
 * Stand-in: the certificate pinning keys (string resources PUBLIC_KEY and SECOND_PUBLIC_KEY) are
 * hidden strings that this project does not decode. The resources are left empty, so the network
 * module never asks for a key and no pinning is set up; decoding one is refused.
 */
public final class CryptoUtils {

    private CryptoUtils() {
    }

    public static String decrypt(String seed, String encoded, int keyLength) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}

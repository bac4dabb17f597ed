package cipher;

/**
 * Enciphers single text values of the local databases: what encrypt returns, decrypt turns back
 * into the plain value.
 */
public interface StringCipher {
    void initForDatabase(String dbName, String dbKey);

    String encrypt(String value);

    String decrypt(String value);
}

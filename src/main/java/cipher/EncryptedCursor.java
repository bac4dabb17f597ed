package cipher;

import android.database.Cursor;
import android.database.CursorWrapper;

/**
 * Reads the encrypted columns (see EntryUtils) of the wrapped cursor as plain values.
 */
public class EncryptedCursor extends CursorWrapper {
    private final StringCipher cipher;

    public EncryptedCursor(Cursor cursor, StringCipher cipher) {
        super(cursor);
        this.cipher = cipher;
    }

    @Override
    public String getString(int columnIndex) {
        String value = super.getString(columnIndex);
        return EntryUtils.isEncrypted(getColumnName(columnIndex)) ? cipher.decrypt(value) : value;
    }

    @Override
    public int getInt(int columnIndex) {
        if (!EntryUtils.isEncrypted(getColumnName(columnIndex)) || isNull(columnIndex)) {
            return super.getInt(columnIndex);
        }
        return Integer.parseInt(getString(columnIndex));
    }
}

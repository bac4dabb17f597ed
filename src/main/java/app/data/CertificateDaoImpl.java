/*
 * Persists certificate rows in the certificates table and exposes them as a Flow that re-runs its
 * query whenever that table changes. Writes go through an insertion adapter that replaces any row
 * with the same key, converting the certificate name with FieldEncryptor.encryptToString before
 * binding. Reads hand the stored name text to FieldEncryptor.encrypt to rebuild the
 * DecryptedString the entity holds. The encryptor is fetched lazily from the database's type
 * converters and cached in one field that both the write and read paths use.
 */
package app.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.CertificateEntity;
import kotlinx.coroutines.flow.Flow;
import persistent.DecryptedString;
import persistent.FieldEncryptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public final class CertificateDaoImpl implements ItemListSource {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CertificateEntity> __insertionAdapterOfCertificateEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Null until the first call to __fieldEncryptor(), which fills it and keeps it for later binds
   * and reads.
   */
  private FieldEncryptor __fieldEncryptor;

  public CertificateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCertificateEntity = new EntityInsertionAdapter<CertificateEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: saving an entity whose id already exists overwrites that row instead of
        // failing the insert.
        return "INSERT OR REPLACE INTO `certificates` (`id`,`certificate_name`,`certificateDateCreated`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CertificateEntity entity) {
        if (entity.getCertificateId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getCertificateId());
        }
        // The name is bound as whatever encryptToString returns; a null result is stored as SQL
        // NULL rather than passed to bindString.
        final String _tmp = __fieldEncryptor().encryptToString(entity.getCertificateName());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getCertificateDateCreated() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getCertificateDateCreated());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM certificates ";
        return _query;
      }
    };
  }

  @Override
  public void saveItems(final List<CertificateEntity> items) {
    // Room throws here if this is called inside a suspending transaction, since the method blocks
    // the calling thread.
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if any insert throws, endTransaction runs without
    // the success flag and none of the list is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCertificateEntity.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<CertificateEntity>> observeItems() {
    final String _sql = "Select * from certificates";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call() each time the certificates table is invalidated and emits a fresh list;
    // the shared query statement is released only when this Callable is finalized.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"certificates"}, new Callable<List<CertificateEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CertificateEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query, so the column order of SELECT *
          // does not matter; a missing column throws.
          final int _cursorIndexOfCertificateId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCertificateName = CursorUtil.getColumnIndexOrThrow(_cursor, "certificate_name");
          final int _cursorIndexOfCertificateDateCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "certificateDateCreated");
          final List<CertificateEntity> _result = new ArrayList<CertificateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CertificateEntity _item;
            final String _tmpCertificateId;
            if (_cursor.isNull(_cursorIndexOfCertificateId)) {
              _tmpCertificateId = null;
            } else {
              _tmpCertificateId = _cursor.getString(_cursorIndexOfCertificateId);
            }
            final String _tmpCertificateName;
            if (_cursor.isNull(_cursorIndexOfCertificateName)) {
              _tmpCertificateName = null;
            } else {
              _tmpCertificateName = _cursor.getString(_cursorIndexOfCertificateName);
            }
            // The stored name text, which may be null, goes to FieldEncryptor.encrypt to produce
            // the DecryptedString passed to the entity.
            final DecryptedString _tmpCertificateName1 = __fieldEncryptor().encrypt(_tmpCertificateName);
            final String _tmpCertificateDateCreated;
            if (_cursor.isNull(_cursorIndexOfCertificateDateCreated)) {
              _tmpCertificateDateCreated = null;
            } else {
              _tmpCertificateDateCreated = _cursor.getString(_cursorIndexOfCertificateDateCreated);
            }
            _item = new CertificateEntity(_tmpCertificateId,_tmpCertificateName1,_tmpCertificateDateCreated);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when mapping a row throws.
          _cursor.close();
        }
      }
    });
  }

  /**
   * synchronized so concurrent binds and reads perform the converter lookup once and all get the
   * same instance.
   */
  private synchronized FieldEncryptor __fieldEncryptor() {
    if (__fieldEncryptor == null) {
      __fieldEncryptor = __db.getTypeConverter(FieldEncryptor.class);
    }
    return __fieldEncryptor;
  }

  /**
   * Lists FieldEncryptor as the one type converter this store needs the database to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(FieldEncryptor.class);
  }
}

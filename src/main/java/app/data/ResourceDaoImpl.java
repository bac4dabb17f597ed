/*
 * Writes resources rows one at a time, deletes them in bulk by content id, and looks up a
 * resourceID for a content id. Inserts replace any row with the same key and pass packageUrl
 * through the lazily cached FieldEncryptor, while the other columns are bound unchanged. Each
 * write runs in its own transaction; the lookup reads outside one.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.ResourceEntity;
import persistent.FieldEncryptor;

import java.util.Arrays;
import java.util.List;

public final class ResourceDaoImpl implements PreferenceStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ResourceEntity> __insertionAdapterOfResourceEntity;

  private FieldEncryptor __fieldEncryptor;

  public ResourceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResourceEntity = new EntityInsertionAdapter<ResourceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a resource with an existing key overwrites the earlier row instead of
        // failing.
        return "INSERT OR REPLACE INTO `resources` (`canDownload`,`canStream`,`contentID`,`contentType`,`deviceType`,`packageUrl`,`resourceID`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ResourceEntity resourceentity) {
        // canDownload and canStream are ints and are always bound, never NULL.
        statement.bindLong(1, resourceentity.getCanDownload());
        statement.bindLong(2, resourceentity.getCanStream());
        if (resourceentity.getContentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, resourceentity.getContentId());
        }
        if (resourceentity.getContentType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, resourceentity.getContentType());
        }
        if (resourceentity.getDeviceType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, resourceentity.getDeviceType());
        }
        // packageUrl is the only converted column; a null result binds NULL.
        final String _tmp = __fieldEncryptor().encryptToString(resourceentity.getPackageUrl());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        if (resourceentity.getResourceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, resourceentity.getResourceId());
        }
      }
    };
  }

  @Override
  public String getValue(final String key) {
    // Returns the resourceID of the first matching row. The query has no ORDER BY, so when one
    // contentID has several resources, which one comes first is not fixed by the query. No match
    // and a NULL resourceID both return null.
    final String _sql = "SELECT resourceID FROM resources WHERE contentID = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteKeys(final List<String> keys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per key, so two keys build "IN (?,?)"; a null key binds NULL and matches no
    // row.
    _stringBuilder.append("DELETE FROM resources WHERE contentID IN (");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on every call because the placeholder count varies with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveConfig(final ResourceEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single resource is written per transaction; if the insert throws, the transaction ends
      // without the success flag.
      __insertionAdapterOfResourceEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Lazy, synchronized lookup of the database's FieldEncryptor, cached for later binds.
   */
  private synchronized FieldEncryptor __fieldEncryptor() {
    if (__fieldEncryptor == null) {
      __fieldEncryptor = __db.getTypeConverter(FieldEncryptor.class);
    }
    return __fieldEncryptor;
  }

  /**
   * FieldEncryptor is the one converter this store needs from the database.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(FieldEncryptor.class
    );
  }
}

/*
 * Inserts or replaces single rows of `titlesTagsRelationship`, each in its own transaction, and
 * deletes all of them. The prerequisites list is joined into one text column by a FieldEncryptor
 * that is fetched from the database the first time a row is bound.
 */
package app.data;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.TitleTagRelationshipEntity;
import persistent.FieldEncryptor;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TitleTagDaoImpl implements SessionStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TitleTagRelationshipEntity> __insertionAdapterOfTitleTagRelationshipEntity;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private FieldEncryptor __fieldEncryptor;

  public TitleTagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTitleTagRelationshipEntity = new EntityInsertionAdapter<TitleTagRelationshipEntity>(__db) {
      @Override
      public String createQuery() {
        // Uses OR REPLACE, so a conflicting existing row is deleted and replaced instead of making
        // the insert fail.
        return "INSERT OR REPLACE INTO `titlesTagsRelationship` (`parentId`,`childID`,`position`,`prerequisites`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement smt,
          TitleTagRelationshipEntity value) {
        if (value.getParentId() == null) {
          smt.bindNull(1);
        } else {
          smt.bindString(1, value.getParentId());
        }
        if (value.getChildID() == null) {
          smt.bindNull(2);
        } else {
          smt.bindString(2, value.getChildID());
        }
        smt.bindLong(3, value.getPosition());
        final String _tmp;
        // Binding the first row triggers the converter lookup. A null joined value is stored as
        // SQL NULL.
        _tmp = __getConverters().joinList(value.getPrerequisites());
        if (_tmp == null) {
          smt.bindNull(4);
        } else {
          smt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM titlesTagsRelationship";
        return query;
      }
    };
  }

  // The entity is inserted inside its own transaction. If the insert throws, the transaction is
  // not marked successful and is rolled back.
  @Override
  public void saveSession(final TitleTagRelationshipEntity parentName) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTitleTagRelationshipEntity.insert(parentName);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released in finally, after the transaction ends, even if the delete
    // fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Lazily fetched and synchronized, so concurrent first binds store a single instance.
  private synchronized FieldEncryptor __getConverters() {
    if (__fieldEncryptor == null) {
      __fieldEncryptor = __db.getTypeConverter(FieldEncryptor.class);
    }
    return __fieldEncryptor;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(FieldEncryptor.class);
  }
}

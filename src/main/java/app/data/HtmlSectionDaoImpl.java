/*
 * saveSetting deletes every homeHtmlSection row and inserts the new entity in a single
 * transaction, so if the insert throws, the delete is rolled back as well. observeSettings emits
 * the converted URL of the first row, or null when the table is empty, and emits again whenever
 * the table changes. The FieldEncryptor used on both paths is fetched from the database on first
 * use and cached.
 */
package app.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.HtmlSectionEntity;
import kotlinx.coroutines.flow.Flow;
import persistent.DecryptedString;
import persistent.FieldEncryptor;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Stores the home HTML section URL; saving replaces the stored one. The URL passes through
 * FieldEncryptor on write and on read.
 */
public final class HtmlSectionDaoImpl implements SettingsStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HtmlSectionEntity> __insertionAdapterOfHtmlSectionEntity;

  private FieldEncryptor __fieldEncryptor;

  public HtmlSectionDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHtmlSectionEntity = new EntityInsertionAdapter<HtmlSectionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL instead of 0.
        return "INSERT OR ABORT INTO `homeHtmlSection` (`htmlUrl`,`_id`) VALUES (?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HtmlSectionEntity entity) {
        final String _tmp = __fieldEncryptor().encryptToString(entity.getHtmlUrl());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getId());
      }
    };
  }

  @Override
  public void saveSetting(final HtmlSectionEntity settings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // execSQL on the writable database runs inside the same transaction as the insert below, so
      // the two steps succeed or fail together.
      __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM homeHtmlSection");
      __insertionAdapterOfHtmlSectionEntity.insert(settings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<DecryptedString> observeSettings() {
    final String _sql = "Select homeHtmlSection.htmlUrl From homeHtmlSection";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"homeHtmlSection"}, new Callable<DecryptedString>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public DecryptedString call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final DecryptedString _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // The stored text goes through FieldEncryptor.encrypt to give the emitted
            // DecryptedString; when there is no row, the Flow emits null.
            _result = __fieldEncryptor().encrypt(_tmp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Cached after the first lookup; synchronized so concurrent callers share one instance.
   */
  private synchronized FieldEncryptor __fieldEncryptor() {
    if (__fieldEncryptor == null) {
      __fieldEncryptor = __db.getTypeConverter(FieldEncryptor.class);
    }
    return __fieldEncryptor;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(FieldEncryptor.class
    );
  }
}

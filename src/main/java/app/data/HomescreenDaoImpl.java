/*
 * Stores homescreen entries and publishes the table as a Flow that re-runs its query whenever the
 * table changes. saveEntry adds one entity through an insertion adapter that aborts on conflict,
 * and clearAll empties the table with one shared DELETE statement. observeList maps every row back
 * into a HomeItemEntity and sets the row id separately through setIndex. No column goes through a
 * type converter, so getRequiredConverters reports none.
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

import app.data.entity.HomeItemEntity;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class HomescreenDaoImpl implements EntryListStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HomeItemEntity> __insertionAdapterOfHomeItemEntity;

  /**
   * Compiled once and reused across clearAll calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public HomescreenDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHomeItemEntity = new EntityInsertionAdapter<HomeItemEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: an insert that breaks a constraint throws instead of replacing a row.
        // nullif(?, 0) turns an index of 0 into NULL, so this insert never writes 0 into _id.
        return "INSERT OR ABORT INTO `homescreen` (`limitvalue`,`next`,`offsetvalue`,`position`,`previous`,`tagId`,`totalvalue`,`type`,`_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, HomeItemEntity homescreens) {
        statement.bindLong(1, homescreens.getLimitValue());
        if (homescreens.getNext() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, homescreens.getNext());
        }
        statement.bindLong(3, homescreens.getOffsetValue());
        statement.bindLong(4, homescreens.getPosition());
        if (homescreens.getPrevious() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, homescreens.getPrevious());
        }
        if (homescreens.getTagId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, homescreens.getTagId());
        }
        statement.bindLong(7, homescreens.getTotalValue());
        if (homescreens.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, homescreens.getType());
        }
        // The index is bound last, matching the position of _id in the column list.
        statement.bindLong(9, homescreens.getIndex());
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM homescreen ";
        return _query;
      }
    };
  }

  @Override
  public void clearAll() {
    // Deletes every row in one transaction; the shared statement returns to the pool in finally
    // even if the delete throws.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public Flow<List<HomeItemEntity>> observeList() {
    final String _sql = "SELECT * FROM homescreen";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs call() whenever homescreen is invalidated and emits a new list; the query
    // statement is released when the Callable is finalized.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"homescreen"}, new Callable<List<HomeItemEntity>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<HomeItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLimitValue = CursorUtil.getColumnIndexOrThrow(_cursor, "limitvalue");
          final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
          final int _cursorIndexOfOffsetValue = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetvalue");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "previous");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
          final int _cursorIndexOfTotalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "totalvalue");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // Presized from the row count; an empty table yields an empty list.
          final List<HomeItemEntity> _result = new ArrayList<HomeItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final HomeItemEntity _item;
            final int _tmpLimitValue;
            // limitvalue, offsetvalue, position and totalvalue are read as plain ints with no null
            // check.
            _tmpLimitValue = _cursor.getInt(_cursorIndexOfLimitValue);
            final String _tmpNext;
            if (_cursor.isNull(_cursorIndexOfNext)) {
              _tmpNext = null;
            } else {
              _tmpNext = _cursor.getString(_cursorIndexOfNext);
            }
            final int _tmpOffsetValue;
            _tmpOffsetValue = _cursor.getInt(_cursorIndexOfOffsetValue);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpPrevious;
            if (_cursor.isNull(_cursorIndexOfPrevious)) {
              _tmpPrevious = null;
            } else {
              _tmpPrevious = _cursor.getString(_cursorIndexOfPrevious);
            }
            final String _tmpTagId;
            if (_cursor.isNull(_cursorIndexOfTagId)) {
              _tmpTagId = null;
            } else {
              _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
            }
            final int _tmpTotalValue;
            _tmpTotalValue = _cursor.getInt(_cursorIndexOfTotalValue);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item = new HomeItemEntity(_tmpLimitValue,_tmpNext,_tmpOffsetValue,_tmpPosition,_tmpPrevious,_tmpTagId,_tmpTotalValue,_tmpType);
            // _id is not a constructor argument, so it is applied after construction through
            // setIndex.
            _item.setIndex(_cursor.getInt(_cursorIndexOfIndex));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void saveEntry(final HomeItemEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting row makes insert throw; the transaction then ends without the success flag
      // and nothing is kept.
      __insertionAdapterOfHomeItemEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty because no homescreen column is converted.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

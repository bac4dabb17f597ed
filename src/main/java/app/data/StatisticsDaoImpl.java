/*
 * Stores rows in a `statistics` table, deletes all of them, and publishes the first row as a Flow
 * that is recomputed when any of seven tables changes. The observed read builds an object graph in
 * stages. It loads the statistic, then its title, whose loader pulls in content (which in turn
 * pulls in resources), tags joined through `titlesTagsRelationship`, the raw tag relations, and a
 * description. Every loader receives an ArrayMap whose keys are the ids to fetch, runs one IN
 * query per batch, and writes the results into that same map. Maps larger than Room's
 * bind-parameter limit are split into chunks and handled recursively. Several text columns are
 * passed through a lazily resolved FieldEncryptor before the entities are constructed.
 */
package app.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.ContentEntity;
import app.data.entity.ContentWithResources;
import app.data.entity.ResourceEntity;
import app.data.entity.StatisticEntity;
import app.data.entity.StatisticWithTitle;
import app.data.entity.TagEntity;
import app.data.entity.TitleDescriptionEntity;
import app.data.entity.TitleEntity;
import app.data.entity.TitleTagRelationshipEntity;
import app.data.entity.TitleWithContent;
import app.util.AdditionalType;
import kotlinx.coroutines.flow.Flow;
import persistent.DecryptedString;
import persistent.FieldEncryptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * StatusStore backed by Room. It holds the database, one insert adapter, one reusable DELETE
 * statement, and a converter that is resolved on first use and shared by all loaders.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticsDaoImpl implements StatusStore {
  // Runs every statement and transaction in this class, and supplies the FieldEncryptor through
  // getTypeConverter.
  private final RoomDatabase __db;

  // Uses INSERT OR ABORT. A row that breaks a uniqueness constraint makes insert throw, so
  // saveStatus never marks its transaction successful and the change is rolled back.
  private final EntityInsertionAdapter<StatisticEntity> __insertionAdapterOfStatisticEntity;

  // Compiled once and handed out through acquire/release, so repeated clear calls reuse the same
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Null until __getConverters first runs. After that the same instance is reused for every
  // conversion.
  private FieldEncryptor __fieldEncryptor;

  public StatisticsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills the eight placeholders in the same order as the column list in createQuery.
    // Reordering either one without the other would write values into the wrong columns.
    this.__insertionAdapterOfStatisticEntity = new EntityInsertionAdapter<StatisticEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `statistics` (`completed`,`dueDate`,`failed`,`inProgress`,`lastUpdateDate`,`notStarted`,`titleID`,`total`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement smt,
          StatisticEntity value) {
        smt.bindLong(1, value.getCompleted());
        // dueDate and titleID are the only nullable values. Each is bound as an explicit SQL NULL
        // instead of being passed to bindString.
        if (value.getDueDate() == null) {
          smt.bindNull(2);
        } else {
          smt.bindString(2, value.getDueDate());
        }
        smt.bindLong(3, value.getFailed());
        smt.bindLong(4, value.getInProgress());
        smt.bindLong(5, value.getLastUpdateDate());
        smt.bindLong(6, value.getNotStarted());
        if (value.getTitleId() == null) {
          smt.bindNull(7);
        } else {
          smt.bindString(7, value.getTitleId());
        }
        smt.bindLong(8, value.getTotal());
      }
    };
    // Has no WHERE clause, so each execution removes every statistics row.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String query = "DELETE FROM statistics ";
        return query;
      }
    };
  }

  // Rejects calls from inside a suspending transaction, then wraps the single insert in its own
  // transaction. If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
  // back.
  @Override
  public void saveStatus(final StatisticEntity statistic) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatisticEntity.insert(statistic);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in finally after it
    // ends. It therefore returns to the shared slot even when the delete throws.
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

  // The table array lists every table the result is built from. A write to any of them, even one
  // that only touches resources or tags, re-runs the callable and emits a fresh value. The false
  // flag means the callable's several queries are not wrapped in one transaction.
  @Override
  public Flow<StatisticWithTitle> observeStatus() {
    final String _sql = "Select * from statistics";
    // The query has no bind arguments, so the count is zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"resources","contents","titlesTagsRelationship","tags","titleDescription","titles","statistics"}, new Callable<StatisticWithTitle>() {
      @Override
      @Nullable
      public StatisticWithTitle call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "dueDate");
          final int _cursorIndexOfFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "failed");
          final int _cursorIndexOfInProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "inProgress");
          final int _cursorIndexOfLastUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateDate");
          final int _cursorIndexOfNotStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "notStarted");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleID");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          // First pass: every titleID becomes a key with a null value. Duplicate ids collapse into
          // one key, so each title is fetched only once.
          final ArrayMap<String, TitleWithContent> _collectionTitle = new ArrayMap<String, TitleWithContent>();
          while (_cursor.moveToNext()) {
            final String _key = _cursor.getString(_cursorIndexOfTitleId);
            _collectionTitle.put(_key, null);
          }
          // The first pass left the cursor after the last row. Rewinding lets moveToFirst below
          // read the row again.
          _cursor.moveToPosition(-1);
          // Replaces the null values with TitleWithContent objects for every titleID that has a
          // row in `titles`.
          __fetchRelationshipTitlesAsappDataEntityTitleWithContent(_collectionTitle);
          final StatisticWithTitle _result;
          // Only the first statistics row is turned into a result. An empty table emits null, and
          // any other rows are used only to collect title keys.
          if (_cursor.moveToFirst()) {
            final StatisticEntity _tmpStatistic;
            // If every column of the row is NULL, the statistic part is null, but a
            // StatisticWithTitle is still built around whatever title the lookup finds.
            if (!(_cursor.isNull(_cursorIndexOfCompleted) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfFailed) && _cursor.isNull(_cursorIndexOfInProgress) && _cursor.isNull(_cursorIndexOfLastUpdateDate) && _cursor.isNull(_cursorIndexOfNotStarted) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTotal))) {
              final int _tmpCompleted;
              _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
              final String _tmpDueDate;
              if (_cursor.isNull(_cursorIndexOfDueDate)) {
                _tmpDueDate = null;
              } else {
                _tmpDueDate = _cursor.getString(_cursorIndexOfDueDate);
              }
              final int _tmpFailed;
              _tmpFailed = _cursor.getInt(_cursorIndexOfFailed);
              final int _tmpInProgress;
              _tmpInProgress = _cursor.getInt(_cursorIndexOfInProgress);
              final int _tmpLastUpdateDate;
              _tmpLastUpdateDate = _cursor.getInt(_cursorIndexOfLastUpdateDate);
              final int _tmpNotStarted;
              _tmpNotStarted = _cursor.getInt(_cursorIndexOfNotStarted);
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final int _tmpTotal;
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
              _tmpStatistic = new StatisticEntity(_tmpCompleted,_tmpDueDate,_tmpFailed,_tmpInProgress,_tmpLastUpdateDate,_tmpNotStarted,_tmpTitleId,_tmpTotal);
            }  else  {
              _tmpStatistic = null;
            }
            final TitleWithContent _tmpTitle;
            final String _tmpKey_1;
            // The title is read again by the same titleID key. Example: a row with titleID "A" and
            // no matching titles row leaves {"A": null}, so the result is StatisticWithTitle(stat,
            // null).
            _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpTitle = _collectionTitle.get(_tmpKey_1);
            _result = new StatisticWithTitle(_tmpStatistic,_tmpTitle);
          }  else  {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is kept for every re-run of the flow and released only when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Appends ResourceEntity rows to lists that already exist in the map, which the contents loader
  // creates. A content id with no resources keeps its empty list, and keys whose list is null are
  // skipped.
  private void __fetchRelationshipresourcesAsappDataEntityResourceEntity(
      @NonNull final ArrayMap<String, ArrayList<ResourceEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Batches are split to stay under the bind limit. Example: with a limit of 999 and 2,100 keys,
    // the method calls itself three times with 999, 999 and 102 keys.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<ResourceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ResourceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Copies the caller's list references into the chunk. Rows appended by the recursive call
        // land in the caller's own lists, so no copy-back is needed here.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipresourcesAsappDataEntityResourceEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ResourceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Flushes the final partial chunk. When the key count is an exact multiple of the limit, the
      // counter is already zero and no empty call is made.
      if(_tmpIndex > 0) {
        __fetchRelationshipresourcesAsappDataEntityResourceEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Appends one placeholder per key inside IN (...). The SQL text therefore varies with the
    // number of keys.
    _stringBuilder.append("SELECT `canDownload`,`canStream`,`contentID`,`contentType`,`deviceType`,`packageUrl`,`resourceID` FROM `resources` WHERE `contentID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      // Placeholders are 1-based. A null key is bound as NULL, and `contentID IN (NULL)` matches
      // no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks up the key column by name. If it is absent, the method returns without touching the
      // map.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentID");
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the order of the SELECT list above. Changing that list
      // requires updating these indexes.
      final int _cursorIndexOfCanDownload = 0;
      final int _cursorIndexOfCanStream = 1;
      final int _cursorIndexOfContentID = 2;
      final int _cursorIndexOfContentType = 3;
      final int _cursorIndexOfDeviceType = 4;
      final int _cursorIndexOfPackageUrl = 5;
      final int _cursorIndexOfResourceID = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose contentID is not a key, or whose list is null, are ignored.
        final ArrayList<ResourceEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ResourceEntity _item_1;
          final int _tmpCanDownload;
          _tmpCanDownload = _cursor.getInt(_cursorIndexOfCanDownload);
          final int _tmpCanStream;
          _tmpCanStream = _cursor.getInt(_cursorIndexOfCanStream);
          final String _tmpContentID;
          if (_cursor.isNull(_cursorIndexOfContentID)) {
            _tmpContentID = null;
          } else {
            _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
          }
          final String _tmpContentType;
          if (_cursor.isNull(_cursorIndexOfContentType)) {
            _tmpContentType = null;
          } else {
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          }
          final String _tmpDeviceType;
          if (_cursor.isNull(_cursorIndexOfDeviceType)) {
            _tmpDeviceType = null;
          } else {
            _tmpDeviceType = _cursor.getString(_cursorIndexOfDeviceType);
          }
          final String _tmpPackageUrl;
          if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
            _tmpPackageUrl = null;
          } else {
            _tmpPackageUrl = _cursor.getString(_cursorIndexOfPackageUrl);
          }
          final DecryptedString _tmpConverterString;
          // The raw packageUrl text is not kept. ResourceEntity receives the DecryptedString
          // returned by the converter's encrypt.
          _tmpConverterString = __getConverters().encrypt(_tmpPackageUrl);
          final String _tmpResourceID;
          if (_cursor.isNull(_cursorIndexOfResourceID)) {
            _tmpResourceID = null;
          } else {
            _tmpResourceID = _cursor.getString(_cursorIndexOfResourceID);
          }
          _item_1 = new ResourceEntity(_tmpCanDownload,_tmpCanStream,_tmpContentID,_tmpContentType,_tmpDeviceType,_tmpConverterString,_tmpResourceID);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the map's values with TitleWithContent, keyed by titleId. Keys with no matching titles
  // row keep their null value.
  private void __fetchRelationshipTitlesAsappDataEntityTitleWithContent(
      @NonNull final ArrayMap<String, TitleWithContent> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Chunks start with null values, unlike the list-based loaders. The recursive call replaces
      // values instead of mutating shared objects, so each filled chunk must be copied back into
      // the caller's map.
      ArrayMap<String, TitleWithContent> _tmpInnerMap = new ArrayMap<String, TitleWithContent>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTitlesAsappDataEntityTitleWithContent(_tmpInnerMap);
          // Writes the chunk's results into the caller's map before the chunk is replaced by a
          // fresh one.
          _map.putAll((java.util.Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TitleWithContent>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipTitlesAsappDataEntityTitleWithContent(_tmpInnerMap);
        _map.putAll((java.util.Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects thirteen columns, which are read by position 0 to 12 below.
    _stringBuilder.append("SELECT `assignmentLevel`,`contentID`,`imageSetId`,`parent_href`,`self_href`,`server_title_status`,`time_spent`,`titleId`,`title_due_date`,`title_last_launch_date`,`title_name`,`title_score`,`title_status` FROM `titles` WHERE `titleId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "titleId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfAssignmentLevel = 0;
      final int _cursorIndexOfContentID = 1;
      final int _cursorIndexOfImageSetId = 2;
      final int _cursorIndexOfHrefString = 3;
      final int _cursorIndexOfHrefString_1= 4;
      final int _cursorIndexOfServerTitleStatus = 5;
      final int _cursorIndexOfTimeSpent = 6;
      final int _cursorIndexOfTitleId = 7;
      final int _cursorIndexOfTitleDueDate = 8;
      final int _cursorIndexOfTitleLastLaunchDate = 9;
      final int _cursorIndexOfTitleName = 10;
      final int _cursorIndexOfTitleScore = 11;
      final int _cursorIndexOfTitleStatus = 12;
      // Child lookups for the second pass. Contents are keyed by contentID; tags, raw relations
      // and descriptions are keyed by titleId.
      final ArrayMap<String, ContentWithResources> _collectionContents = new ArrayMap<String, ContentWithResources>();
      final ArrayMap<String, ArrayList<TagEntity>> _collectionTags = new ArrayMap<String, ArrayList<TagEntity>>();
      final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTagsRelation = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
      final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescription = new ArrayMap<String, TitleDescriptionEntity>();
      // First pass collects child keys only. Tag and relation lists are created once per distinct
      // titleId, so rows with a repeated titleId share one list.
      while (_cursor.moveToNext()) {
        {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfContentID);
          _collectionContents.put(_tmpKey, null);
        }
        {
          final String _tmpKey_1;
          _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
          if (_collectionTags.get(_tmpKey_1) == null) {
            _collectionTags.put(_tmpKey_1, new ArrayList<TagEntity>());
          }
        }
        {
          final String _tmpKey_2;
          _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
          if (_collectionTagsRelation.get(_tmpKey_2) == null) {
            _collectionTagsRelation.put(_tmpKey_2, new ArrayList<TitleTagRelationshipEntity>());
          }
        }
        {
          final String _tmpKey_3;
          _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
          _collectionTitleDescription.put(_tmpKey_3, null);
        }
      }
      // Rewinds so the second pass starts again from the first row.
      _cursor.moveToPosition(-1);
      // All four child maps are filled before the second pass reads them. Each loader touches only
      // its own map. The content loader also loads resources for its contents.
      __fetchRelationshipcontentsAsappDataEntityContentWithResources(_collectionContents);
      __fetchRelationshiptagsAsappDataEntityTagEntity(_collectionTags);
      __fetchRelationshipTagRelationsAsappDataEntityTitleTagRelationshipEntity(_collectionTagsRelation);
      __fetchRelationshiptitleDescriptionAsappDataEntityTitleDescriptionEntity(_collectionTitleDescription);
      // Second pass builds one TitleWithContent per row whose titleId was requested. If two rows
      // share a titleId, the later row's put overwrites the earlier one.
      while (_cursor.moveToNext()) {
        final String _tmpKey_4;
        _tmpKey_4 = _cursor.getString(_itemKeyIndex);
        final boolean _isSet;
        _isSet = _map.containsKey(_tmpKey_4);
        if (_isSet) {
          final TitleWithContent _item_1;
          final TitleEntity _tmpAppData_Entity_TitleTitle;
          // A row with every column NULL gets a null TitleEntity, but the wrapper is still built
          // from the child lookups.
          if (!(_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentID) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfHrefString) && _cursor.isNull(_cursorIndexOfHrefString_1) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus))) {
            final String _tmpAssignmentLevel;
            if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
              _tmpAssignmentLevel = null;
            } else {
              _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
            }
            final String _tmpContentID_1;
            if (_cursor.isNull(_cursorIndexOfContentID)) {
              _tmpContentID_1 = null;
            } else {
              _tmpContentID_1 = _cursor.getString(_cursorIndexOfContentID);
            }
            final String _tmpImageSetId;
            if (_cursor.isNull(_cursorIndexOfImageSetId)) {
              _tmpImageSetId = null;
            } else {
              _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
            }
            final String _tmpHrefString;
            if (_cursor.isNull(_cursorIndexOfHrefString)) {
              _tmpHrefString = null;
            } else {
              _tmpHrefString = _cursor.getString(_cursorIndexOfHrefString);
            }
            final String _tmpHrefString_1;
            if (_cursor.isNull(_cursorIndexOfHrefString_1)) {
              _tmpHrefString_1 = null;
            } else {
              _tmpHrefString_1 = _cursor.getString(_cursorIndexOfHrefString_1);
            }
            final String _tmpServerTitleStatus;
            if (_cursor.isNull(_cursorIndexOfServerTitleStatus)) {
              _tmpServerTitleStatus = null;
            } else {
              _tmpServerTitleStatus = _cursor.getString(_cursorIndexOfServerTitleStatus);
            }
            final int _tmpTimeSpent;
            _tmpTimeSpent = _cursor.getInt(_cursorIndexOfTimeSpent);
            final String _tmpTitleId;
            if (_cursor.isNull(_cursorIndexOfTitleId)) {
              _tmpTitleId = null;
            } else {
              _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
            }
            final int _tmpTitleDueDate;
            _tmpTitleDueDate = _cursor.getInt(_cursorIndexOfTitleDueDate);
            final String _tmpTitleLastLaunchDate;
            if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
              _tmpTitleLastLaunchDate = null;
            } else {
              _tmpTitleLastLaunchDate = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
            }
            final DecryptedString _tmpConverterString;
            // title_last_launch_date and title_name both go through encrypt, and TitleEntity
            // stores the resulting DecryptedString values.
            _tmpConverterString = __getConverters().encrypt(_tmpTitleLastLaunchDate);
            final String _tmpTitleName;
            if (_cursor.isNull(_cursorIndexOfTitleName)) {
              _tmpTitleName = null;
            } else {
              _tmpTitleName = _cursor.getString(_cursorIndexOfTitleName);
            }
            final DecryptedString _tmpConverterString_1;
            _tmpConverterString_1 = __getConverters().encrypt(_tmpTitleName);
            final int _tmpTitleScore;
            _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
            final String _tmpTitleStatus;
            if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
              _tmpTitleStatus = null;
            } else {
              _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
            }
            _tmpAppData_Entity_TitleTitle = new TitleEntity(_tmpAssignmentLevel,_tmpContentID_1,_tmpImageSetId,_tmpHrefString,_tmpHrefString_1,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpConverterString,_tmpConverterString_1,_tmpTitleScore,_tmpTitleStatus);
          }  else  {
            _tmpAppData_Entity_TitleTitle = null;
          }
          final ContentWithResources _tmpContent;
          final String _tmpKey_5;
          _tmpKey_5 = _cursor.getString(_cursorIndexOfContentID);
          // Content is looked up by this row's contentID. It is null when `contents` had no
          // matching row.
          _tmpContent = _collectionContents.get(_tmpKey_5);
          final ArrayList<TagEntity> _tmpTagsCollection;
          final String _tmpKey_6;
          _tmpKey_6 = _cursor.getString(_cursorIndexOfTitleId);
          _tmpTagsCollection = _collectionTags.get(_tmpKey_6);
          final ArrayList<TagEntity> _tmpTags;
          // Falls back to a new empty list, so TitleWithContent never receives a null tag list.
          if(_tmpTagsCollection != null) {
            _tmpTags = _tmpTagsCollection;
          } else  {
            _tmpTags = new ArrayList<TagEntity>();
          }
          final ArrayList<TitleTagRelationshipEntity> _tmpRelationsCollection;
          final String _tmpKey_7;
          _tmpKey_7 = _cursor.getString(_cursorIndexOfTitleId);
          _tmpRelationsCollection = _collectionTagsRelation.get(_tmpKey_7);
          final ArrayList<TitleTagRelationshipEntity> _tmpTagsRelation;
          // Same fallback for relations, so the relations argument is never null.
          if(_tmpRelationsCollection != null) {
            _tmpTagsRelation = _tmpRelationsCollection;
          } else  {
            _tmpTagsRelation = new ArrayList<TitleTagRelationshipEntity>();
          }
          final TitleDescriptionEntity _tmpDescription;
          final String _tmpKey_8;
          _tmpKey_8 = _cursor.getString(_cursorIndexOfTitleId);
          // Null when `titleDescription` has no row with this id.
          _tmpDescription = _collectionTitleDescription.get(_tmpKey_8);
          _item_1 = new TitleWithContent(_tmpAppData_Entity_TitleTitle,_tmpContent,_tmpTags,_tmpTagsRelation,_tmpDescription);
          // Replaces the null placeholder for this titleId, which is how the caller sees the
          // result.
          _map.put(_tmpKey_4, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the map's values with ContentWithResources, keyed by content_id. It follows the same
  // null-placeholder, chunk and copy-back scheme as the titles loader.
  private void __fetchRelationshipcontentsAsappDataEntityContentWithResources(
      @NonNull final ArrayMap<String, ContentWithResources> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ContentWithResources> _tmpInnerMap = new ArrayMap<String, ContentWithResources>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcontentsAsappDataEntityContentWithResources(_tmpInnerMap);
          _map.putAll((java.util.Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ContentWithResources>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipcontentsAsappDataEntityContentWithResources(_tmpInnerMap);
        _map.putAll((java.util.Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `content_id`,`contentType`,`downloaded`,`downloaded_file_size`,`loading`,`packageUrl`,`start_page`,`streamUrl`,`additionalType` FROM `contents` WHERE `content_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "content_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfContentType = 1;
      final int _cursorIndexOfDownloadedBytes = 2;
      final int _cursorIndexOfDownloaded = 3;
      final int _cursorIndexOfLoading = 4;
      final int _cursorIndexOfPackageUrl = 5;
      final int _cursorIndexOfStartPage = 6;
      final int _cursorIndexOfStartUrl = 7;
      final int _cursorIndexOfAdditionalType = 8;
      // Creates one resource list per distinct content_id, which the resources loader then appends
      // to.
      final ArrayMap<String, ArrayList<ResourceEntity>> _collectionResources = new ArrayMap<String, ArrayList<ResourceEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfId);
        if (_collectionResources.get(_tmpKey) == null) {
          _collectionResources.put(_tmpKey, new ArrayList<ResourceEntity>());
        }
      }
      _cursor.moveToPosition(-1);
      // Resources must be loaded before the second pass, because the lookups below read these
      // lists.
      __fetchRelationshipresourcesAsappDataEntityResourceEntity(_collectionResources);
      // Builds a ContentWithResources for each row whose content_id was requested. A repeated
      // content_id keeps the last row.
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final boolean _isSet;
        _isSet = _map.containsKey(_tmpKey_1);
        if (_isSet) {
          final ContentWithResources _item_1;
          final ContentEntity _tmpContent;
          // A row that is NULL in every column gives a null ContentEntity, but the wrapper still
          // carries the resource list.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDownloadedBytes) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfLoading) && _cursor.isNull(_cursorIndexOfPackageUrl) && _cursor.isNull(_cursorIndexOfStartPage) && _cursor.isNull(_cursorIndexOfStartUrl) && _cursor.isNull(_cursorIndexOfAdditionalType))) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            // Values are read by position in the SELECT list, not by variable name. Index 2 reads
            // `downloaded`, index 3 reads `downloaded_file_size`, and index 7 reads `streamUrl`.
            final int _tmpDownloadedBytes;
            _tmpDownloadedBytes = _cursor.getInt(_cursorIndexOfDownloadedBytes);
            final int _tmpDownloaded;
            _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded);
            final int _tmpLoading;
            _tmpLoading = _cursor.getInt(_cursorIndexOfLoading);
            final String _tmpPackageUrl;
            if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
              _tmpPackageUrl = null;
            } else {
              _tmpPackageUrl = _cursor.getString(_cursorIndexOfPackageUrl);
            }
            final DecryptedString _tmpConverterString;
            // packageUrl, start_page and streamUrl are converted to DecryptedString;
            // additionalType goes through toEnum into an AdditionalType.
            _tmpConverterString = __getConverters().encrypt(_tmpPackageUrl);
            final String _tmpStartPage;
            if (_cursor.isNull(_cursorIndexOfStartPage)) {
              _tmpStartPage = null;
            } else {
              _tmpStartPage = _cursor.getString(_cursorIndexOfStartPage);
            }
            final DecryptedString _tmpConverterString_1;
            _tmpConverterString_1 = __getConverters().encrypt(_tmpStartPage);
            final String _tmpStartUrl;
            if (_cursor.isNull(_cursorIndexOfStartUrl)) {
              _tmpStartUrl = null;
            } else {
              _tmpStartUrl = _cursor.getString(_cursorIndexOfStartUrl);
            }
            final DecryptedString _tmpConverterString_2;
            _tmpConverterString_2 = __getConverters().encrypt(_tmpStartUrl);
            final String _tmpAdditionalType;
            if (_cursor.isNull(_cursorIndexOfAdditionalType)) {
              _tmpAdditionalType = null;
            } else {
              _tmpAdditionalType = _cursor.getString(_cursorIndexOfAdditionalType);
            }
            final AdditionalType _tmpConverterEnum;
            _tmpConverterEnum = __getConverters().toEnum(_tmpAdditionalType);
            _tmpContent = new ContentEntity(_tmpId,_tmpContentType,_tmpDownloadedBytes,_tmpDownloaded,_tmpLoading,_tmpConverterString,_tmpConverterString_1,_tmpConverterString_2,_tmpConverterEnum);
          }  else  {
            _tmpContent = null;
          }
          final ArrayList<ResourceEntity> _tmpResourcesCollection;
          final String _tmpKey_2;
          // Resources are looked up by the content_id at position 0, the same key the first pass
          // used to create the lists.
          _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          _tmpResourcesCollection = _collectionResources.get(_tmpKey_2);
          final ArrayList<ResourceEntity> _tmpResources;
          if(_tmpResourcesCollection != null) {
            _tmpResources = _tmpResourcesCollection;
          } else  {
            _tmpResources = new ArrayList<ResourceEntity>();
          }
          _item_1 = new ContentWithResources(_tmpContent,_tmpResources);
          // Overwrites the placeholder under the key read by column name, which is the same
          // content_id column.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads tags through the junction table. Each row is a tag whose tagID equals a junction
  // parentId, and it is appended to the list of that junction's childID. A title linked to the
  // same tag twice gets two entries.
  private void __fetchRelationshiptagsAsappDataEntityTagEntity(
      @NonNull final ArrayMap<String, ArrayList<TagEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<TagEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptagsAsappDataEntityTagEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptagsAsappDataEntityTagEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only the junction's childID is bound. The tags themselves are reached through the INNER
    // JOIN, so junction rows without a matching tag produce nothing.
    _stringBuilder.append("SELECT `tags`.`tagID` AS `tagID`,`tags`.`tagImgSet` AS `tagImgSet`,`tags`.`tagName` AS `tagName`,`tags`.`tagisRoot` AS `tagisRoot`,_junction.`childID` FROM `titlesTagsRelationship` AS _junction INNER JOIN `tags` ON (_junction.`parentId` = `tags`.`tagID`) WHERE _junction.`childID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The junction's childID is the fifth selected column.
      final int _itemKeyIndex = 4;
      final int _cursorIndexOfTagID = 0;
      final int _cursorIndexOfTagImgSet = 1;
      final int _cursorIndexOfTagName = 2;
      final int _cursorIndexOfIsRoot = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose childID has no list in the map are skipped.
        final ArrayList<TagEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TagEntity _item_1;
          final String _tmpTagID;
          if (_cursor.isNull(_cursorIndexOfTagID)) {
            _tmpTagID = null;
          } else {
            _tmpTagID = _cursor.getString(_cursorIndexOfTagID);
          }
          final String _tmpTagImgSet;
          if (_cursor.isNull(_cursorIndexOfTagImgSet)) {
            _tmpTagImgSet = null;
          } else {
            _tmpTagImgSet = _cursor.getString(_cursorIndexOfTagImgSet);
          }
          final String _tmpTagName;
          if (_cursor.isNull(_cursorIndexOfTagName)) {
            _tmpTagName = null;
          } else {
            _tmpTagName = _cursor.getString(_cursorIndexOfTagName);
          }
          final DecryptedString _tmpConverterString;
          // tagName is stored on TagEntity as the DecryptedString returned by encrypt.
          _tmpConverterString = __getConverters().encrypt(_tmpTagName);
          final int _tmpIsRoot;
          _tmpIsRoot = _cursor.getInt(_cursorIndexOfIsRoot);
          _item_1 = new TagEntity(_tmpTagID,_tmpTagImgSet,_tmpConverterString,_tmpIsRoot);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads the raw junction rows whose childID is a key, and appends each one to that key's list.
  private void __fetchRelationshipTagRelationsAsappDataEntityTitleTagRelationshipEntity(
      @NonNull final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipTagRelationsAsappDataEntityTitleTagRelationshipEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipTagRelationsAsappDataEntityTitleTagRelationshipEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `parentId`,`childID`,`position`,`prerequisites` FROM `titlesTagsRelationship` WHERE `childID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Finds the key column by name. If it is missing, every list stays as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "childID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfParentId = 0;
      final int _cursorIndexOfChildId = 1;
      final int _cursorIndexOfPosition = 2;
      final int _cursorIndexOfPrerequisites = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<TitleTagRelationshipEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TitleTagRelationshipEntity _item_1;
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final String _tmpChildId;
          if (_cursor.isNull(_cursorIndexOfChildId)) {
            _tmpChildId = null;
          } else {
            _tmpChildId = _cursor.getString(_cursorIndexOfChildId);
          }
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final String _tmpPrerequisites;
          if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
            _tmpPrerequisites = null;
          } else {
            _tmpPrerequisites = _cursor.getString(_cursorIndexOfPrerequisites);
          }
          final ArrayList<String> _tmpConverterList;
          // prerequisites is a single text column that is turned into a list here. TitleTagDaoImpl
          // writes the same column through joinList.
          _tmpConverterList = __getConverters().splitCommaSeparated(_tmpPrerequisites);
          _item_1 = new TitleTagRelationshipEntity(_tmpParentId,_tmpChildId,_tmpPosition,_tmpConverterList);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the map's values with TitleDescriptionEntity keyed by id. It uses the null-placeholder
  // chunking with copy-back.
  private void __fetchRelationshiptitleDescriptionAsappDataEntityTitleDescriptionEntity(
          @NonNull final  ArrayMap<String, TitleDescriptionEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, TitleDescriptionEntity> _tmpInnerMap = new ArrayMap<String, TitleDescriptionEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptitleDescriptionAsappDataEntityTitleDescriptionEntity(_tmpInnerMap);
          _map.putAll((java.util.Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TitleDescriptionEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptitleDescriptionAsappDataEntityTitleDescriptionEntity(_tmpInnerMap);
        _map.putAll((java.util.Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`description` FROM `titleDescription` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfID = 0;
      final int _cursorIndexOfDescrption = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final boolean _isSet;
        // Only requested ids are stored. Rows for other ids cannot appear, because of the IN
        // filter.
        _isSet = _map.containsKey(_tmpKey);
        if (_isSet) {
          final TitleDescriptionEntity _item_1;
          final String _tmpID;
          if (_cursor.isNull(_cursorIndexOfID)) {
            _tmpID = null;
          } else {
            _tmpID = _cursor.getString(_cursorIndexOfID);
          }
          final String _tmpDescrption;
          if (_cursor.isNull(_cursorIndexOfDescrption)) {
            _tmpDescrption = null;
          } else {
            _tmpDescrption = _cursor.getString(_cursorIndexOfDescrption);
          }
          final DecryptedString _tmpConverterString;
          // The description text is stored as the DecryptedString returned by encrypt.
          _tmpConverterString = __getConverters().encrypt(_tmpDescrption);
          _item_1 = new TitleDescriptionEntity(_tmpID,_tmpConverterString);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves the converter from the database on first call. It is synchronized because the flow's
  // callable can run on a background thread while other methods use this instance.
  private synchronized FieldEncryptor __getConverters() {
    if (__fieldEncryptor == null) {
      __fieldEncryptor = __db.getTypeConverter(FieldEncryptor.class);
    }
    return __fieldEncryptor;
  }

  // Lists the converter classes this DAO expects the database to provide.
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(FieldEncryptor.class);
  }
}

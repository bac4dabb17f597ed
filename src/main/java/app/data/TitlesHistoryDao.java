/*
 * Stores and reads title history through Room as an implementation of DataProvider: it writes and
 * clears three history tables (titlesHistory, profileTitlesHistory and rubiconTitlesHistory) and
 * exposes Flows that run their query again whenever Room reports a change to the listed tables.
 * Each title Flow makes two passes over one cursor. The first pass gathers content ids and title
 * ids into ArrayMaps, the private load helpers fill those maps with IN (...) queries, and the
 * second pass builds one TitleWithContent per row from the row's columns and the filled maps.
 * loadContents calls loadResources in the same way, so each loaded content carries its resources.
 * Several text columns, such as title names, urls, tag names and descriptions, pass through the
 * FieldEncryptor type converter, which is fetched once and cached in a field that all methods
 * share. Each write and delete runs in its own transaction and must not be called from inside a
 * suspending Room transaction.
 */
package app.data;

import android.database.Cursor;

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
import app.data.entity.ProfileTitleEntity;
import app.data.entity.ResourceEntity;
import app.data.entity.RubiconTitlesHistoryEntity;
import app.data.entity.TagEntity;
import app.data.entity.TitleDescriptionEntity;
import app.data.entity.TitleEntity;
import app.data.entity.TitleTagRelationshipEntity;
import app.data.entity.TitleWithContent;
import app.data.entity.TitlesHistoryEntity;
import app.util.AdditionalType;
import persistent.DecryptedString;
import persistent.FieldEncryptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * The unchecked warnings come from the raw java.util.Map casts that loadContents and
 * loadDescriptions pass to putAll when they copy chunk results back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TitlesHistoryDao implements DataProvider {
  // Every query, statement, transaction and Flow in the class runs against this database, and
  // __getConverters takes the FieldEncryptor converter from it.
  private final RoomDatabase __db;

  // Writes rows into titlesHistory. Only saveTags uses it, so every insert into that table goes
  // through its createQuery and bind pair.
  private final EntityInsertionAdapter<TitlesHistoryEntity> __insertionAdapterOfTitlesHistoryEntity;

  // Writes rows into profileTitlesHistory. Only saveFolders uses it.
  private final EntityInsertionAdapter<ProfileTitleEntity> __insertionAdapterOfProfileTitleEntity;

  // Writes rows into rubiconTitlesHistory. Only saveHeaders uses it. Its bind step is the only
  // write path here that calls the converter.
  private final EntityInsertionAdapter<RubiconTitlesHistoryEntity> __insertionAdapterOfRubiconTitlesHistoryEntity;

  // Shared DELETE for titlesHistory, run by clear. Each acquire must be paired with a release so
  // the compiled statement can be handed out again.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Shared DELETE for profileTitlesHistory, run by refresh. It follows the same acquire and
  // release pairing as the other shared statements.
  private final SharedSQLiteStatement __preparedStmtOfClear_1;

  // Shared DELETE for rubiconTitlesHistory, run by reset.
  private final SharedSQLiteStatement __preparedStmtOfClear_2;

  // Stays null until the first __getConverters call. Read it only through that method, which fills
  // it while holding the DAO's lock.
  private FieldEncryptor __fieldEncryptor;

  // Builds the three insert adapters and three delete statements once, all bound to the same
  // database. Nothing is written or deleted here. The SQL text is supplied through createQuery
  // callbacks and runs only when the write and delete methods use these objects.
  public TitlesHistoryDao(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTitlesHistoryEntity = new EntityInsertionAdapter<TitlesHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT means a row that breaks a constraint on titlesHistory makes the insert
        // throw. saveTags then never reaches setTransactionSuccessful, so none of that call's rows
        // are kept.
        return "INSERT OR ABORT INTO `titlesHistory` (`title_id`,`last_accessed`) VALUES (?,?)";
      }

      // Binds in the column order of the query above: index 1 is title_id and index 2 is
      // last_accessed. If one order is changed without the other, values land in the wrong
      // columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, TitlesHistoryEntity value) {
        // bindString does not accept null, so a missing title id is bound explicitly as SQL NULL.
        if (value.getTitleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitleId());
        }
        // last_accessed is bound with bindLong with no null branch, unlike the text column.
        stmt.bindLong(2, value.getLastAccessed());
      }
    };
    // Same shape as the titlesHistory adapter, but it writes to profileTitlesHistory.
    this.__insertionAdapterOfProfileTitleEntity = new EntityInsertionAdapter<ProfileTitleEntity>(__db) {
      @Override
      public String createQuery() {
        // The id column here is named titleId, not title_id as in titlesHistory. observeSelected
        // and observeRecent join on profileTitlesHistory.titleId, so the two spellings must not be
        // swapped.
        return "INSERT OR ABORT INTO `profileTitlesHistory` (`titleId`,`last_accessed`) VALUES (?,?)";
      }

      // Index 1 is titleId and index 2 is last_accessed, in the column order of the query above. A
      // null id becomes SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileTitleEntity value) {
        if (value.getTitleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitleId());
        }
        stmt.bindLong(2, value.getLastAccessed());
      }
    };
    // Adapter for rubiconTitlesHistory, whose rows are read back by observeFolders.
    this.__insertionAdapterOfRubiconTitlesHistoryEntity = new EntityInsertionAdapter<RubiconTitlesHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // The seventh value is wrapped in nullif(?, 0), so a bound 0 is written as NULL and any
        // other number as itself. For example, id 0 stores NULL in _id while id 7
        // stores 7. The value comes from getId, and observeFolders reads _id back through
        // setId.
        return "INSERT OR ABORT INTO `rubiconTitlesHistory` (`last_accessed`,`title_content_type`,`title_score`,`title_status`,`title_time_spent`,`title_title`,`_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RubiconTitlesHistoryEntity value) {
        // Placeholders 1 to 5 follow the column list of the query: last_accessed as a long, then
        // four nullable text columns, each written as NULL when its getter returns null.
        stmt.bindLong(1, value.getLastAccessed());
        if (value.getTitleContentType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitleContentType());
        }
        if (value.getTitleScore() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitleScore());
        }
        if (value.getTitleStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitleStatus());
        }
        if (value.getTitleTimeSpent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitleTimeSpent());
        }
        final String _tmp;
        // Only the title text goes through the converter. encryptToString turns the value from
        // getTitleTitle into the stored string, and a null result is written as NULL in column 6.
        _tmp = __getConverters().encryptToString(value.getTitleTitle());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // This value goes into the nullif(?, 0) placeholder, so an id of 0 never reaches _id
        // as 0.
        stmt.bindLong(7, value.getId());
      }
    };
    // The DELETE has no WHERE clause, so running it removes every row of titlesHistory.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The query text is built once per shared statement. The trailing space has no effect on
        // the SQL.
        final String _query = "DELETE FROM titlesHistory ";
        return _query;
      }
    };
    // DELETE with no WHERE clause for profileTitlesHistory, so refresh empties the whole table.
    this.__preparedStmtOfClear_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM profileTitlesHistory ";
        return _query;
      }
    };
    // DELETE with no WHERE clause for rubiconTitlesHistory, so reset empties the whole table.
    this.__preparedStmtOfClear_2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rubiconTitlesHistory ";
        return _query;
      }
    };
  }

  // Resolves content ids to ContentWithResources. Callers put each wanted id with a null value.
  // Afterwards, each id that has a row in contents maps to its entity and resource list, and an id
  // with no row keeps its null. Because ids are matched in SQL with IN (...), a null key never
  // matches and stays mapped to null.
  private void loadContents(final ArrayMap<String, ContentWithResources> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys, the method returns before it builds a statement or opens a cursor.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 to stay under SQLite's bound-parameter limit.
    if (_map.size() > 999) {
      // Example: 2,500 keys are split into chunks of 999, 999 and 502. Each chunk is handed to a
      // recursive call that takes the single-query path below, and its filled values are copied
      // back into _map.
      ArrayMap<String, ContentWithResources> _tmpInnerMap = new ArrayMap<String, ContentWithResources>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map gets only the key with a null value. The recursive call writes the loaded
        // objects into it, not into _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadContents(_tmpInnerMap);
          // The copy-back is needed here because the recursive call replaces the inner map's
          // values with new objects. Without putAll, _map would keep its null placeholders.
          _map.putAll((java.util.Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ContentWithResources>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial chunk. When the key count is an exact multiple of 999, _tmpIndex
      // ends at 0 and this call is skipped.
      if (_tmpIndex > 0) {
        loadContents(_tmpInnerMap);
        _map.putAll((java.util.Map) _tmpInnerMap);
      }
      return;
    }
    // Builds SELECT ... WHERE content_id IN (?, ?, ...) with exactly one placeholder per key.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `content_id`,`contentType`,`downloaded`,`downloaded_file_size`,`loading`,`packageUrl`,`start_page`,`streamUrl`,`additionalType` FROM `contents` WHERE `content_id` IN (");
    final int _inputSize = __mapKeySet.size();
    // appendPlaceholders writes _inputSize question marks separated by commas. For 3 keys the
    // query ends in IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the placeholder count, so binding below runs from index 1 to
    // _inputSize.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order. The order does not matter because rows are
    // matched back by their content_id value, not by position.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // true is the maybeCopy argument. This loader walks its cursor twice with a rewind between
    // passes, while the single-pass loaders pass false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "content_id");
      // When the result has no content_id column, the method returns early. finally still closes
      // the cursor, and the map keeps the placeholders the caller put in.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT list above. They stay correct only while that
      // column order is unchanged.
      final int _cursorIndexOfContentId = 0;
      final int _cursorIndexOfContentType = 1;
      final int _cursorIndexOfDownloaded = 2;
      final int _cursorIndexOfDownloadedFileSize = 3;
      final int _cursorIndexOfLoading = 4;
      final int _cursorIndexOfPackageUrl = 5;
      final int _cursorIndexOfStartPage = 6;
      final int _cursorIndexOfStreamUrl = 7;
      final int _cursorIndexOfAdditionalType = 8;
      // First pass: creates one empty resource list per content id found in the result, keyed by
      // content_id.
      final ArrayMap<String, ArrayList<ResourceEntity>> _collectionResources = new ArrayMap<String, ArrayList<ResourceEntity>>();
      while (_cursor.moveToNext()) {
        // A repeated content_id reuses the list that was already created, so each id gets exactly
        // one list.
        final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
        ArrayList<ResourceEntity> _tmpResourcesCollection = _collectionResources.get(_tmpKey);
        if (_tmpResourcesCollection == null) {
          _tmpResourcesCollection = new ArrayList<ResourceEntity>();
          _collectionResources.put(_tmpKey, _tmpResourcesCollection);
        }
      }
      // Rewinds to before the first row so the second pass reads every row again.
      _cursor.moveToPosition(-1);
      // loadResources adds to these same list objects. The ContentWithResources objects built
      // below then hold those lists as they are.
      loadResources(_collectionResources);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // Only ids present in the caller's map are filled. Each matching row replaces that id's
        // null placeholder.
        if (_map.containsKey(_tmpKey_1)) {
          final ContentEntity _tmpFirst;
          // A row whose nine columns are all NULL yields a null ContentEntity. Any non-null column
          // produces an entity, with NULL text columns mapped to null.
          if (_cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfDownloadedFileSize) && _cursor.isNull(_cursorIndexOfLoading) && _cursor.isNull(_cursorIndexOfPackageUrl) && _cursor.isNull(_cursorIndexOfStartPage) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfAdditionalType)) {
            _tmpFirst = null;
          } else {
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            final String _tmpContentType;
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _tmpContentType = null;
            } else {
              _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
            }
            final int _tmpDownloaded;
            // downloaded, downloaded_file_size and loading are read with getInt and no isNull
            // check, unlike the text columns around them.
            _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded);
            final int _tmpDownloadedFileSize;
            _tmpDownloadedFileSize = _cursor.getInt(_cursorIndexOfDownloadedFileSize);
            final int _tmpLoading;
            _tmpLoading = _cursor.getInt(_cursorIndexOfLoading);
            final DecryptedString _tmpPackageUrl;
            final String _tmpToString;
            if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
              _tmpToString = null;
            } else {
              _tmpToString = _cursor.getString(_cursorIndexOfPackageUrl);
            }
            // packageUrl, start_page and streamUrl each go through the converter's encrypt, which
            // returns the DecryptedString type the entity stores. A NULL column hands null to it.
            _tmpPackageUrl = __getConverters().encrypt(_tmpToString);
            final DecryptedString _tmpStartPage;
            final String _tmpToString_1;
            if (_cursor.isNull(_cursorIndexOfStartPage)) {
              _tmpToString_1 = null;
            } else {
              _tmpToString_1 = _cursor.getString(_cursorIndexOfStartPage);
            }
            _tmpStartPage = __getConverters().encrypt(_tmpToString_1);
            final DecryptedString _tmpStreamUrl;
            final String _tmpToString_2;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmpToString_2 = null;
            } else {
              _tmpToString_2 = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            _tmpStreamUrl = __getConverters().encrypt(_tmpToString_2);
            final AdditionalType _tmpAdditionalType;
            final String _tmpToString_3;
            if (_cursor.isNull(_cursorIndexOfAdditionalType)) {
              _tmpToString_3 = null;
            } else {
              _tmpToString_3 = _cursor.getString(_cursorIndexOfAdditionalType);
            }
            // additionalType is stored as text and turned into an AdditionalType by the
            // converter's toEnum. A NULL column hands null to it.
            _tmpAdditionalType = __getConverters().toEnum(_tmpToString_3);
            _tmpFirst = new ContentEntity(_tmpContentId,_tmpContentType,_tmpDownloaded,_tmpDownloadedFileSize,_tmpLoading,_tmpPackageUrl,_tmpStartPage,_tmpStreamUrl,_tmpAdditionalType);
          }
          // Looks up the resource list by column 0, the same content_id that was used as the key
          // in the first pass. It falls back to a new empty list if none is found.
          ArrayList<ResourceEntity> _tmpSecondCollection = _collectionResources.get(_cursor.getString(0));
          if (_tmpSecondCollection == null) {
            _tmpSecondCollection = new ArrayList<ResourceEntity>();
          }
          // The stored value pairs the content entity, or null, with its resource list. A content
          // with no qualifying resources gets an empty list, never null.
          final ContentWithResources _item_1 = new ContentWithResources(_tmpFirst,_tmpSecondCollection);
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends ResourceEntity rows to the list that each content id maps to. Unlike loadContents, it
  // never replaces map values. The lists belong to the caller and are filled in place, so a
  // content id with no resource rows keeps an empty list.
  private void loadResources(final ArrayMap<String, ArrayList<ResourceEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 to stay under SQLite's bound-parameter limit.
    if (_map.size() > 999) {
      // Chunking works as in loadContents, but each chunk carries the caller's own list objects.
      ArrayMap<String, ArrayList<ResourceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ResourceEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The inner map holds the same list objects as _map, so the recursive call fills them in
        // place. No copy-back is needed, unlike loadContents.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadResources(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ResourceEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        // The last partial chunk is loaded the same way. Its results already appear through _map's
        // lists.
        loadResources(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects every resource whose contentID is one of the keys, with no device or download
    // filters. The filtering in the title queries applies only to their own JOIN.
    _stringBuilder.append("SELECT `canDownload`,`canStream`,`contentID`,`contentType`,`deviceType`,`packageUrl`,`resourceID` FROM `resources` WHERE `contentID` IN (");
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
      _argIndex++;
    }
    // false is the maybeCopy argument, since this cursor is read in a single forward pass.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a contentID column in the result, the method returns and every list is left as it
      // was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCanDownload = 0;
      final int _cursorIndexOfCanStream = 1;
      // contentID is read both as the lookup key through _itemKeyIndex and, by position, as a
      // field of the entity.
      final int _cursorIndexOfContentId = 2;
      final int _cursorIndexOfContentType = 3;
      final int _cursorIndexOfDeviceType = 4;
      final int _cursorIndexOfPackageUrl = 5;
      final int _cursorIndexOfResourceId = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A content with several resource rows gets all of them, appended in cursor order. The
        // null check skips rows whose id has no list in the map.
        final ArrayList<ResourceEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ResourceEntity _item_1;
          final int _tmpCanDownload;
          _tmpCanDownload = _cursor.getInt(_cursorIndexOfCanDownload);
          final int _tmpCanStream;
          _tmpCanStream = _cursor.getInt(_cursorIndexOfCanStream);
          final String _tmpContentId;
          if (_cursor.isNull(_cursorIndexOfContentId)) {
            _tmpContentId = null;
          } else {
            _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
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
          final DecryptedString _tmpPackageUrl;
          final String _tmpToString;
          if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
            _tmpToString = null;
          } else {
            _tmpToString = _cursor.getString(_cursorIndexOfPackageUrl);
          }
          _tmpPackageUrl = __getConverters().encrypt(_tmpToString);
          final String _tmpResourceId;
          if (_cursor.isNull(_cursorIndexOfResourceId)) {
            _tmpResourceId = null;
          } else {
            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          }
          // Constructor arguments follow the SELECT column order. packageUrl passes through the
          // converter's encrypt like the content urls do.
          _item_1 = new ResourceEntity(_tmpCanDownload,_tmpCanStream,_tmpContentId,_tmpContentType,_tmpDeviceType,_tmpPackageUrl,_tmpResourceId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Collects tags for each title through the titlesTagsRelationship junction. Each junction row
  // whose childID is a requested title and whose parentId matches a tags.tagID adds one TagEntity
  // to that title's list. Example: a title linked to tags A and B by two junction rows ends with
  // both, in cursor order. A junction row with no matching tag adds nothing because of the INNER
  // JOIN.
  private void loadTags(final ArrayMap<String, ArrayList<TagEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 to stay under SQLite's bound-parameter limit.
    if (_map.size() > 999) {
      // Chunks carry the caller's lists, as in loadResources, so tags appear in _map without a
      // copy-back.
      ArrayMap<String, ArrayList<TagEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The same list object is put in the inner map, so entries added by the recursive call are
        // visible through _map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadTags(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadTags(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The fifth selected column, _junction.childID, tells which title a tag row belongs to. If a
    // title is linked to the same tag twice, that tag is added twice.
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
      _argIndex++;
    }
    // A single forward pass, so maybeCopy is false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key is read by position from the fifth SELECT column. The query fixes that position,
      // so this loader needs no name lookup and no -1 guard.
      final int _itemKeyIndex = 4;
      final int _cursorIndexOfTagId = 0;
      final int _cursorIndexOfTagImgSet = 1;
      final int _cursorIndexOfTagName = 2;
      final int _cursorIndexOfTagIsRoot = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A row whose childID has no list in the map is skipped.
        final ArrayList<TagEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TagEntity _item_1;
          final String _tmpTagId;
          if (_cursor.isNull(_cursorIndexOfTagId)) {
            _tmpTagId = null;
          } else {
            _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
          }
          final String _tmpTagImgSet;
          if (_cursor.isNull(_cursorIndexOfTagImgSet)) {
            _tmpTagImgSet = null;
          } else {
            _tmpTagImgSet = _cursor.getString(_cursorIndexOfTagImgSet);
          }
          final DecryptedString _tmpTagName;
          final String _tmpToString;
          if (_cursor.isNull(_cursorIndexOfTagName)) {
            _tmpToString = null;
          } else {
            _tmpToString = _cursor.getString(_cursorIndexOfTagName);
          }
          // tagName is stored as text and comes back through the converter's encrypt as a
          // DecryptedString. A NULL column hands null to it.
          _tmpTagName = __getConverters().encrypt(_tmpToString);
          final int _tmpTagIsRoot;
          // tagisRoot is read as an int with no null check.
          _tmpTagIsRoot = _cursor.getInt(_cursorIndexOfTagIsRoot);
          _item_1 = new TagEntity(_tmpTagId,_tmpTagImgSet,_tmpTagName,_tmpTagIsRoot);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Resolves one description per title id. As in loadContents, callers put null placeholders, and
  // each matching titleDescription row replaces its placeholder. If two rows share an id, the
  // later row in the cursor wins because put overwrites. An id with no row keeps null.
  private void loadDescriptions(final ArrayMap<String, TitleDescriptionEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 to stay under SQLite's bound-parameter limit.
    if (_map.size() > 999) {
      // The inner map starts with null values and is copied back after each chunk, as in
      // loadContents.
      ArrayMap<String, TitleDescriptionEntity> _tmpInnerMap = new ArrayMap<String, TitleDescriptionEntity>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadDescriptions(_tmpInnerMap);
          // The copy-back is required because the loaded values are new objects, not shared lists.
          _map.putAll((java.util.Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TitleDescriptionEntity>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadDescriptions(_tmpInnerMap);
        _map.putAll((java.util.Map) _tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Matches descriptions by their id column against title ids gathered by the title queries.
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the id column is missing from the result, the caller's placeholders are left as they
      // are.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDescription = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only ids that were requested are written. Each write replaces the null placeholder for
        // that id.
        if (_map.containsKey(_tmpKey)) {
          final TitleDescriptionEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final DecryptedString _tmpDescription;
          final String _tmpToString;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpToString = null;
          } else {
            _tmpToString = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = __getConverters().encrypt(_tmpToString);
          _item_1 = new TitleDescriptionEntity(_tmpId,_tmpDescription);
          // The key comes from _itemKeyIndex and the entity id from the fixed column 0. Both refer
          // to the same id column.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends the raw titlesTagsRelationship rows for each title (matched by childID) to the title's
  // list, with parentId, position and prerequisites. loadTags reads the same table but returns the
  // joined tags instead.
  private void loadRelationships(final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in chunks of 999 to stay under SQLite's bound-parameter limit.
    if (_map.size() > 999) {
      // Chunks carry the caller's lists, so no copy-back is needed.
      ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The value is the caller's list object, shared with the inner map.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadRelationships(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if (_tmpIndex > 0) {
        loadRelationships(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // All junction rows for the requested children are returned, in no specified order, since the
    // query has no ORDER BY.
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Without a childID column in the result, the method returns and every list is left empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "childID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfParentId = 0;
      final int _cursorIndexOfChildId = 1;
      final int _cursorIndexOfPosition = 2;
      final int _cursorIndexOfPrerequisites = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // A childID with no list in the map is skipped.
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
          final ArrayList<String> _tmpPrerequisites;
          final String _tmpSplitCommaSeparated;
          if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
            _tmpSplitCommaSeparated = null;
          } else {
            _tmpSplitCommaSeparated = _cursor.getString(_cursorIndexOfPrerequisites);
          }
          // prerequisites is stored as one comma-separated text column. The converter's
          // splitCommaSeparated turns it into an ArrayList, and a NULL column hands null to the
          // splitter.
          _tmpPrerequisites = __getConverters().splitCommaSeparated(_tmpSplitCommaSeparated);
          _item_1 = new TitleTagRelationshipEntity(_tmpParentId,_tmpChildId,_tmpPosition,_tmpPrerequisites);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fetches the FieldEncryptor registered on the database on first use and caches it. The method
  // is synchronized on the DAO, so concurrent first calls do not both write the field. If
  // getTypeConverter returned null, the lookup would run again on the next call.
  private synchronized FieldEncryptor __getConverters() {
    if (__fieldEncryptor == null) {
      // The field is set only here, and only while it is still null, so later calls return the
      // cached instance.
      __fieldEncryptor = __db.getTypeConverter(FieldEncryptor.class);
    }
    return __fieldEncryptor;
  }

  // Deletes every row of titlesHistory and leaves the other two history tables alone.
  @Override
  public void clear() {
    // Throws if called from inside a suspending Room transaction, before any statement is
    // acquired.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released after the transaction
    // ends, in that order.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally, after endTransaction, so the shared statement goes back to
      // its holder even when the delete throws.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Writes the given ProfileTitleEntity rows into profileTitlesHistory in one transaction.
  @Override
  public void saveFolders(final List<ProfileTitleEntity> entities) {
    __db.assertNotSuspendingTransaction();
    // All rows share one transaction. Example: with three entities where the third breaks a
    // constraint, the insert throws before setTransactionSuccessful, endTransaction rolls back,
    // and none of the three rows are kept.
    __db.beginTransaction();
    try {
      // The adapter binds each entity with titleId at index 1 and last_accessed at index 2, then
      // executes once per entity.
      __insertionAdapterOfProfileTitleEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes the given TitlesHistoryEntity rows into titlesHistory in one transaction.
  @Override
  public void saveTags(final List<TitlesHistoryEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One failing row makes the whole list roll back, as in saveFolders.
      __insertionAdapterOfTitlesHistoryEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row of profileTitlesHistory, the table that observeSelected and observeRecent
  // read from.
  @Override
  public void refresh() {
    __db.assertNotSuspendingTransaction();
    // Uses the same acquire, transaction and release order as clear.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear_1.release(_stmt);
    }
  }

  // Emits every row of rubiconTitlesHistory as a list. The query runs again whenever Room reports
  // a change to that table. The false argument means the query is not wrapped in a transaction.
  @Override
  public Flow<List<RubiconTitlesHistoryEntity>> observeFolders() {
    // SELECT * with no ORDER BY, so the order of the list is the order SQLite returns the rows in.
    final String _sql = "SELECT * FROM rubiconTitlesHistory";
    // The statement is acquired once per returned Flow and released in the callable's finalize,
    // not after each query, because call runs again on every emission.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list decides which writes trigger a new emission. saveHeaders and reset touch
    // rubiconTitlesHistory and so cause one.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"rubiconTitlesHistory"}, new Callable<List<RubiconTitlesHistoryEntity>>() {
      @Override
      public List<RubiconTitlesHistoryEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, so a missing column fails with an exception instead of
          // reading the wrong position.
          final int _cursorIndexOfLastAccessed = CursorUtil.getColumnIndexOrThrow(_cursor, "last_accessed");
          final int _cursorIndexOfTitleContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "title_content_type");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfTitleTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "title_time_spent");
          final int _cursorIndexOfTitleTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title_title");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          // Sized to the row count. An empty table yields an empty list.
          final List<RubiconTitlesHistoryEntity> _result = new ArrayList<RubiconTitlesHistoryEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RubiconTitlesHistoryEntity _item;
            final int _tmpLastAccessed;
            _tmpLastAccessed = _cursor.getInt(_cursorIndexOfLastAccessed);
            final String _tmpTitleContentType;
            if (_cursor.isNull(_cursorIndexOfTitleContentType)) {
              _tmpTitleContentType = null;
            } else {
              _tmpTitleContentType = _cursor.getString(_cursorIndexOfTitleContentType);
            }
            final String _tmpTitleScore;
            if (_cursor.isNull(_cursorIndexOfTitleScore)) {
              _tmpTitleScore = null;
            } else {
              _tmpTitleScore = _cursor.getString(_cursorIndexOfTitleScore);
            }
            final String _tmpTitleStatus;
            if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
              _tmpTitleStatus = null;
            } else {
              _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
            }
            final String _tmpTitleTimeSpent;
            if (_cursor.isNull(_cursorIndexOfTitleTimeSpent)) {
              _tmpTitleTimeSpent = null;
            } else {
              _tmpTitleTimeSpent = _cursor.getString(_cursorIndexOfTitleTimeSpent);
            }
            final DecryptedString _tmpTitleTitle;
            final String _tmpToString;
            if (_cursor.isNull(_cursorIndexOfTitleTitle)) {
              _tmpToString = null;
            } else {
              _tmpToString = _cursor.getString(_cursorIndexOfTitleTitle);
            }
            // title_title is read back through the converter's encrypt into the DecryptedString
            // the entity holds, the reverse direction of encryptToString in the insert adapter.
            _tmpTitleTitle = __getConverters().encrypt(_tmpToString);
            // The constructor takes six values and _id is not among them. It is set afterwards
            // through setId, mirroring the insert that binds getId to _id.
            _item = new RubiconTitlesHistoryEntity(_tmpLastAccessed,_tmpTitleContentType,_tmpTitleScore,_tmpTitleStatus,_tmpTitleTimeSpent,_tmpTitleTitle);
            final int _tmpId;
            // A NULL _id, which nullif stores for an id of 0, is read here with getInt and no
            // isNull check.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            _result.add(_item);
          }
          // A new list is built for every emission, so the lists from successive emissions are
          // separate objects.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the acquired query when the callable is garbage collected, which ties the
      // statement's lifetime to the Flow.
      @Override
      protected void finalize() {
        // The only release of _statement, so the acquired query stays held while the Flow is
        // reachable.
        _statement.release();
      }
    });
  }

  // Inserts into rubiconTitlesHistory, where each entity's id is bound through nullif, so an
  // id of 0 is stored as NULL.
  @Override
  public void saveHeaders(final List<RubiconTitlesHistoryEntity> entities) {
    // Throws before any work if called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds each entity in turn. If one entity fails, the whole list is rolled back
      // because setTransactionSuccessful is never reached.
      __insertionAdapterOfRubiconTitlesHistoryEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits titles from titlesHistory that have at least one usable non-desktop resource, each
  // joined with its content, tags, tag relationships and description, using the two-pass pattern
  // described for the class.
  @Override
  public Flow<List<TitleWithContent>> observeVisible() {
    // The WHERE clause repeats the join condition, so history rows without a titles match are
    // dropped even though the join is a LEFT JOIN. The inner JOIN resources emits one row per
    // qualifying resource. Example: content C with resources R1 (mobile, canStream = 1) and R2
    // (tablet, canDownload = 1) gives two rows for the same title, and R3 (desktop) adds none. A
    // NULL deviceType also fails the != test in SQL, so that resource is dropped.
    final String _sql = "SELECT * FROM titlesHistory LEFT JOIN titles ON titlesHistory.title_id = titles.titleId LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE titlesHistory.title_id = titles.titleId AND resources.deviceType != 'desktop' AND ( resources.canDownload = 1 OR  resources.canStream = 1 )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The listed tables include those read by the load helpers, so a change to tags, descriptions
    // or the junction also makes the Flow emit again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"resources","contents","titlesTagsRelationship","tags","titleDescription","titlesHistory","titles"}, new Callable<List<TitleWithContent>>() {
      @Override
      public List<TitleWithContent> call() throws Exception {
        // maybeCopy is true because the cursor is read twice, with a rewind in between.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // Only the titles columns are turned into a TitleEntity here. The content and resource
          // data reach the result through loadContents.
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          // The four maps are keyed by content id or title id and live only for one run of call.
          final ArrayMap<String, ContentWithResources> _collectionContentEntity = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _collectionTagList = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTitleTagRelationshipList = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescription = new ArrayMap<String, TitleDescriptionEntity>();
          // First pass: gathers every id the load helpers need, without building any entities yet.
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
            // Each content id gets a null placeholder. A repeated id is stored only once because
            // map keys are unique.
            _collectionContentEntity.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            // Calling get before put keeps a single list per title even when the title appears on
            // several rows, one per qualifying resource.
            ArrayList<TagEntity> _tmpTagListCollection = _collectionTagList.get(_tmpKey_1);
            if (_tmpTagListCollection == null) {
              _tmpTagListCollection = new ArrayList<TagEntity>();
              _collectionTagList.put(_tmpKey_1, _tmpTagListCollection);
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TitleTagRelationshipEntity> _tmpTitleTagRelationListCollection = _collectionTitleTagRelationshipList.get(_tmpKey_2);
            if (_tmpTitleTagRelationListCollection == null) {
              _tmpTitleTagRelationListCollection = new ArrayList<TitleTagRelationshipEntity>();
              _collectionTitleTagRelationshipList.put(_tmpKey_2, _tmpTitleTagRelationListCollection);
            }
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            // The description placeholder is keyed by title id, and loadDescriptions matches it
            // against titleDescription.id.
            _collectionTitleDescription.put(_tmpKey_3, null);
          }
          // Rewinds so the second pass starts from the first row again.
          _cursor.moveToPosition(-1);
          // The four helpers write to separate maps, and each must finish before the second pass
          // reads the maps. loadContents also runs its own nested loadResources query.
          loadContents(_collectionContentEntity);
          loadTags(_collectionTagList);
          loadRelationships(_collectionTitleTagRelationshipList);
          loadDescriptions(_collectionTitleDescription);
          // One result entry per cursor row, so a title with two qualifying resources appears
          // twice in the list.
          final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleWithContent _item;
            final TitleEntity _tmpFirst;
            // A TitleEntity is built unless every one of the checked columns is NULL. In that case
            // the first element of the TitleWithContent is null.
            if (_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfCanStream)) {
              _tmpFirst = null;
            } else {
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final String _tmpImageSetId;
              if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                _tmpImageSetId = null;
              } else {
                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
              }
              final String _tmpParentHref;
              if (_cursor.isNull(_cursorIndexOfParentHref)) {
                _tmpParentHref = null;
              } else {
                _tmpParentHref = _cursor.getString(_cursorIndexOfParentHref);
              }
              final String _tmpSelfHref;
              if (_cursor.isNull(_cursorIndexOfSelfHref)) {
                _tmpSelfHref = null;
              } else {
                _tmpSelfHref = _cursor.getString(_cursorIndexOfSelfHref);
              }
              final String _tmpServerTitleStatus;
              if (_cursor.isNull(_cursorIndexOfServerStatus)) {
                _tmpServerTitleStatus = null;
              } else {
                _tmpServerTitleStatus = _cursor.getString(_cursorIndexOfServerStatus);
              }
              final int _tmpTimeSpent;
              // time_spent, title_due_date and title_score are read with getInt and no isNull
              // check, unlike the text columns.
              _tmpTimeSpent = _cursor.getInt(_cursorIndexOfTimeSpent);
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final int _tmpTitleDueDate;
              _tmpTitleDueDate = _cursor.getInt(_cursorIndexOfTitleDueDate);
              final DecryptedString _tmpTitleLastLaunchDate;
              final String _tmpToString;
              if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
                _tmpToString = null;
              } else {
                _tmpToString = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
              }
              // title_last_launch_date and title_name come back through the converter's encrypt as
              // DecryptedString values. A NULL column hands null to it.
              _tmpTitleLastLaunchDate = __getConverters().encrypt(_tmpToString);
              final DecryptedString _tmpTitleName;
              final String _tmpToString_1;
              if (_cursor.isNull(_cursorIndexOfTitleName)) {
                _tmpToString_1 = null;
              } else {
                _tmpToString_1 = _cursor.getString(_cursorIndexOfTitleName);
              }
              _tmpTitleName = __getConverters().encrypt(_tmpToString_1);
              final int _tmpTitleScore;
              _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
              final String _tmpTitleStatus;
              if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                _tmpTitleStatus = null;
              } else {
                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
              }
              final String _tmpContentId_1;
              if (_cursor.isNull(_cursorIndexOfCanStream)) {
                _tmpContentId_1 = null;
              } else {
                _tmpContentId_1 = _cursor.getString(_cursorIndexOfCanStream);
              }
              // The constructor arguments follow the order the TitleEntity constructor expects.
              // Keep this list in step with it when columns change.
              _tmpFirst = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
            }
            final ContentWithResources _tmpSecond;
            // This value stays null when the row's content id was NULL or had no contents row,
            // because the placeholder from the first pass is never replaced.
            _tmpSecond = _collectionContentEntity.get(_cursor.getString(_cursorIndexOfContentId));
            ArrayList<TagEntity> _tmpThird;
            // Every row of the same title receives the same list object, so the duplicate entries
            // produced by several resources share their tags.
            _tmpThird = _collectionTagList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpThird == null) {
              _tmpThird = new ArrayList<TagEntity>();
            }
            ArrayList<TitleTagRelationshipEntity> _tmpFourth;
            _tmpFourth = _collectionTitleTagRelationshipList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpFourth == null) {
              _tmpFourth = new ArrayList<TitleTagRelationshipEntity>();
            }
            final TitleDescriptionEntity _tmpFifth;
            // This value is null when the title has no titleDescription row.
            _tmpFifth = _collectionTitleDescription.get(_cursor.getString(_cursorIndexOfTitleId));
            // Each entry combines five parts: the title, its content with resources, its tags, its
            // tag relationships and its description.
            _item = new TitleWithContent(_tmpFirst,_tmpSecond,_tmpThird,_tmpFourth,_tmpFifth);
            _result.add(_item);
          }
          // A new list on every emission. With no matching rows it is empty, not null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the acquired query once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same two-pass assembly as observeVisible, but driven by profileTitlesHistory, joined on its
  // titleId column, and ordered with the most recent last_accessed first.
  @Override
  public Flow<List<TitleWithContent>> observeSelected() {
    // ORDER BY last_accessed DESC puts the newest history entries first. Example: entries with
    // last_accessed 300, 100 and 200 come out as 300, 200, 100, and each one repeats once per
    // qualifying non-desktop resource.
    final String _sql = "SELECT * FROM profileTitlesHistory LEFT JOIN titles ON profileTitlesHistory.titleId = titles.titleId LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE profileTitlesHistory.titleId = titles.titleId AND resources.deviceType != 'desktop' AND ( resources.canDownload = 1 OR  resources.canStream = 1 ) ORDER BY profileTitlesHistory.last_accessed DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow is refreshed on writes to profileTitlesHistory, which saveFolders and refresh make,
    // as well as on writes to the title, content and tag tables.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"resources","contents","titlesTagsRelationship","tags","titleDescription","profileTitlesHistory","titles"}, new Callable<List<TitleWithContent>>() {
      @Override
      public List<TitleWithContent> call() throws Exception {
        // maybeCopy is true because the cursor is rewound and read a second time.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // titleId exists in both profileTitlesHistory and titles. This lookup and the one stored
          // in _cursorIndexOfTitleId_1 both resolve the same name.
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          // The second lookup of titleId is included in the all-NULL check below.
          final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final ArrayMap<String, ContentWithResources> _collectionContentEntity = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _collectionTagList = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTitleTagRelationshipList = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescription = new ArrayMap<String, TitleDescriptionEntity>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
            _collectionContentEntity.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TagEntity> _tmpTagListCollection = _collectionTagList.get(_tmpKey_1);
            if (_tmpTagListCollection == null) {
              _tmpTagListCollection = new ArrayList<TagEntity>();
              _collectionTagList.put(_tmpKey_1, _tmpTagListCollection);
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TitleTagRelationshipEntity> _tmpTitleTagRelationListCollection = _collectionTitleTagRelationshipList.get(_tmpKey_2);
            if (_tmpTitleTagRelationListCollection == null) {
              _tmpTitleTagRelationListCollection = new ArrayList<TitleTagRelationshipEntity>();
              _collectionTitleTagRelationshipList.put(_tmpKey_2, _tmpTitleTagRelationListCollection);
            }
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            _collectionTitleDescription.put(_tmpKey_3, null);
          }
          _cursor.moveToPosition(-1);
          loadContents(_collectionContentEntity);
          loadTags(_collectionTagList);
          loadRelationships(_collectionTitleTagRelationshipList);
          loadDescriptions(_collectionTitleDescription);
          // Sized to the row count, one entry per joined row.
          final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleWithContent _item;
            final TitleEntity _tmpFirst;
            // A TitleEntity is built unless all fifteen checked columns are NULL.
            if (_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfCanStream)) {
              _tmpFirst = null;
            } else {
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final String _tmpImageSetId;
              if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                _tmpImageSetId = null;
              } else {
                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
              }
              final String _tmpParentHref;
              if (_cursor.isNull(_cursorIndexOfParentHref)) {
                _tmpParentHref = null;
              } else {
                _tmpParentHref = _cursor.getString(_cursorIndexOfParentHref);
              }
              final String _tmpSelfHref;
              if (_cursor.isNull(_cursorIndexOfSelfHref)) {
                _tmpSelfHref = null;
              } else {
                _tmpSelfHref = _cursor.getString(_cursorIndexOfSelfHref);
              }
              final String _tmpServerTitleStatus;
              if (_cursor.isNull(_cursorIndexOfServerStatus)) {
                _tmpServerTitleStatus = null;
              } else {
                _tmpServerTitleStatus = _cursor.getString(_cursorIndexOfServerStatus);
              }
              final int _tmpTimeSpent;
              _tmpTimeSpent = _cursor.getInt(_cursorIndexOfTimeSpent);
              final String _tmpTitleId_1;
              if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
                _tmpTitleId_1 = null;
              } else {
                _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
              }
              final int _tmpTitleDueDate;
              _tmpTitleDueDate = _cursor.getInt(_cursorIndexOfTitleDueDate);
              final DecryptedString _tmpTitleLastLaunchDate;
              final String _tmpToString;
              if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
                _tmpToString = null;
              } else {
                _tmpToString = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
              }
              _tmpTitleLastLaunchDate = __getConverters().encrypt(_tmpToString);
              final DecryptedString _tmpTitleName;
              final String _tmpToString_1;
              if (_cursor.isNull(_cursorIndexOfTitleName)) {
                _tmpToString_1 = null;
              } else {
                _tmpToString_1 = _cursor.getString(_cursorIndexOfTitleName);
              }
              _tmpTitleName = __getConverters().encrypt(_tmpToString_1);
              final int _tmpTitleScore;
              _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
              final String _tmpTitleStatus;
              if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                _tmpTitleStatus = null;
              } else {
                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
              }
              final String _tmpContentId_1;
              if (_cursor.isNull(_cursorIndexOfCanStream)) {
                _tmpContentId_1 = null;
              } else {
                _tmpContentId_1 = _cursor.getString(_cursorIndexOfCanStream);
              }
              // The title id passed to TitleEntity is the one read through _cursorIndexOfTitleId.
              _tmpFirst = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
            }
            final ContentWithResources _tmpSecond;
            // The content may be null when the row's content id was NULL or had no contents row.
            _tmpSecond = _collectionContentEntity.get(_cursor.getString(_cursorIndexOfContentId));
            ArrayList<TagEntity> _tmpThird;
            _tmpThird = _collectionTagList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpThird == null) {
              _tmpThird = new ArrayList<TagEntity>();
            }
            ArrayList<TitleTagRelationshipEntity> _tmpFourth;
            _tmpFourth = _collectionTitleTagRelationshipList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpFourth == null) {
              _tmpFourth = new ArrayList<TitleTagRelationshipEntity>();
            }
            final TitleDescriptionEntity _tmpFifth;
            _tmpFifth = _collectionTitleDescription.get(_cursor.getString(_cursorIndexOfTitleId));
            _item = new TitleWithContent(_tmpFirst,_tmpSecond,_tmpThird,_tmpFourth,_tmpFifth);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same SQL text and the same table list as observeVisible, so for the same data both
  // Flows emit equal lists. A change to one query does not carry over to the other.
  @Override
  public Flow<List<TitleWithContent>> observeFavorites() {
    // Reads titlesHistory with the non-desktop and download-or-stream filters and no ORDER BY.
    final String _sql = "SELECT * FROM titlesHistory LEFT JOIN titles ON titlesHistory.title_id = titles.titleId LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE titlesHistory.title_id = titles.titleId AND resources.deviceType != 'desktop' AND ( resources.canDownload = 1 OR  resources.canStream = 1 )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshed on writes to titlesHistory, which saveTags and clear make, and on writes to the
    // joined and loaded tables.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"resources","contents","titlesTagsRelationship","tags","titleDescription","titlesHistory","titles"}, new Callable<List<TitleWithContent>>() {
      @Override
      public List<TitleWithContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          // Looked up by the name contentID, like the index above.
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final ArrayMap<String, ContentWithResources> _collectionContentEntity = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _collectionTagList = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTitleTagRelationshipList = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescription = new ArrayMap<String, TitleDescriptionEntity>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
            _collectionContentEntity.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TagEntity> _tmpTagListCollection = _collectionTagList.get(_tmpKey_1);
            if (_tmpTagListCollection == null) {
              _tmpTagListCollection = new ArrayList<TagEntity>();
              _collectionTagList.put(_tmpKey_1, _tmpTagListCollection);
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TitleTagRelationshipEntity> _tmpTitleTagRelationListCollection = _collectionTitleTagRelationshipList.get(_tmpKey_2);
            if (_tmpTitleTagRelationListCollection == null) {
              _tmpTitleTagRelationListCollection = new ArrayList<TitleTagRelationshipEntity>();
              _collectionTitleTagRelationshipList.put(_tmpKey_2, _tmpTitleTagRelationListCollection);
            }
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            _collectionTitleDescription.put(_tmpKey_3, null);
          }
          _cursor.moveToPosition(-1);
          loadContents(_collectionContentEntity);
          loadTags(_collectionTagList);
          loadRelationships(_collectionTitleTagRelationshipList);
          loadDescriptions(_collectionTitleDescription);
          final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleWithContent _item;
            final TitleEntity _tmpFirst;
            // A TitleEntity is built unless every checked column is NULL, as in observeVisible.
            if (_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfCanStream)) {
              _tmpFirst = null;
            } else {
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final String _tmpImageSetId;
              if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                _tmpImageSetId = null;
              } else {
                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
              }
              final String _tmpParentHref;
              if (_cursor.isNull(_cursorIndexOfParentHref)) {
                _tmpParentHref = null;
              } else {
                _tmpParentHref = _cursor.getString(_cursorIndexOfParentHref);
              }
              final String _tmpSelfHref;
              if (_cursor.isNull(_cursorIndexOfSelfHref)) {
                _tmpSelfHref = null;
              } else {
                _tmpSelfHref = _cursor.getString(_cursorIndexOfSelfHref);
              }
              final String _tmpServerTitleStatus;
              if (_cursor.isNull(_cursorIndexOfServerStatus)) {
                _tmpServerTitleStatus = null;
              } else {
                _tmpServerTitleStatus = _cursor.getString(_cursorIndexOfServerStatus);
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
              final DecryptedString _tmpTitleLastLaunchDate;
              final String _tmpToString;
              if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
                _tmpToString = null;
              } else {
                _tmpToString = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
              }
              _tmpTitleLastLaunchDate = __getConverters().encrypt(_tmpToString);
              final DecryptedString _tmpTitleName;
              final String _tmpToString_1;
              if (_cursor.isNull(_cursorIndexOfTitleName)) {
                _tmpToString_1 = null;
              } else {
                _tmpToString_1 = _cursor.getString(_cursorIndexOfTitleName);
              }
              _tmpTitleName = __getConverters().encrypt(_tmpToString_1);
              final int _tmpTitleScore;
              _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
              final String _tmpTitleStatus;
              if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                _tmpTitleStatus = null;
              } else {
                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
              }
              final String _tmpContentId_1;
              if (_cursor.isNull(_cursorIndexOfCanStream)) {
                _tmpContentId_1 = null;
              } else {
                _tmpContentId_1 = _cursor.getString(_cursorIndexOfCanStream);
              }
              _tmpFirst = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
            }
            final ContentWithResources _tmpSecond;
            _tmpSecond = _collectionContentEntity.get(_cursor.getString(_cursorIndexOfContentId));
            ArrayList<TagEntity> _tmpThird;
            _tmpThird = _collectionTagList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpThird == null) {
              _tmpThird = new ArrayList<TagEntity>();
            }
            ArrayList<TitleTagRelationshipEntity> _tmpFourth;
            _tmpFourth = _collectionTitleTagRelationshipList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpFourth == null) {
              _tmpFourth = new ArrayList<TitleTagRelationshipEntity>();
            }
            final TitleDescriptionEntity _tmpFifth;
            _tmpFifth = _collectionTitleDescription.get(_cursor.getString(_cursorIndexOfTitleId));
            _item = new TitleWithContent(_tmpFirst,_tmpSecond,_tmpThird,_tmpFourth,_tmpFifth);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Differs from observeSelected only in leaving out the deviceType filter, so desktop resources,
  // and resources with a NULL deviceType, also produce rows.
  @Override
  public Flow<List<TitleWithContent>> observeRecent() {
    // The only filter on resources is canDownload = 1 or canStream = 1. Rows are still ordered
    // with the newest last_accessed first, and one row is produced per qualifying resource.
    final String _sql = "SELECT * FROM profileTitlesHistory LEFT JOIN titles ON profileTitlesHistory.titleId = titles.titleId LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE profileTitlesHistory.titleId = titles.titleId AND ( resources.canDownload = 1 OR  resources.canStream = 1 ) ORDER BY profileTitlesHistory.last_accessed DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same table list as observeSelected, so both Flows react to the same writes.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"resources","contents","titlesTagsRelationship","tags","titleDescription","profileTitlesHistory","titles"}, new Callable<List<TitleWithContent>>() {
      @Override
      public List<TitleWithContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final ArrayMap<String, ContentWithResources> _collectionContentEntity = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _collectionTagList = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTitleTagRelationshipList = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescription = new ArrayMap<String, TitleDescriptionEntity>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
            _collectionContentEntity.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TagEntity> _tmpTagListCollection = _collectionTagList.get(_tmpKey_1);
            if (_tmpTagListCollection == null) {
              _tmpTagListCollection = new ArrayList<TagEntity>();
              _collectionTagList.put(_tmpKey_1, _tmpTagListCollection);
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TitleTagRelationshipEntity> _tmpTitleTagRelationListCollection = _collectionTitleTagRelationshipList.get(_tmpKey_2);
            if (_tmpTitleTagRelationListCollection == null) {
              _tmpTitleTagRelationListCollection = new ArrayList<TitleTagRelationshipEntity>();
              _collectionTitleTagRelationshipList.put(_tmpKey_2, _tmpTitleTagRelationListCollection);
            }
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            _collectionTitleDescription.put(_tmpKey_3, null);
          }
          _cursor.moveToPosition(-1);
          loadContents(_collectionContentEntity);
          loadTags(_collectionTagList);
          loadRelationships(_collectionTitleTagRelationshipList);
          loadDescriptions(_collectionTitleDescription);
          final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleWithContent _item;
            final TitleEntity _tmpFirst;
            // Uses the same fifteen-column NULL check as observeSelected, covering both titleId
            // lookups.
            if (_cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId_1) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfCanStream)) {
              _tmpFirst = null;
            } else {
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final String _tmpImageSetId;
              if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                _tmpImageSetId = null;
              } else {
                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
              }
              final String _tmpParentHref;
              if (_cursor.isNull(_cursorIndexOfParentHref)) {
                _tmpParentHref = null;
              } else {
                _tmpParentHref = _cursor.getString(_cursorIndexOfParentHref);
              }
              final String _tmpSelfHref;
              if (_cursor.isNull(_cursorIndexOfSelfHref)) {
                _tmpSelfHref = null;
              } else {
                _tmpSelfHref = _cursor.getString(_cursorIndexOfSelfHref);
              }
              final String _tmpServerTitleStatus;
              if (_cursor.isNull(_cursorIndexOfServerStatus)) {
                _tmpServerTitleStatus = null;
              } else {
                _tmpServerTitleStatus = _cursor.getString(_cursorIndexOfServerStatus);
              }
              final int _tmpTimeSpent;
              _tmpTimeSpent = _cursor.getInt(_cursorIndexOfTimeSpent);
              final String _tmpTitleId_1;
              if (_cursor.isNull(_cursorIndexOfTitleId_1)) {
                _tmpTitleId_1 = null;
              } else {
                _tmpTitleId_1 = _cursor.getString(_cursorIndexOfTitleId_1);
              }
              final int _tmpTitleDueDate;
              _tmpTitleDueDate = _cursor.getInt(_cursorIndexOfTitleDueDate);
              final DecryptedString _tmpTitleLastLaunchDate;
              final String _tmpToString;
              if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
                _tmpToString = null;
              } else {
                _tmpToString = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
              }
              _tmpTitleLastLaunchDate = __getConverters().encrypt(_tmpToString);
              final DecryptedString _tmpTitleName;
              final String _tmpToString_1;
              if (_cursor.isNull(_cursorIndexOfTitleName)) {
                _tmpToString_1 = null;
              } else {
                _tmpToString_1 = _cursor.getString(_cursorIndexOfTitleName);
              }
              _tmpTitleName = __getConverters().encrypt(_tmpToString_1);
              final int _tmpTitleScore;
              _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
              final String _tmpTitleStatus;
              if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                _tmpTitleStatus = null;
              } else {
                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
              }
              final String _tmpContentId_1;
              if (_cursor.isNull(_cursorIndexOfCanStream)) {
                _tmpContentId_1 = null;
              } else {
                _tmpContentId_1 = _cursor.getString(_cursorIndexOfCanStream);
              }
              _tmpFirst = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
            }
            final ContentWithResources _tmpSecond;
            _tmpSecond = _collectionContentEntity.get(_cursor.getString(_cursorIndexOfContentId));
            ArrayList<TagEntity> _tmpThird;
            _tmpThird = _collectionTagList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpThird == null) {
              _tmpThird = new ArrayList<TagEntity>();
            }
            ArrayList<TitleTagRelationshipEntity> _tmpFourth;
            _tmpFourth = _collectionTitleTagRelationshipList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpFourth == null) {
              _tmpFourth = new ArrayList<TitleTagRelationshipEntity>();
            }
            final TitleDescriptionEntity _tmpFifth;
            _tmpFifth = _collectionTitleDescription.get(_cursor.getString(_cursorIndexOfTitleId));
            _item = new TitleWithContent(_tmpFirst,_tmpSecond,_tmpThird,_tmpFourth,_tmpFifth);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Differs from observeVisible only in leaving out the deviceType filter. Every title in
  // titlesHistory with at least one downloadable or streamable resource appears, once per such
  // resource.
  @Override
  public Flow<List<TitleWithContent>> observeHistory() {
    // There is no ORDER BY, so the order of the rows in the list is not defined by the query.
    final String _sql = "SELECT * FROM titlesHistory LEFT JOIN titles ON titlesHistory.title_id = titles.titleId LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE titlesHistory.title_id = titles.titleId AND ( resources.canDownload = 1 OR  resources.canStream = 1 )";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refreshed on writes to titlesHistory and on writes to the joined and loaded tables.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"resources","contents","titlesTagsRelationship","tags","titleDescription","titlesHistory","titles"}, new Callable<List<TitleWithContent>>() {
      @Override
      public List<TitleWithContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfCanStream = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final ArrayMap<String, ContentWithResources> _collectionContentEntity = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _collectionTagList = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTitleTagRelationshipList = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescription = new ArrayMap<String, TitleDescriptionEntity>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
            _collectionContentEntity.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TagEntity> _tmpTagListCollection = _collectionTagList.get(_tmpKey_1);
            if (_tmpTagListCollection == null) {
              _tmpTagListCollection = new ArrayList<TagEntity>();
              _collectionTagList.put(_tmpKey_1, _tmpTagListCollection);
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TitleTagRelationshipEntity> _tmpTitleTagRelationListCollection = _collectionTitleTagRelationshipList.get(_tmpKey_2);
            if (_tmpTitleTagRelationListCollection == null) {
              _tmpTitleTagRelationListCollection = new ArrayList<TitleTagRelationshipEntity>();
              _collectionTitleTagRelationshipList.put(_tmpKey_2, _tmpTitleTagRelationListCollection);
            }
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            _collectionTitleDescription.put(_tmpKey_3, null);
          }
          _cursor.moveToPosition(-1);
          loadContents(_collectionContentEntity);
          loadTags(_collectionTagList);
          loadRelationships(_collectionTitleTagRelationshipList);
          loadDescriptions(_collectionTitleDescription);
          final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleWithContent _item;
            final TitleEntity _tmpFirst;
            // A TitleEntity is built unless every checked column is NULL.
            if (_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfCanStream)) {
              _tmpFirst = null;
            } else {
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentId;
              if (_cursor.isNull(_cursorIndexOfContentId)) {
                _tmpContentId = null;
              } else {
                _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
              }
              final String _tmpImageSetId;
              if (_cursor.isNull(_cursorIndexOfImageSetId)) {
                _tmpImageSetId = null;
              } else {
                _tmpImageSetId = _cursor.getString(_cursorIndexOfImageSetId);
              }
              final String _tmpParentHref;
              if (_cursor.isNull(_cursorIndexOfParentHref)) {
                _tmpParentHref = null;
              } else {
                _tmpParentHref = _cursor.getString(_cursorIndexOfParentHref);
              }
              final String _tmpSelfHref;
              if (_cursor.isNull(_cursorIndexOfSelfHref)) {
                _tmpSelfHref = null;
              } else {
                _tmpSelfHref = _cursor.getString(_cursorIndexOfSelfHref);
              }
              final String _tmpServerTitleStatus;
              if (_cursor.isNull(_cursorIndexOfServerStatus)) {
                _tmpServerTitleStatus = null;
              } else {
                _tmpServerTitleStatus = _cursor.getString(_cursorIndexOfServerStatus);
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
              final DecryptedString _tmpTitleLastLaunchDate;
              final String _tmpToString;
              if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
                _tmpToString = null;
              } else {
                _tmpToString = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
              }
              _tmpTitleLastLaunchDate = __getConverters().encrypt(_tmpToString);
              final DecryptedString _tmpTitleName;
              final String _tmpToString_1;
              if (_cursor.isNull(_cursorIndexOfTitleName)) {
                _tmpToString_1 = null;
              } else {
                _tmpToString_1 = _cursor.getString(_cursorIndexOfTitleName);
              }
              _tmpTitleName = __getConverters().encrypt(_tmpToString_1);
              final int _tmpTitleScore;
              _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
              final String _tmpTitleStatus;
              if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                _tmpTitleStatus = null;
              } else {
                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
              }
              final String _tmpContentId_1;
              if (_cursor.isNull(_cursorIndexOfCanStream)) {
                _tmpContentId_1 = null;
              } else {
                _tmpContentId_1 = _cursor.getString(_cursorIndexOfCanStream);
              }
              _tmpFirst = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
            }
            final ContentWithResources _tmpSecond;
            _tmpSecond = _collectionContentEntity.get(_cursor.getString(_cursorIndexOfContentId));
            ArrayList<TagEntity> _tmpThird;
            _tmpThird = _collectionTagList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpThird == null) {
              _tmpThird = new ArrayList<TagEntity>();
            }
            ArrayList<TitleTagRelationshipEntity> _tmpFourth;
            _tmpFourth = _collectionTitleTagRelationshipList.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpFourth == null) {
              _tmpFourth = new ArrayList<TitleTagRelationshipEntity>();
            }
            final TitleDescriptionEntity _tmpFifth;
            _tmpFifth = _collectionTitleDescription.get(_cursor.getString(_cursorIndexOfTitleId));
            _item = new TitleWithContent(_tmpFirst,_tmpSecond,_tmpThird,_tmpFourth,_tmpFifth);
            _result.add(_item);
          }
          // Each emission builds a new list, which is empty when nothing matches.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Deletes every row of rubiconTitlesHistory, the table observeFolders reads, which makes that
  // Flow emit an empty list.
  @Override
  public void reset() {
    __db.assertNotSuspendingTransaction();
    // Uses the same acquire, transaction and release order as clear and refresh.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear_2.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear_2.release(_stmt);
    }
  }

  // Returns a fixed one-element list naming FieldEncryptor, the converter class that
  // __getConverters looks up from the database.
  public static List<Class<?>> getEntityClasses() {
    return Arrays.<Class<?>>asList(FieldEncryptor.class);
  }

  // Delegates to DataProvider.DefaultImpls.observeTitles, passing this DAO and the flag unchanged.
  // Any query that delegate runs comes from this class.
  @Override
  public Flow<List<TitleWithContent>> observeTitles(boolean flag) {
    return DataProvider.DefaultImpls.observeTitles(this, flag);
  }

  // Delegates to DataProvider.DefaultImpls.observeProfileTitles with this DAO and the flag, the
  // same way as observeTitles.
  @Override
  public Flow<List<TitleWithContent>> observeProfileTitles(boolean flag) {
    return DataProvider.DefaultImpls.observeProfileTitles(this, flag);
  }
}

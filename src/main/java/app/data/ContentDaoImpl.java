/*
 * Reads and writes the contents table and loads the resources rows that belong to a content entry.
 * Whole entities are written through an insertion adapter that replaces rows by key, while two
 * shared UPDATE statements change only the URL columns or only the download-state columns of one
 * existing row. findRecord reads a content row, registers its content_id as a key, runs a second
 * query on the resources table for those keys and pairs the row with its resource list. Each write
 * runs in its own transaction, and every encrypted column uses the same cached FieldEncryptor from
 * __fieldEncryptor().
 */
package app.data;

import android.database.Cursor;

import androidx.collection.ArrayMap;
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
import persistent.DecryptedString;
import persistent.FieldEncryptor;
import app.util.AdditionalType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Store for the contents table and the resources linked to it. On every write, packageUrl,
 * start_page and streamUrl pass through FieldEncryptor, and additionalType is stored by its enum
 * name.
 */
public final class ContentDaoImpl implements EntryStore {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContentEntity> __insertionAdapterOfContentEntity;

  /**
   * Shared statement used by insertRecord; it is acquired and released on each call so the
   * compiled statement is reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateContentUrls;

  /**
   * Shared statement used by updateStatus, reused the same way.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadState;

  private FieldEncryptor __fieldEncryptor;

  public ContentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContentEntity = new EntityInsertionAdapter<ContentEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row whose content_id already exists is replaced, so both saveBranches and
        // updateBranch behave as upserts.
        return "INSERT OR REPLACE INTO `contents` (`content_id`,`contentType`,`downloaded`,`downloaded_file_size`,`loading`,`packageUrl`,`start_page`,`streamUrl`,`additionalType`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ContentEntity entity) {
        if (entity.getContentId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getContentId());
        }
        if (entity.getContentType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContentType());
        }
        // downloaded, downloaded_file_size and loading are primitive ints and are always bound,
        // never NULL.
        statement.bindLong(3, entity.getDownloaded());
        statement.bindLong(4, entity.getDownloadedFileSize());
        statement.bindLong(5, entity.getLoading());
        final String _tmp = __fieldEncryptor().encryptToString(entity.getPackageUrl());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final String _tmp_1 = __fieldEncryptor().encryptToString(entity.getStartPage());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = __fieldEncryptor().encryptToString(entity.getStreamUrl());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        // additionalType is stored through enumName; a null result becomes SQL NULL, and
        // findRecord maps the stored text back with toEnum.
        final String _tmp_3 = __fieldEncryptor().enumName(entity.getAdditionalType());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfUpdateContentUrls = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only contentType, loading, packageUrl and streamUrl change; downloaded, start_page and
        // the other columns keep their values. If no row has the id, nothing changes and no row is
        // created.
        final String _query = "UPDATE contents SET contentType = ?,  loading = ?, packageUrl = ?, streamUrl = ?  WHERE content_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes the download columns, start_page and additionalType, and leaves contentType and
        // both URLs as they were.
        final String _query = "UPDATE contents SET downloaded = ?, downloaded_file_size = ?, loading = ?, start_page = ?, additionalType =?  WHERE content_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteNames(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    // The IN list gets one placeholder per id, so three ids build "DELETE FROM contents WHERE
    // content_id IN (?,?,?)" and bind to arguments 1 to 3 in list order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM contents WHERE content_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on every call because the placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      // A null id is bound as NULL, which never compares equal to a content_id in SQL, so it
      // deletes nothing.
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
  public void saveBranches(final List<ContentEntity> contents) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure partway leaves none of it
      // saved.
      __insertionAdapterOfContentEntity.insert(contents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<String> getNames() {
    final String _sql = "SELECT content_id FROM contents ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Collects every content_id, keeping null values as null entries; an empty table gives an
      // empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The acquired query is released after the cursor closes so Room can reuse it.
      _statement.release();
    }
  }

  /**
   * Runs an UPDATE on the row matching id and never adds a row; when no row has that id, nothing
   * changes.
   */
  @Override
  public void insertRecord(final String id, final String type, final int downloadState,
      final String packageUrl, final String streamUrl) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContentUrls.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    _argIndex = 2;
    // downloadState is written to the loading column.
    _stmt.bindLong(_argIndex, downloadState);
    _argIndex = 3;
    if (packageUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // Plain strings are wrapped in DecryptedString so they go through the same encryptToString
      // conversion the insertion adapter uses; a null URL skips the encryptor and binds NULL.
      _stmt.bindString(_argIndex, __fieldEncryptor().encryptToString(new DecryptedString(packageUrl)));
    }
    _argIndex = 4;
    if (streamUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, __fieldEncryptor().encryptToString(new DecryptedString(streamUrl)));
    }
    // id binds last, to the WHERE placeholder, matching its position in the query.
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, whether or not the update threw.
      __preparedStmtOfUpdateContentUrls.release(_stmt);
    }
  }

  @Override
  public void updateBranch(final ContentEntity entry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same OR REPLACE insert as saveBranches, so an entry with a new content_id is added rather
      // than ignored.
      __insertionAdapterOfContentEntity.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ContentWithResources findRecord(final String contentId) {
    final String _sql = "SELECT * FROM contents WHERE content_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (contentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, contentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final int _cursorIndexOfDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded");
      final int _cursorIndexOfDownloadedFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "downloaded_file_size");
      final int _cursorIndexOfLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "loading");
      final int _cursorIndexOfPackageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "packageUrl");
      final int _cursorIndexOfStartPage = CursorUtil.getColumnIndexOrThrow(_cursor, "start_page");
      final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
      final int _cursorIndexOfAdditionalType = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalType");
      // Keys are content_ids; each one maps to the list that the resources query fills.
      final ArrayMap<String, ArrayList<ResourceEntity>> _collectionResources = new ArrayMap<String, ArrayList<ResourceEntity>>();
      // This first pass only registers a key for each row; an id seen twice keeps its single list.
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfContentId);
        if (_collectionResources.get(_tmpKey) == null) {
          _collectionResources.put(_tmpKey, new ArrayList<ResourceEntity>());
        }
      }
      // Moves the cursor back before the first row, so moveToFirst below reads from the start
      // after the key pass.
      _cursor.moveToPosition(-1);
      // Fills every list in the map before any row is built, so the pairing below only has to look
      // lists up.
      __fetchRelationshipresourcesAscomAppDataEntityResourceEntity(_collectionResources);
      final ContentWithResources _result;
      // Only the first matching row is used; with no row the method returns null.
      if (_cursor.moveToFirst()) {
        final ContentEntity _tmp;
        // When every column of the row is NULL the content part is null, but a
        // ContentWithResources is still returned together with its resource list.
        if (!(_cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfDownloadedFileSize) && _cursor.isNull(_cursorIndexOfLoading) && _cursor.isNull(_cursorIndexOfPackageUrl) && _cursor.isNull(_cursorIndexOfStartPage) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfAdditionalType))) {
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
          _tmpDownloaded = (int) (_cursor.getInt(_cursorIndexOfDownloaded));
          final int _tmpDownloadedFileSize;
          _tmpDownloadedFileSize = (int) (_cursor.getInt(_cursorIndexOfDownloadedFileSize));
          final int _tmpLoading;
          _tmpLoading = (int) (_cursor.getInt(_cursorIndexOfLoading));
          final String _tmpPackageUrl;
          if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
            _tmpPackageUrl = null;
          } else {
            _tmpPackageUrl = _cursor.getString(_cursorIndexOfPackageUrl);
          }
          // The stored column text, which may be null, goes through FieldEncryptor.encrypt to
          // produce the DecryptedString the entity holds; start_page and streamUrl are handled the
          // same way below.
          final DecryptedString _tmpPackageUrl_1 = __fieldEncryptor().encrypt(_tmpPackageUrl);
          final String _tmpStartPage;
          if (_cursor.isNull(_cursorIndexOfStartPage)) {
            _tmpStartPage = null;
          } else {
            _tmpStartPage = _cursor.getString(_cursorIndexOfStartPage);
          }
          final DecryptedString _tmpStartPage_1 = __fieldEncryptor().encrypt(_tmpStartPage);
          final String _tmpStreamUrl;
          if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
            _tmpStreamUrl = null;
          } else {
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
          }
          final DecryptedString _tmpStreamUrl_1 = __fieldEncryptor().encrypt(_tmpStreamUrl);
          final String _tmpAdditionalType;
          if (_cursor.isNull(_cursorIndexOfAdditionalType)) {
            _tmpAdditionalType = null;
          } else {
            _tmpAdditionalType = _cursor.getString(_cursorIndexOfAdditionalType);
          }
          // toEnum turns the stored name back into an AdditionalType, the reverse of enumName on
          // write.
          final AdditionalType _tmpAdditionalType_1 = __fieldEncryptor().toEnum(_tmpAdditionalType);
          _tmp = new ContentEntity(_tmpContentId,_tmpContentType,_tmpDownloaded,_tmpDownloadedFileSize,_tmpLoading,_tmpPackageUrl_1,_tmpStartPage_1,_tmpStreamUrl_1,_tmpAdditionalType_1);
        } else  {
          _tmp = null;
        }
        ArrayList<ResourceEntity> _tmpResourcesCollection;
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_cursorIndexOfContentId);
        _tmpResourcesCollection = _collectionResources.get(_tmpKey_1);
        // A row whose key has no list still gets an empty one, so the resources part is never
        // null.
        if (_tmpResourcesCollection == null) {
          _tmpResourcesCollection = new ArrayList<ResourceEntity>();
        }
        _result = new ContentWithResources(_tmp,_tmpResourcesCollection);
      } else  {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateStatus(final String contentId, final int downloaded,
      final int downloadedFileSize, final int downloadState, final String startPage,
      final AdditionalType additionalType) {
    final String _tmp;
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadState.acquire();
    int _argIndex = 1;
    // Arguments bind in the query's order: downloaded, file size, loading state, start page, type,
    // and then the id for the WHERE clause.
    _stmt.bindLong(_argIndex, downloaded);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, downloadedFileSize);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, downloadState);
    _argIndex = 4;
    if (startPage == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // startPage is wrapped and passed through encryptToString in the same way as the URLs in
      // insertRecord; null binds NULL.
      _stmt.bindString(_argIndex, __fieldEncryptor().encryptToString(new DecryptedString(startPage)));
    }
    _argIndex = 5;
    // Unlike startPage, the type is sent to enumName even when it is null; a null result binds
    // NULL.
    _tmp = __fieldEncryptor().enumName(additionalType);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 6;
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadState.release(_stmt);
    }
  }

  /**
   * Adds to each list in _map the resources rows whose contentID equals that list's key; keys with
   * no matching rows keep their list as it was given.
   */
  private void __fetchRelationshipresourcesAscomAppDataEntityResourceEntity(final ArrayMap<String, ArrayList<ResourceEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query is run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are loaded in batches of 999 keys
    if (_map.size() > 999) {
      // Each batch keeps a query within 999 bound arguments. For example, 2,500 keys give inner
      // maps of 999, 999 and 502, and each recursive call takes the single-query path below. The
      // inner maps hold the same list objects as _map, so rows added through them land in the
      // caller's lists.
      ArrayMap<String, ArrayList<ResourceEntity>> _tmpInnerMap = new ArrayMap<>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipresourcesAscomAppDataEntityResourceEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial batch; this is skipped when the key count is an exact multiple of
      // 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipresourcesAscomAppDataEntityResourceEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here fixes the indexes 0 to 6 that are read below.
    _stringBuilder.append("SELECT `canDownload`,`canStream`,`contentID`,`contentType`,`deviceType`,`packageUrl`,`resourceID` FROM `resources` WHERE `contentID` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys bind in the key set's iteration order, one per placeholder.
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentID");
      // Without a contentID column no row can be matched to a key, so nothing is added.
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        final ArrayList<ResourceEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose contentID is not a key in this map are skipped.
        if (_tmpRelation != null) {
          final ResourceEntity _item_1;
          final int _tmpCanDownload;
          _tmpCanDownload = _cursor.getInt(0);
          final int _tmpCanStream;
          _tmpCanStream = _cursor.getInt(1);
          final String _tmpContentId;
          if (_cursor.isNull(2)) {
            _tmpContentId = null;
          } else {
            _tmpContentId = _cursor.getString(2);
          }
          final String _tmpContentType;
          if (_cursor.isNull(3)) {
            _tmpContentType = null;
          } else {
            _tmpContentType = _cursor.getString(3);
          }
          final String _tmpDeviceType;
          if (_cursor.isNull(4)) {
            _tmpDeviceType = null;
          } else {
            _tmpDeviceType = _cursor.getString(4);
          }
          final String _tmpPackageUrl;
          if (_cursor.isNull(5)) {
            _tmpPackageUrl = null;
          } else {
            _tmpPackageUrl = _cursor.getString(5);
          }
          // packageUrl is the only resource column passed through FieldEncryptor.encrypt.
          final DecryptedString _tmpPackageUrl_1 = __fieldEncryptor().encrypt(_tmpPackageUrl);
          final String _tmpResourceId;
          if (_cursor.isNull(6)) {
            _tmpResourceId = null;
          } else {
            _tmpResourceId = _cursor.getString(6);
          }
          _item_1 = new ResourceEntity(_tmpCanDownload,_tmpCanStream,_tmpContentId,_tmpContentType,_tmpDeviceType,_tmpPackageUrl_1,_tmpResourceId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * synchronized lazy lookup: the first caller fetches the converter from the database, and later
   * callers reuse the cached instance.
   */
  private synchronized FieldEncryptor __fieldEncryptor() {
    if (__fieldEncryptor == null) {
      __fieldEncryptor = __db.getTypeConverter(FieldEncryptor.class);
    }
    return __fieldEncryptor;
  }

  /**
   * FieldEncryptor is the only converter this store asks the database for.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(FieldEncryptor.class
    );
  }
}

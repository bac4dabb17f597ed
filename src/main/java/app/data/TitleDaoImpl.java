/*
 * Reads and writes titles and the rows linked to them (contents, resources, tags, tag links,
 * descriptions and search suggestions) by running SQL through Room and turning cursor rows into
 * entity objects. Writes use INSERT OR REPLACE adapters or one shared UPDATE statement, each
 * wrapped in its own transaction. Every title read runs a joined SELECT, walks the cursor once to
 * collect keys into ArrayMaps, fills those maps with the private __fetchRelationship helpers, then
 * rewinds and walks again to build TitleWithContent values. DecryptedString fields pass through a
 * lazily cached FieldEncryptor on the way in and out, and the Flow methods re-query when Room
 * reports changes to their listed tables.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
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
import app.data.entity.SearchSuggestionEntity;
import app.data.entity.TagEntity;
import app.data.entity.TitleDescriptionEntity;
import app.data.entity.TitleEntity;
import app.data.entity.TitleTagRelationshipEntity;
import app.data.entity.TitleWithContent;
import app.util.AdditionalType;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import persistent.DecryptedString;
import persistent.FieldEncryptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Apart from the FieldEncryptor cached on first use, every field is set once in the constructor,
 * so each method's result depends only on its arguments and on what the database holds at the
 * time. Each public method opens and closes its own cursor or statement. A Flow method is the
 * exception: it keeps its bound query alive for re-runs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TitleDaoImpl implements MainDao {
  // Every query, transaction, compiled statement and converter lookup goes through this database.
  // The adapters below are bound to it at construction.
  private final RoomDatabase __db;

  // Writes whole TitleEntity objects into titles with the thirteen-column INSERT OR REPLACE. It is
  // used by saveParts and savePart, which supply the surrounding transaction.
  private final EntityInsertionAdapter<TitleEntity> __insertionAdapterOfTitleEntity;

  // Writes TitleDescriptionEntity rows for saveOrder. The description text is stored in the
  // converter's string form.
  private final EntityInsertionAdapter<TitleDescriptionEntity> __insertionAdapterOfTitleDescriptionEntity;

  // Writes SearchSuggestionEntity rows for saveItem. Both columns are plain strings with no
  // converter step.
  private final EntityInsertionAdapter<SearchSuggestionEntity> __insertionAdapterOfSearchSuggestionEntity;

  // Holds the six-placeholder UPDATE used only by insertUser. A SharedSQLiteStatement hands out
  // one compiled statement that is reused between calls, so every acquire must be paired with a
  // release, as insertUser does in its finally block.
  private final SharedSQLiteStatement __updateAdapterOfTitleEntity;

  // Stays null until the first call to __converters fills it from the database's registered
  // converters. It is not final because of that late fill, and every use of it goes through the
  // synchronized accessor.
  private FieldEncryptor __fieldEncryptor;

  // Only builds the statement objects; no SQL runs here. Room asks each helper for its SQL text
  // when that statement is first needed.
  public TitleDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTitleEntity = new EntityInsertionAdapter<TitleEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The column list fixes the meaning of each placeholder. bind below must use index 1 for
        // assignmentLevel through 13 for title_status in exactly this order, so adding or
        // reordering a column means changing both together. OR REPLACE makes a row that clashes
        // with an existing key or unique constraint replace the old row instead of failing.
        return "INSERT OR REPLACE INTO `titles` (`assignmentLevel`,`contentID`,`imageSetId`,`parent_href`,`self_href`,`server_title_status`,`time_spent`,`titleId`,`title_due_date`,`title_last_launch_date`,`title_name`,`title_score`,`title_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final TitleEntity value) {
        // Each nullable string goes through the same branch: Android's bindString rejects a null
        // value, so a null getter result is written as SQL NULL instead.
        if (value.getAssignmentLevel() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAssignmentLevel());
        }
        if (value.getContentID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContentID());
        }
        if (value.getImageSetId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageSetId());
        }
        if (value.getParentHref() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getParentHref());
        }
        if (value.getSelfHref() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSelfHref());
        }
        if (value.getServerTitleStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerTitleStatus());
        }
        // time_spent has no null branch. Whatever getTimeSpent returns is widened to a long and
        // bound directly. The same pattern applies to title_due_date at index 9 and title_score at
        // index 12.
        stmt.bindLong(7, value.getTimeSpent());
        if (value.getTitleId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTitleId());
        }
        stmt.bindLong(9, value.getTitleDueDate());
        // The last launch value is turned into a string by the converter before binding, so the
        // column holds the converter's output rather than the plain value. A null from
        // encryptToString is stored as NULL. Reads send this column back through the converter's
        // encrypt method to rebuild a DecryptedString.
        final String _tmp = __converters().encryptToString(value.getTitleLastLaunchDate());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        // title_name is also stored as the converter's string output. That stored form is what
        // observeChildren matches with LIKE.
        final String _tmp_1 = __converters().encryptToString(value.getTitleName());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, value.getTitleScore());
        if (value.getTitleStatus() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTitleStatus());
        }
      }
    };
    // The `id` column of titleDescription is filled from getTitleId. This is why the description
    // helper can look descriptions up with the same title ids that the title queries collect.
    this.__insertionAdapterOfTitleDescriptionEntity = new EntityInsertionAdapter<TitleDescriptionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `titleDescription` (`id`,`description`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final TitleDescriptionEntity value) {
        if (value.getTitleId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTitleId());
        }
        // Only the description text passes through the converter. The id is bound as given, so the
        // key can still be found by plain equality.
        final String _tmp = __converters().encryptToString(value.getDescription());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    // Because this replaces on conflict, saving a suggestion that clashes with an existing key
    // overwrites that row instead of adding a second one.
    this.__insertionAdapterOfSearchSuggestionEntity = new EntityInsertionAdapter<SearchSuggestionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `searchSuggestions` (`searchSuggestion`,`searchSuggestionDate`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final SearchSuggestionEntity value) {
        if (value.getSearchSuggestion() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchSuggestion());
        }
        // searchSuggestionDate is stored as text, so observeItems sorts it as text. Values only
        // come back in time order when their string form sorts the same way as the times they
        // represent.
        if (value.getSearchSuggestionDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSearchSuggestionDate());
        }
      }
    };
    // The placeholders are positional: 1 sets titleId, 2 assignmentLevel, 3 contentId, 4
    // imageSetId and 5 title_name, and 6 is the titleId matched by WHERE. insertUser is the only
    // caller and binds by these positions.
    this.__updateAdapterOfTitleEntity = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE titles SET titleId = ?,  assignmentLevel = ?, contentId = ?, imageSetId = ?, title_name = ?  WHERE titleId = ?";
        return _query;
      }
    };
  }

  // Fills a map keyed by content id with ContentWithResources values. Callers pass keys with null
  // values. Afterwards, each key whose contents row was found holds a ContentWithResources, and
  // keys with no row keep null. Resources for the found contents are loaded through
  // __fetchRelationshipresourcesAsResourceEntity before each ContentWithResources is built.
  private void __fetchRelationshipcontentsAsContentWithResources(
      @NonNull final ArrayMap<String, ContentWithResources> _map) {
    Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query is built or run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bind parameters per statement, so a larger key set is split into
    // batches of MAX_BIND_PARAMETER_CNT keys, each handled by a recursive call. With Room's limit
    // of 999 and 2100 keys, the loop makes calls for 999 and 999 keys, and the tail block below
    // makes one for the last 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ContentWithResources> _tmpInnerMap = new ArrayMap<String, ContentWithResources>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys go into the batch with null values because the recursive call fills the values
        // itself. keyAt walks the outer map by index rather than by iterator, so the putAll below
        // does not disturb the walk.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipcontentsAsContentWithResources(_tmpInnerMap);
          // Copies the batch's results back. Every batch key already exists in _map, so putAll
          // only replaces values. The map's size and the indices used by keyAt stay the same,
          // which keeps _limit and _mapIndex valid.
          _map.putAll((java.util.Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ContentWithResources>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the leftover keys when the count is not a multiple of the batch size. With exactly
      // 1998 keys, _tmpIndex is 0 here and no extra call is made.
      if(_tmpIndex > 0) {
        __fetchRelationshipcontentsAsContentWithResources(_tmpInnerMap);
        _map.putAll((java.util.Map) _tmpInnerMap);
      }
      // The batched path has already filled _map, so it must not fall through to the single-query
      // code below.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The selected column order fixes the constant positions 0 to 8 used further down. Changing
    // this list means changing those indices too.
    _stringBuilder.append("SELECT `content_id`,`contentType`,`downloaded`,`downloaded_file_size`,`loading`,`packageUrl`,`start_page`,`streamUrl`,`additionalType` FROM `contents` WHERE `content_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order, one per placeholder. A null key is bound as
    // SQL NULL, but `content_id IN (NULL)` is never true, so such a key keeps its null value.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The cursor is walked twice: once to collect content ids and once to build entities. It stays
    // open until the finally block.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "content_id");
      // getColumnIndex returns -1 when the column is missing from the result. The method then
      // leaves every value in _map untouched.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfContentId = 0;
      final int _cursorIndexOfContentType = 1;
      final int _cursorIndexOfDownloaded = 2;
      final int _cursorIndexOfDownloadedFileSize = 3;
      final int _cursorIndexOfLoading = 4;
      final int _cursorIndexOfPackageUrl = 5;
      final int _cursorIndexOfStartPage = 6;
      final int _cursorIndexOfStreamUrl = 7;
      final int _cursorIndexOfAdditionalType = 8;
      // resources of every content are loaded before the contents are built
      final ArrayMap<String, ArrayList<ResourceEntity>> _resourcesCollection = new ArrayMap<String, ArrayList<ResourceEntity>>();
      // First pass: one empty list per distinct content id. The null check keeps the list already
      // made for a repeated id instead of replacing it.
      while (_cursor.moveToNext()) {
        final String _tmpResourcesKey = _cursor.getString(_cursorIndexOfContentId);
        if (_resourcesCollection.get(_tmpResourcesKey) == null) {
          _resourcesCollection.put(_tmpResourcesKey, new ArrayList<ResourceEntity>());
        }
      }
      // Rewinds to before the first row so the second loop starts at row 0. Without this,
      // moveToNext would return false at once and nothing would be built.
      _cursor.moveToPosition(-1);
      // This call fills the lists in _resourcesCollection in place, so they already hold their
      // resources when the second pass picks them up.
      __fetchRelationshipresourcesAsResourceEntity(_resourcesCollection);
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows are used only for keys the caller asked for. In the batched path, those are the
        // keys of the current batch map.
        if (_map.containsKey(_tmpKey)) {
          final ContentEntity _item_1;
          // A ContentEntity is built unless every one of the nine columns is NULL. A row with only
          // content_id set still yields an entity whose other fields are null or 0.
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
            // Integer columns have no null branch. A NULL in downloaded, downloaded_file_size or
            // loading reads as 0 through getInt on an SQLite cursor.
            _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded);
            final int _tmpDownloadedFileSize;
            _tmpDownloadedFileSize = _cursor.getInt(_cursorIndexOfDownloadedFileSize);
            final int _tmpLoading;
            _tmpLoading = _cursor.getInt(_cursorIndexOfLoading);
            final DecryptedString _tmpPackageUrl;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPackageUrl);
            }
            // The raw stored string, null included, is handed to the converter's encrypt method,
            // which produces the DecryptedString field. start_page and streamUrl below go through
            // the same call.
            _tmpPackageUrl = __converters().encrypt(_tmp_1);
            final DecryptedString _tmpStartPage;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStartPage)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStartPage);
            }
            _tmpStartPage = __converters().encrypt(_tmp_2);
            final DecryptedString _tmpStreamUrl;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            _tmpStreamUrl = __converters().encrypt(_tmp_3);
            final AdditionalType _tmpAdditionalType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAdditionalType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAdditionalType);
            }
            // additionalType is stored as text and turned into an AdditionalType by the
            // converter's toEnum. FieldEncryptor decides what that returns for a null or
            // unrecognised string.
            _tmpAdditionalType = __converters().toEnum(_tmp_4);
            _item_1 = new ContentEntity(_tmpContentId,_tmpContentType,_tmpDownloaded,_tmpDownloadedFileSize,_tmpLoading,_tmpPackageUrl,_tmpStartPage,_tmpStreamUrl,_tmpAdditionalType);
          } else {
            _item_1 = null;
          }
          // The list is looked up by this row's content_id. A missing list is replaced by a new
          // empty one, so ContentWithResources never receives null for its resources.
          ArrayList<ResourceEntity> _tmpResources = _resourcesCollection.get(_cursor.getString(_cursorIndexOfContentId));
          if (_tmpResources == null) {
            _tmpResources = new ArrayList<ResourceEntity>();
          }
          // Overwrites the null placeholder for this key. If several rows shared one content_id,
          // each would overwrite the previous value and the last row read would remain.
          _map.put(_tmpKey, new ContentWithResources(_item_1,_tmpResources));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends ResourceEntity objects to the lists already present in a map keyed by contentID.
  // Unlike the contents helper, it never replaces map values. Callers must create the lists first,
  // and keys with no resources keep their empty lists.
  private void __fetchRelationshipresourcesAsResourceEntity(
      @NonNull final ArrayMap<String, ArrayList<ResourceEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<ResourceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ResourceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // The batch reuses the outer map's list objects, so the recursive call fills them directly
        // and no copy back into _map is needed.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipresourcesAsResourceEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<ResourceEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipresourcesAsResourceEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Column order sets the constant indices 0 to 6 below. Resources are selected by contentID,
    // which is also the key column looked up by name.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentID");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCanDownload = 0;
      final int _cursorIndexOfCanStream = 1;
      final int _cursorIndexOfContentId = 2;
      final int _cursorIndexOfContentType = 3;
      final int _cursorIndexOfDeviceType = 4;
      final int _cursorIndexOfPackageUrl = 5;
      final int _cursorIndexOfResourceId = 6;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // get returns null for a contentID that was not requested, and such rows are skipped.
        // Otherwise the new resource is added to that id's list.
        ArrayList<ResourceEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ResourceEntity _item_1;
          final int _tmpCanDownload;
          // canDownload and canStream are read as ints, so a NULL in either column reads as 0.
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
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPackageUrl);
          }
          // packageUrl is rebuilt through the converter's encrypt method, as in the contents
          // helper.
          _tmpPackageUrl = __converters().encrypt(_tmp);
          final String _tmpResourceId;
          if (_cursor.isNull(_cursorIndexOfResourceId)) {
            _tmpResourceId = null;
          } else {
            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          }
          _item_1 = new ResourceEntity(_tmpCanDownload,_tmpCanStream,_tmpContentId,_tmpContentType,_tmpDeviceType,_tmpPackageUrl,_tmpResourceId);
          // The query has no ORDER BY, so the order of resources within one list is whatever order
          // SQLite returns the rows in.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills per-title lists of TagEntity, keyed by title id. The map's values must already be lists.
  // Rows are appended to them, and a title with no linked tags keeps an empty list.
  private void __fetchRelationshiptagsAsTagEntity(
      @NonNull final ArrayMap<String, ArrayList<TagEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, ArrayList<TagEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // As with resources, the lists themselves are passed into the batch, so results land in
        // the caller's map without a copy back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptagsAsTagEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptagsAsTagEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Joins junction rows whose childID is a requested title id to tags through parentId = tagID.
    // A title linked to two tags yields two rows and two entries in its list. A junction row whose
    // parentId matches no tag is dropped by the inner join.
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
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.`childID`
      final int _itemKeyIndex = 4;
      // Indices 0 to 3 follow the aliased tag columns in the SELECT. The key sits at fixed
      // position 4 instead of being found by name, so this helper has no -1 check like the others.
      final int _cursorIndexOfTagId = 0;
      final int _cursorIndexOfTagImgSet = 1;
      final int _cursorIndexOfTagName = 2;
      final int _cursorIndexOfTagIsRoot = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        ArrayList<TagEntity> _tmpRelation = _map.get(_tmpKey);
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
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTagName)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTagName);
          }
          // tagName is stored in converted form and rebuilt into a DecryptedString through the
          // converter's encrypt method.
          _tmpTagName = __converters().encrypt(_tmp);
          final int _tmpTagIsRoot;
          _tmpTagIsRoot = _cursor.getInt(_cursorIndexOfTagIsRoot);
          // tagisRoot is read with getInt, so a NULL gives 0. The four values go to TagEntity in
          // SELECT order.
          _item_1 = new TagEntity(_tmpTagId,_tmpTagImgSet,_tmpTagName,_tmpTagIsRoot);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills per-title lists of TitleTagRelationshipEntity from the titlesTagsRelationship rows whose
  // childID is a requested title id. Entries are appended to lists the caller created.
  private void __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(
      @NonNull final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _map) {
    Set<String> __mapKeySet = _map.keySet();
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
          __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects whole junction rows, the same rows the tag helper joins against tags. There is no
    // join here, so a row is kept even when its parentId matches no tag.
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
      // childID is found by name. If it were absent, getColumnIndex would return -1 and no lists
      // would be filled.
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
        ArrayList<TitleTagRelationshipEntity> _tmpRelation = _map.get(_tmpKey);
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
          // position is read with getInt, so a NULL position becomes 0.
          _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final ArrayList<String> _tmpPrerequisites;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPrerequisites);
          }
          // The prerequisites column is stored as one string and turned into an ArrayList<String>
          // by the converter's splitCommaSeparated. That method decides what a null string
          // becomes.
          _tmpPrerequisites = __converters().splitCommaSeparated(_tmp);
          _item_1 = new TitleTagRelationshipEntity(_tmpParentId,_tmpChildId,_tmpPosition,_tmpPrerequisites);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Looks up the FieldEncryptor registered with the database once, then caches it. The method is
  // synchronized, so two threads calling it together perform a single lookup and both see the
  // cached value. Every bind and every read of a converted column calls it, including the relation
  // helpers.
  private synchronized FieldEncryptor __converters() {
    if (__fieldEncryptor == null) {
      __fieldEncryptor = __db.getTypeConverter(FieldEncryptor.class);
    }
    return __fieldEncryptor;
  }

  // Writes all entities in one transaction. Either every row is stored, or, if an insert throws,
  // the transaction ends without the success mark and Room rolls it back.
  // assertNotSuspendingTransaction throws IllegalStateException when the calling thread carries a
  // suspending transaction's context without being inside a transaction.
  @Override
  public void saveParts(final List<TitleEntity> objs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTitleEntity.insert(objs);
      // Marking success must come after the insert and before endTransaction. endTransaction
      // without this mark rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every title whose titleId is in the list, inside one transaction. Ids that match no
  // row are ignored, and a null id is bound as NULL, which matches nothing under IN.
  @Override
  public void deleteIds(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM titles WHERE titleId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on each call because the number of placeholders depends on the
    // list size. appendPlaceholders adds one per id, so three ids give `IN (?,?,?)`.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding is done before the transaction begins; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same as saveParts for a single entity: one INSERT OR REPLACE in its own transaction.
  @Override
  public void savePart(final TitleEntity t) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTitleEntity.insert(t);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the titleId of every row in titles, with a null titleId included as a null element.
  // With no ORDER BY, the order is whatever SQLite returns. An empty table yields an empty list,
  // not null.
  @Override
  public List<String> getIds() {
    final String _sql = "SELECT titleId FROM titles ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sizing the list by the cursor's row count avoids growth while copying. The finally block
      // closes the cursor and releases the pooled query whether or not reading throws.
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
      _statement.release();
    }
  }

  // Runs the shared UPDATE with the arguments bound by position. contentId fills slot 1, which
  // sets titleId, and also slot 6, the titleId matched by WHERE. titleId fills slot 2
  // (assignmentLevel), titleName slot 3 (contentId), status slot 4 (imageSetId), and the converted
  // viewedDate slot 5 (title_name). When nothing matches, no row changes.
  @Override
  public void insertUser(final String contentId, final String titleId, final String titleName,
      final String status, final DecryptedString viewedDate) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. The release in finally returns it for the next caller
    // even if execution throws.
    final SupportSQLiteStatement _stmt = __updateAdapterOfTitleEntity.acquire();
    int _argIndex = 1;
    if (contentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentId);
    }
    _argIndex = 2;
    if (titleId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, titleId);
    }
    _argIndex = 3;
    if (titleName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, titleName);
    }
    _argIndex = 4;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 5;
    // viewedDate is converted to its stored string by encryptToString. A null result is bound as
    // NULL.
    final String _tmp = __converters().encryptToString(viewedDate);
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
    // executeUpdateDelete returns the number of changed rows, which is not used, so matching zero
    // rows is not reported to the caller.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __updateAdapterOfTitleEntity.release(_stmt);
    }
  }

  // Builds one TitleWithContent per joined row for titles whose titleId is in the list. Each entry
  // carries its contents with resources, tags, tag links and description.
  @Override
  public List<TitleWithContent> findByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM titles ");
    // contents is LEFT JOINed, but resources is an inner JOIN on contents.content_id. A title
    // therefore comes back only when its content has at least one resource row, and once per such
    // row. A title whose content has three resources yields three entries with identical
    // relations.
    _stringBuilder.append(" LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE titles.titleId IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      // Columns are looked up by name because SELECT * over three tables orders them by table.
      // getColumnIndexOrThrow fails fast if a name is missing.
      final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
      final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
      final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
      final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
      final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
      final int _cursorIndexOfServerTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
      final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
      final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
      final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
      final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
      final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
      // This lookup uses the same name as the contentID lookup above and so gets the same index.
      // It only feeds the all-null check and the read noted below.
      final int _cursorIndexOfContentID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
      // One map per relation. Keys are filled during the first pass, and the helpers fill values
      // before the second pass reads them.
      final ArrayMap<String, ContentWithResources> _contentsCollection = new ArrayMap<String, ContentWithResources>();
      final ArrayMap<String, ArrayList<TagEntity>> _tagsCollection = new ArrayMap<String, ArrayList<TagEntity>>();
      final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _titlesTagsRelationshipCollection = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
      final ArrayMap<String, TitleDescriptionEntity> _titleDescriptionCollection = new ArrayMap<String, TitleDescriptionEntity>();
      while (_cursor.moveToNext()) {
        // Content ids go in with null values for the contents helper to fill. A repeated id just
        // overwrites null with null.
        _contentsCollection.put(_cursor.getString(_cursorIndexOfContentID), null);
        final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
        // A list is created only for a title id not seen yet, so the several rows a title gets
        // from the resources join share one list rather than resetting it.
        if (_tagsCollection.get(_tmpKey) == null) {
          _tagsCollection.put(_tmpKey, new ArrayList<TagEntity>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
        if (_titlesTagsRelationshipCollection.get(_tmpKey_1) == null) {
          _titlesTagsRelationshipCollection.put(_tmpKey_1, new ArrayList<TitleTagRelationshipEntity>());
        }
        _titleDescriptionCollection.put(_cursor.getString(_cursorIndexOfTitleId), null);
      }
      // Rewinds so the building loop starts again at the first row.
      _cursor.moveToPosition(-1);
      // All four lookups run before any entity is built. Each runs one query per batch of distinct
      // keys, so the number of queries grows with the key count, not with one query per row.
      __fetchRelationshipcontentsAsContentWithResources(_contentsCollection);
      __fetchRelationshiptagsAsTagEntity(_tagsCollection);
      __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(_titlesTagsRelationshipCollection);
      __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(_titleDescriptionCollection);
      // One result is added per cursor row, so the capacity matches the final size.
      final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TitleEntity _item_1;
        // The TitleEntity is null only when all fourteen checked columns are NULL. Otherwise it is
        // built with null for NULL strings and 0 for NULL numbers.
        if (!(_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentID) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentID_1))) {
          final String _tmpAssignmentLevel;
          if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
            _tmpAssignmentLevel = null;
          } else {
            _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
          }
          final String _tmpContentID;
          if (_cursor.isNull(_cursorIndexOfContentID)) {
            _tmpContentID = null;
          } else {
            _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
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
          if (_cursor.isNull(_cursorIndexOfServerTitleStatus)) {
            _tmpServerTitleStatus = null;
          } else {
            _tmpServerTitleStatus = _cursor.getString(_cursorIndexOfServerTitleStatus);
          }
          final int _tmpTimeSpent;
          // time_spent, title_due_date and title_score are read with getInt, so a NULL reads as 0.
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
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
          }
          // The stored last launch string and title_name are each passed through the converter's
          // encrypt method to get the DecryptedString fields TitleEntity expects.
          _tmpTitleLastLaunchDate = __converters().encrypt(_tmp);
          final DecryptedString _tmpTitleName;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTitleName)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
          }
          _tmpTitleName = __converters().encrypt(_tmp_1);
          final int _tmpTitleScore;
          _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
          final String _tmpTitleStatus;
          if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
            _tmpTitleStatus = null;
          } else {
            _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
          }
          // the second contentID column is read but not used
          if (!_cursor.isNull(_cursorIndexOfContentID_1)) {
            _cursor.getString(_cursorIndexOfContentID_1);
          }
          _item_1 = new TitleEntity(_tmpAssignmentLevel,_tmpContentID,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
        } else {
          _item_1 = null;
        }
        // The content for this row comes from the map the helper filled. It is null when no
        // contents row was found.
        final ContentWithResources _item_2 = _contentsCollection.get(_cursor.getString(_cursorIndexOfContentID));
        // Tag and link lists are looked up by title id and replaced with an empty list when
        // absent, so TitleWithContent always gets non-null lists.
        ArrayList<TagEntity> _tmpTagsCollection = _tagsCollection.get(_cursor.getString(_cursorIndexOfTitleId));
        if (_tmpTagsCollection == null) {
          _tmpTagsCollection = new ArrayList<TagEntity>();
        }
        ArrayList<TitleTagRelationshipEntity> _tmpTitlesTagsRelationshipCollection = _titlesTagsRelationshipCollection.get(_cursor.getString(_cursorIndexOfTitleId));
        if (_tmpTitlesTagsRelationshipCollection == null) {
          _tmpTitlesTagsRelationshipCollection = new ArrayList<TitleTagRelationshipEntity>();
        }
        // The description stays null for a title with no titleDescription row.
        final TitleDescriptionEntity _tmpTitleDescription = _titleDescriptionCollection.get(_cursor.getString(_cursorIndexOfTitleId));
        final TitleWithContent _item_3;
        _item_3 = new TitleWithContent(_item_1,_item_2,_tmpTagsCollection,_tmpTitlesTagsRelationshipCollection,_tmpTitleDescription);
        _result.add(_item_3);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Stores a TitleDescriptionEntity with INSERT OR REPLACE in its own transaction. A row clashing
  // on a key replaces the existing one.
  @Override
  public void saveOrder(final TitleDescriptionEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTitleDescriptionEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Stores one search suggestion in its own transaction. observeItems emits again once Room sees
  // the searchSuggestions table change.
  @Override
  public void saveItem(final SearchSuggestionEntity ccc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchSuggestionEntity.insert(ccc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Suspending lookup of one title by titleId. The Object return and the Continuation parameter
  // are how a Kotlin suspend function appears from Java. The query is bound here and run inside
  // the Callable that CoroutinesRoom.execute schedules.
  @Override
  public Object fetchByKey(final String id, final Continuation<? super TitleWithContent> p1) {
    final String _sql = "SELECT * FROM titles ";
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sql);
    _stringBuilder.append(" LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE titles.titleId = ? ");
    final String _sql_1 = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_1, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal lets Room abort the running query when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means no transaction is wrapped around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TitleWithContent>() {
      @Override
      public TitleWithContent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfContentID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final ArrayMap<String, ContentWithResources> _contentsCollection = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _tagsCollection = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _titlesTagsRelationshipCollection = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _titleDescriptionCollection = new ArrayMap<String, TitleDescriptionEntity>();
          while (_cursor.moveToNext()) {
            _contentsCollection.put(_cursor.getString(_cursorIndexOfContentID), null);
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            if (_tagsCollection.get(_tmpKey) == null) {
              _tagsCollection.put(_tmpKey, new ArrayList<TagEntity>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            if (_titlesTagsRelationshipCollection.get(_tmpKey_1) == null) {
              _titlesTagsRelationshipCollection.put(_tmpKey_1, new ArrayList<TitleTagRelationshipEntity>());
            }
            _titleDescriptionCollection.put(_cursor.getString(_cursorIndexOfTitleId), null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipcontentsAsContentWithResources(_contentsCollection);
          __fetchRelationshiptagsAsTagEntity(_tagsCollection);
          __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(_titlesTagsRelationshipCollection);
          __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(_titleDescriptionCollection);
          final TitleWithContent _result;
          // Only the first row becomes the result. Relations were collected from all rows, but for
          // one titleId every row shares the same title id. With no rows at all, the method
          // resumes with null.
          if (_cursor.moveToFirst()) {
            final TitleEntity _item_1;
            if (!(_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentID) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentID_1))) {
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentID;
              if (_cursor.isNull(_cursorIndexOfContentID)) {
                _tmpContentID = null;
              } else {
                _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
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
              final DecryptedString _tmpTitleLastLaunchDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
              }
              _tmpTitleLastLaunchDate = __converters().encrypt(_tmp);
              final DecryptedString _tmpTitleName;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTitleName)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
              }
              _tmpTitleName = __converters().encrypt(_tmp_1);
              final int _tmpTitleScore;
              _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
              final String _tmpTitleStatus;
              if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                _tmpTitleStatus = null;
              } else {
                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
              }
              // the second contentID column is read but not used
              if (!_cursor.isNull(_cursorIndexOfContentID_1)) {
                _cursor.getString(_cursorIndexOfContentID_1);
              }
              _item_1 = new TitleEntity(_tmpAssignmentLevel,_tmpContentID,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
            } else {
              _item_1 = null;
            }
            final ContentWithResources _item_2 = _contentsCollection.get(_cursor.getString(_cursorIndexOfContentID));
            ArrayList<TagEntity> _tmpTagsCollection = _tagsCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpTagsCollection == null) {
              _tmpTagsCollection = new ArrayList<TagEntity>();
            }
            ArrayList<TitleTagRelationshipEntity> _tmpTitlesTagsRelationshipCollection = _titlesTagsRelationshipCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpTitlesTagsRelationshipCollection == null) {
              _tmpTitlesTagsRelationshipCollection = new ArrayList<TitleTagRelationshipEntity>();
            }
            final TitleDescriptionEntity _tmpTitleDescription = _titleDescriptionCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            _result = new TitleWithContent(_item_1,_item_2,_tmpTagsCollection,_tmpTitlesTagsRelationshipCollection,_tmpTitleDescription);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is used once per call, so it is released as soon as the query finishes.
          // The Flow methods instead keep it for re-runs.
          _statement.release();
        }
      }
    }, p1);
  }

  // Fills a map keyed by title id with TitleDescriptionEntity values read from titleDescription.
  // Keys without a description row keep null. Its batching copies values back with putAll, like
  // the contents helper, because here values are replaced rather than appended to.
  private void __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(
      @NonNull final ArrayMap<String, TitleDescriptionEntity> _map) {
    Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      ArrayMap<String, TitleDescriptionEntity> _tmpInnerMap = new ArrayMap<String, TitleDescriptionEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Batch keys start with null values; the recursive call replaces them with the
        // descriptions it finds.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(_tmpInnerMap);
          // Copies the batch's descriptions back. The keys already exist, so only values change
          // and the index walk stays valid.
          _map.putAll((java.util.Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TitleDescriptionEntity>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(_tmpInnerMap);
        _map.putAll((java.util.Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Descriptions are matched on the `id` column, which saveOrder filled from the entity's title
    // id.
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
      // If the id column were missing, getColumnIndex would return -1 and every key would keep
      // null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTitleId = 0;
      final int _cursorIndexOfDescription = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final TitleDescriptionEntity _item_1;
          final String _tmpTitleId;
          if (_cursor.isNull(_cursorIndexOfTitleId)) {
            _tmpTitleId = null;
          } else {
            _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
          }
          final DecryptedString _tmpDescription;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDescription);
          }
          // The description text is rebuilt into a DecryptedString through the converter's encrypt
          // method.
          _tmpDescription = __converters().encrypt(_tmp);
          _item_1 = new TitleDescriptionEntity(_tmpTitleId,_tmpDescription);
          // Replaces the null placeholder for the title id. If two rows had the same id, the later
          // row would remain.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Suspending count of titles. COUNT(titleId) skips rows whose titleId is NULL, so the number can
  // be lower than the row count. On an empty table, the single result row holds 0.
  @Override
  public Object countRecords(final Continuation<? super Integer> p0) {
    final String _sql = "SELECT COUNT(titleId) FROM titles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The count runs under CoroutinesRoom with a cancellation signal and no transaction. The
    // pooled statement is released after its one read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  // Synchronous read of every title that survives the joins, built exactly as findByIds does but
  // with no WHERE clause. One entry is produced per joined resource row.
  @Override
  public List<TitleWithContent> getAll() {
    final String _sql = "SELECT * FROM titles ";
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sql);
    _stringBuilder.append(" LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID");
    final String _sql_1 = _stringBuilder.toString();
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_1, _argCount);
    // The check runs before the query, so a misuse fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
      final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
      final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
      final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
      final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
      final int _cursorIndexOfServerTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
      final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
      final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
      final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
      final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
      final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
      final int _cursorIndexOfContentID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
      final ArrayMap<String, ContentWithResources> _contentsCollection = new ArrayMap<String, ContentWithResources>();
      final ArrayMap<String, ArrayList<TagEntity>> _tagsCollection = new ArrayMap<String, ArrayList<TagEntity>>();
      final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _titlesTagsRelationshipCollection = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
      final ArrayMap<String, TitleDescriptionEntity> _titleDescriptionCollection = new ArrayMap<String, TitleDescriptionEntity>();
      while (_cursor.moveToNext()) {
        _contentsCollection.put(_cursor.getString(_cursorIndexOfContentID), null);
        final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
        if (_tagsCollection.get(_tmpKey) == null) {
          _tagsCollection.put(_tmpKey, new ArrayList<TagEntity>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
        if (_titlesTagsRelationshipCollection.get(_tmpKey_1) == null) {
          _titlesTagsRelationshipCollection.put(_tmpKey_1, new ArrayList<TitleTagRelationshipEntity>());
        }
        _titleDescriptionCollection.put(_cursor.getString(_cursorIndexOfTitleId), null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipcontentsAsContentWithResources(_contentsCollection);
      __fetchRelationshiptagsAsTagEntity(_tagsCollection);
      __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(_titlesTagsRelationshipCollection);
      __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(_titleDescriptionCollection);
      final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TitleEntity _item;
        if (!(_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentID) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentID_1))) {
          final String _tmpAssignmentLevel;
          if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
            _tmpAssignmentLevel = null;
          } else {
            _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
          }
          final String _tmpContentID;
          if (_cursor.isNull(_cursorIndexOfContentID)) {
            _tmpContentID = null;
          } else {
            _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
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
          final DecryptedString _tmpTitleLastLaunchDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
          }
          _tmpTitleLastLaunchDate = __converters().encrypt(_tmp);
          final DecryptedString _tmpTitleName;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTitleName)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
          }
          _tmpTitleName = __converters().encrypt(_tmp_1);
          final int _tmpTitleScore;
          _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
          final String _tmpTitleStatus;
          if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
            _tmpTitleStatus = null;
          } else {
            _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
          }
          // the second contentID column is read but not used
          if (!_cursor.isNull(_cursorIndexOfContentID_1)) {
            _cursor.getString(_cursorIndexOfContentID_1);
          }
          _item = new TitleEntity(_tmpAssignmentLevel,_tmpContentID,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
        } else {
          _item = null;
        }
        final ContentWithResources _item_1 = _contentsCollection.get(_cursor.getString(_cursorIndexOfContentID));
        ArrayList<TagEntity> _tmpTagsCollection = _tagsCollection.get(_cursor.getString(_cursorIndexOfTitleId));
        if (_tmpTagsCollection == null) {
          _tmpTagsCollection = new ArrayList<TagEntity>();
        }
        ArrayList<TitleTagRelationshipEntity> _tmpTitlesTagsRelationshipCollection = _titlesTagsRelationshipCollection.get(_cursor.getString(_cursorIndexOfTitleId));
        if (_tmpTitlesTagsRelationshipCollection == null) {
          _tmpTitlesTagsRelationshipCollection = new ArrayList<TitleTagRelationshipEntity>();
        }
        final TitleDescriptionEntity _tmpTitleDescription = _titleDescriptionCollection.get(_cursor.getString(_cursorIndexOfTitleId));
        final TitleWithContent _item_2;
        _item_2 = new TitleWithContent(_item,_item_1,_tmpTagsCollection,_tmpTitlesTagsRelationshipCollection,_tmpTitleDescription);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the titleIds whose server_title_status is in the given list, re-running the query each
  // time Room reports a change to titles.
  @Override
  public Flow<List<String>> observeNames(final List<String> status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT titleId FROM titles where server_title_status ");
    // COLLATE NOCASE makes the IN comparison ignore ASCII letter case, so a list holding `ACTIVE`
    // matches a stored `active`. Each status takes one placeholder, and a null status is bound as
    // NULL, which matches nothing.
    _stringBuilder.append(" collate NOCASE IN (");
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only changes to titles trigger a re-run, which is the only table this query reads. The
    // Callable may be called many times over the Flow's life, each time with the same bound
    // statement.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"titles"}, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item_1;
            if (_cursor.isNull(0)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(0);
            }
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement must stay valid for every re-run, so it is returned to Room's pool
      // only when the Callable itself is finalized, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the TitleWithContent for one titleId, or null when the joins give no row. It re-runs
  // whenever any of the six listed tables changes.
  @Override
  public Flow<TitleWithContent> observeOne(final String id) {
    final String _sql = "SELECT * FROM titles ";
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sql);
    _stringBuilder.append(" LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE titles.titleId = ? ");
    final String _sql_1 = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_1, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table list covers everything the query and its helpers read. A change to a tag, a
    // resource or a description therefore also produces a fresh emission, not only a change to
    // titles.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"resources","contents","titlesTagsRelationship","tags","titleDescription","titles"}, new Callable<TitleWithContent>() {
      @Override
      public TitleWithContent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfContentID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final ArrayMap<String, ContentWithResources> _contentsCollection = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _tagsCollection = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _titlesTagsRelationshipCollection = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _titleDescriptionCollection = new ArrayMap<String, TitleDescriptionEntity>();
          while (_cursor.moveToNext()) {
            _contentsCollection.put(_cursor.getString(_cursorIndexOfContentID), null);
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            if (_tagsCollection.get(_tmpKey) == null) {
              _tagsCollection.put(_tmpKey, new ArrayList<TagEntity>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            if (_titlesTagsRelationshipCollection.get(_tmpKey_1) == null) {
              _titlesTagsRelationshipCollection.put(_tmpKey_1, new ArrayList<TitleTagRelationshipEntity>());
            }
            _titleDescriptionCollection.put(_cursor.getString(_cursorIndexOfTitleId), null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipcontentsAsContentWithResources(_contentsCollection);
          __fetchRelationshiptagsAsTagEntity(_tagsCollection);
          __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(_titlesTagsRelationshipCollection);
          __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(_titleDescriptionCollection);
          final TitleWithContent _result;
          // As in fetchByKey, only the first joined row becomes the emitted value, and an empty
          // result emits null.
          if (_cursor.moveToFirst()) {
            final TitleEntity _item;
            if (!(_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentID) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentID_1))) {
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentID;
              if (_cursor.isNull(_cursorIndexOfContentID)) {
                _tmpContentID = null;
              } else {
                _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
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
              final DecryptedString _tmpTitleLastLaunchDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
              }
              _tmpTitleLastLaunchDate = __converters().encrypt(_tmp);
              final DecryptedString _tmpTitleName;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTitleName)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
              }
              _tmpTitleName = __converters().encrypt(_tmp_1);
              final int _tmpTitleScore;
              _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
              final String _tmpTitleStatus;
              if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                _tmpTitleStatus = null;
              } else {
                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
              }
              // the second contentID column is read but not used
              if (!_cursor.isNull(_cursorIndexOfContentID_1)) {
                _cursor.getString(_cursorIndexOfContentID_1);
              }
              _item = new TitleEntity(_tmpAssignmentLevel,_tmpContentID,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
            } else {
              _item = null;
            }
            final ContentWithResources _item_1 = _contentsCollection.get(_cursor.getString(_cursorIndexOfContentID));
            ArrayList<TagEntity> _tmpTagsCollection = _tagsCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpTagsCollection == null) {
              _tmpTagsCollection = new ArrayList<TagEntity>();
            }
            ArrayList<TitleTagRelationshipEntity> _tmpTitlesTagsRelationshipCollection = _titlesTagsRelationshipCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpTitlesTagsRelationshipCollection == null) {
              _tmpTitlesTagsRelationshipCollection = new ArrayList<TitleTagRelationshipEntity>();
            }
            final TitleDescriptionEntity _tmpTitleDescription = _titleDescriptionCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            _result = new TitleWithContent(_item,_item_1,_tmpTagsCollection,_tmpTitlesTagsRelationshipCollection,_tmpTitleDescription);
          } else {
            _result = null;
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

  // Emits every joined title whose title_name contains the argument, with the same
  // one-entry-per-resource-row shape as getAll.
  @Override
  public Flow<List<TitleWithContent>> observeChildren(final String id) {
    final String _sql = "SELECT * FROM titles ";
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sql);
    // The pattern wraps the argument in % wildcards, so `abc` matches any title_name containing
    // abc, and % or _ inside the argument also act as wildcards. SQLite LIKE ignores ASCII case by
    // default, and the match runs against the stored title_name as written through
    // encryptToString. A null argument makes the pattern NULL, which matches nothing.
    _stringBuilder.append(" LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE titles.title_name LIKE '%' || ? || '%' ");
    final String _sql_1 = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_1, _argCount);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"resources","contents","titlesTagsRelationship","tags","titleDescription","titles"}, new Callable<List<TitleWithContent>>() {
      @Override
      public List<TitleWithContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfContentID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final ArrayMap<String, ContentWithResources> _contentsCollection = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _tagsCollection = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _titlesTagsRelationshipCollection = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _titleDescriptionCollection = new ArrayMap<String, TitleDescriptionEntity>();
          while (_cursor.moveToNext()) {
            _contentsCollection.put(_cursor.getString(_cursorIndexOfContentID), null);
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            if (_tagsCollection.get(_tmpKey) == null) {
              _tagsCollection.put(_tmpKey, new ArrayList<TagEntity>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            if (_titlesTagsRelationshipCollection.get(_tmpKey_1) == null) {
              _titlesTagsRelationshipCollection.put(_tmpKey_1, new ArrayList<TitleTagRelationshipEntity>());
            }
            _titleDescriptionCollection.put(_cursor.getString(_cursorIndexOfTitleId), null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipcontentsAsContentWithResources(_contentsCollection);
          __fetchRelationshiptagsAsTagEntity(_tagsCollection);
          __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(_titlesTagsRelationshipCollection);
          __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(_titleDescriptionCollection);
          final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleEntity _item;
            if (!(_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentID) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentID_1))) {
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentID;
              if (_cursor.isNull(_cursorIndexOfContentID)) {
                _tmpContentID = null;
              } else {
                _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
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
              final DecryptedString _tmpTitleLastLaunchDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
              }
              _tmpTitleLastLaunchDate = __converters().encrypt(_tmp);
              final DecryptedString _tmpTitleName;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTitleName)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
              }
              _tmpTitleName = __converters().encrypt(_tmp_1);
              final int _tmpTitleScore;
              _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
              final String _tmpTitleStatus;
              if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                _tmpTitleStatus = null;
              } else {
                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
              }
              // the second contentID column is read but not used
              if (!_cursor.isNull(_cursorIndexOfContentID_1)) {
                _cursor.getString(_cursorIndexOfContentID_1);
              }
              _item = new TitleEntity(_tmpAssignmentLevel,_tmpContentID,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
            } else {
              _item = null;
            }
            final ContentWithResources _item_1 = _contentsCollection.get(_cursor.getString(_cursorIndexOfContentID));
            ArrayList<TagEntity> _tmpTagsCollection = _tagsCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpTagsCollection == null) {
              _tmpTagsCollection = new ArrayList<TagEntity>();
            }
            ArrayList<TitleTagRelationshipEntity> _tmpTitlesTagsRelationshipCollection = _titlesTagsRelationshipCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpTitlesTagsRelationshipCollection == null) {
              _tmpTitlesTagsRelationshipCollection = new ArrayList<TitleTagRelationshipEntity>();
            }
            final TitleDescriptionEntity _tmpTitleDescription = _titleDescriptionCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            final TitleWithContent _item_2;
            _item_2 = new TitleWithContent(_item,_item_1,_tmpTagsCollection,_tmpTitlesTagsRelationshipCollection,_tmpTitleDescription);
            _result.add(_item_2);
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

  // Emits the joined titles whose content has downloaded = 1, re-running on changes to any of the
  // six listed tables.
  @Override
  public Flow<List<TitleWithContent>> observeDownloaded() {
    // The SQL has no parameters, so there is no binding step. Because downloaded is tested on the
    // LEFT JOINed contents table, a title without contents never matches. The inner join on
    // resources still drops titles whose content has no resource rows.
    final String _sql = "SELECT * FROM titles  LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE contents.downloaded = 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"resources","contents","titlesTagsRelationship","tags","titleDescription","titles"}, new Callable<List<TitleWithContent>>() {
      @Override
      public List<TitleWithContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfContentID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final ArrayMap<String, ContentWithResources> _contentsCollection = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _tagsCollection = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _titlesTagsRelationshipCollection = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _titleDescriptionCollection = new ArrayMap<String, TitleDescriptionEntity>();
          while (_cursor.moveToNext()) {
            _contentsCollection.put(_cursor.getString(_cursorIndexOfContentID), null);
            final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
            if (_tagsCollection.get(_tmpKey) == null) {
              _tagsCollection.put(_tmpKey, new ArrayList<TagEntity>());
            }
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            if (_titlesTagsRelationshipCollection.get(_tmpKey_1) == null) {
              _titlesTagsRelationshipCollection.put(_tmpKey_1, new ArrayList<TitleTagRelationshipEntity>());
            }
            _titleDescriptionCollection.put(_cursor.getString(_cursorIndexOfTitleId), null);
          }
          _cursor.moveToPosition(-1);
          __fetchRelationshipcontentsAsContentWithResources(_contentsCollection);
          __fetchRelationshiptagsAsTagEntity(_tagsCollection);
          __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(_titlesTagsRelationshipCollection);
          __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(_titleDescriptionCollection);
          final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleEntity _item;
            if (!(_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentID) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentID_1))) {
              final String _tmpAssignmentLevel;
              if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
                _tmpAssignmentLevel = null;
              } else {
                _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
              }
              final String _tmpContentID;
              if (_cursor.isNull(_cursorIndexOfContentID)) {
                _tmpContentID = null;
              } else {
                _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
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
              final DecryptedString _tmpTitleLastLaunchDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
              }
              _tmpTitleLastLaunchDate = __converters().encrypt(_tmp);
              final DecryptedString _tmpTitleName;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfTitleName)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
              }
              _tmpTitleName = __converters().encrypt(_tmp_1);
              final int _tmpTitleScore;
              _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
              final String _tmpTitleStatus;
              if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                _tmpTitleStatus = null;
              } else {
                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
              }
              // the second contentID column is read but not used
              if (!_cursor.isNull(_cursorIndexOfContentID_1)) {
                _cursor.getString(_cursorIndexOfContentID_1);
              }
              _item = new TitleEntity(_tmpAssignmentLevel,_tmpContentID,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
            } else {
              _item = null;
            }
            final ContentWithResources _item_1 = _contentsCollection.get(_cursor.getString(_cursorIndexOfContentID));
            ArrayList<TagEntity> _tmpTagsCollection = _tagsCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpTagsCollection == null) {
              _tmpTagsCollection = new ArrayList<TagEntity>();
            }
            ArrayList<TitleTagRelationshipEntity> _tmpTitlesTagsRelationshipCollection = _titlesTagsRelationshipCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            if (_tmpTitlesTagsRelationshipCollection == null) {
              _tmpTitlesTagsRelationshipCollection = new ArrayList<TitleTagRelationshipEntity>();
            }
            final TitleDescriptionEntity _tmpTitleDescription = _titleDescriptionCollection.get(_cursor.getString(_cursorIndexOfTitleId));
            final TitleWithContent _item_2;
            _item_2 = new TitleWithContent(_item,_item_1,_tmpTagsCollection,_tmpTitlesTagsRelationshipCollection,_tmpTitleDescription);
            _result.add(_item_2);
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

  // Emits all search suggestions ordered by the text of searchSuggestionDate, highest first,
  // re-running when searchSuggestions changes.
  @Override
  public Flow<List<SearchSuggestionEntity>> observeItems() {
    final String _sql = "SELECT * FROM searchSuggestions ORDER BY searchSuggestionDate DESC";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"searchSuggestions"}, new Callable<List<SearchSuggestionEntity>>() {
      @Override
      public List<SearchSuggestionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * leaves their order to the table definition.
          final int _cursorIndexOfSearchSuggestion = CursorUtil.getColumnIndexOrThrow(_cursor, "searchSuggestion");
          final int _cursorIndexOfSearchSuggestionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "searchSuggestionDate");
          final List<SearchSuggestionEntity> _result = new ArrayList<SearchSuggestionEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchSuggestionEntity _item;
            final String _tmpSearchSuggestion;
            if (_cursor.isNull(_cursorIndexOfSearchSuggestion)) {
              _tmpSearchSuggestion = null;
            } else {
              _tmpSearchSuggestion = _cursor.getString(_cursorIndexOfSearchSuggestion);
            }
            final String _tmpSearchSuggestionDate;
            if (_cursor.isNull(_cursorIndexOfSearchSuggestionDate)) {
              _tmpSearchSuggestionDate = null;
            } else {
              _tmpSearchSuggestionDate = _cursor.getString(_cursorIndexOfSearchSuggestionDate);
            }
            _item = new SearchSuggestionEntity(_tmpSearchSuggestion,_tmpSearchSuggestionDate);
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

  // Blocking form of fetchByKey: same query, same relation loading and same first-row rule,
  // returning null when no joined row exists.
  @Override
  public TitleWithContent findByKey(final String titleId) {
    final String _sql = "SELECT * FROM titles ";
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(_sql);
    _stringBuilder.append(" LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE titles.titleId = ? ");
    final String _sql_1 = _stringBuilder.toString();
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql_1, _argCount);
    int _argIndex = 1;
    if (titleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, titleId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
    try {
      final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
      final int _cursorIndexOfContentID = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
      final int _cursorIndexOfImageSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
      final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
      final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
      final int _cursorIndexOfServerTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
      final int _cursorIndexOfTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
      final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
      final int _cursorIndexOfTitleDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
      final int _cursorIndexOfTitleLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
      final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
      final int _cursorIndexOfTitleScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
      final int _cursorIndexOfTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
      final int _cursorIndexOfContentID_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
      final ArrayMap<String, ContentWithResources> _contentsCollection = new ArrayMap<String, ContentWithResources>();
      final ArrayMap<String, ArrayList<TagEntity>> _tagsCollection = new ArrayMap<String, ArrayList<TagEntity>>();
      final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _titlesTagsRelationshipCollection = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
      final ArrayMap<String, TitleDescriptionEntity> _titleDescriptionCollection = new ArrayMap<String, TitleDescriptionEntity>();
      while (_cursor.moveToNext()) {
        _contentsCollection.put(_cursor.getString(_cursorIndexOfContentID), null);
        final String _tmpKey = _cursor.getString(_cursorIndexOfTitleId);
        if (_tagsCollection.get(_tmpKey) == null) {
          _tagsCollection.put(_tmpKey, new ArrayList<TagEntity>());
        }
        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
        if (_titlesTagsRelationshipCollection.get(_tmpKey_1) == null) {
          _titlesTagsRelationshipCollection.put(_tmpKey_1, new ArrayList<TitleTagRelationshipEntity>());
        }
        _titleDescriptionCollection.put(_cursor.getString(_cursorIndexOfTitleId), null);
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipcontentsAsContentWithResources(_contentsCollection);
      __fetchRelationshiptagsAsTagEntity(_tagsCollection);
      __fetchRelationshiptitlesTagsRelationshipAsTitleTagRelationshipEntity(_titlesTagsRelationshipCollection);
      __fetchRelationshiptitleDescriptionAsTitleDescriptionEntity(_titleDescriptionCollection);
      final TitleWithContent _result;
      if (_cursor.moveToFirst()) {
        final TitleEntity _item;
        if (!(_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentID) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentID_1))) {
          final String _tmpAssignmentLevel;
          if (_cursor.isNull(_cursorIndexOfAssignmentLevel)) {
            _tmpAssignmentLevel = null;
          } else {
            _tmpAssignmentLevel = _cursor.getString(_cursorIndexOfAssignmentLevel);
          }
          final String _tmpContentID;
          if (_cursor.isNull(_cursorIndexOfContentID)) {
            _tmpContentID = null;
          } else {
            _tmpContentID = _cursor.getString(_cursorIndexOfContentID);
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
          final DecryptedString _tmpTitleLastLaunchDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTitleLastLaunchDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTitleLastLaunchDate);
          }
          _tmpTitleLastLaunchDate = __converters().encrypt(_tmp);
          final DecryptedString _tmpTitleName;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfTitleName)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
          }
          _tmpTitleName = __converters().encrypt(_tmp_1);
          final int _tmpTitleScore;
          _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
          final String _tmpTitleStatus;
          if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
            _tmpTitleStatus = null;
          } else {
            _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
          }
          // the second contentID column is read but not used
          if (!_cursor.isNull(_cursorIndexOfContentID_1)) {
            _cursor.getString(_cursorIndexOfContentID_1);
          }
          _item = new TitleEntity(_tmpAssignmentLevel,_tmpContentID,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
        } else {
          _item = null;
        }
        final ContentWithResources _item_1 = _contentsCollection.get(_cursor.getString(_cursorIndexOfContentID));
        ArrayList<TagEntity> _tmpTagsCollection = _tagsCollection.get(_cursor.getString(_cursorIndexOfTitleId));
        if (_tmpTagsCollection == null) {
          _tmpTagsCollection = new ArrayList<TagEntity>();
        }
        ArrayList<TitleTagRelationshipEntity> _tmpTitlesTagsRelationshipCollection = _titlesTagsRelationshipCollection.get(_cursor.getString(_cursorIndexOfTitleId));
        if (_tmpTitlesTagsRelationshipCollection == null) {
          _tmpTitlesTagsRelationshipCollection = new ArrayList<TitleTagRelationshipEntity>();
        }
        final TitleDescriptionEntity _tmpTitleDescription = _titleDescriptionCollection.get(_cursor.getString(_cursorIndexOfTitleId));
        _result = new TitleWithContent(_item,_item_1,_tmpTagsCollection,_tmpTitlesTagsRelationshipCollection,_tmpTitleDescription);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the converter classes Room must supply to this DAO. FieldEncryptor is the only one, and
  // __converters fetches its instance from the database.
  public static List<Class<?>> getConverterClasses() {
    return Arrays.asList(FieldEncryptor.class);
  }
}

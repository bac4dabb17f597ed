/*
 * Reads and writes tag rows, tag descriptions and tag-to-title relationship data in a Room
 * database, turning cursor rows into entity objects. Writes go through insertion adapters or
 * compiled DELETE statements, each wrapped in its own transaction. Reads run as blocking queries,
 * as suspending one-shot queries, or as Flows that re-run when the tables they list change.
 * Multi-table reads take two passes over one cursor: the first gathers keys into ArrayMaps, the
 * private load helpers fill those maps with IN queries, and the second pass assembles result
 * objects from the filled maps. Fields typed as DecryptedString are built by the FieldEncryptor
 * converter's encrypt method, which __getConverters fetches lazily from the database.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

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
import app.data.entity.TagDescriptionEntity;
import app.data.entity.TagEntity;
import app.data.entity.TagsWithParents;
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
 * Implements ItemRepository over one RoomDatabase. Apart from its reusable insert and delete
 * helpers and the lazily fetched converter, it keeps no state between calls, so each query method
 * acquires and binds its own statement.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TagDaoImpl implements ItemRepository {
  // Every query, transaction and type-converter lookup in this class goes through this database,
  // which is fixed at construction.
  private final RoomDatabase __db;

  // Writes whole TagEntity rows. Its SQL uses INSERT OR REPLACE, so saving a tag that clashes with
  // an existing row on a table constraint replaces that row instead of throwing.
  private final EntityInsertionAdapter<TagEntity> __insertionAdapterOfTagEntity;

  // Writes tagDescription rows with INSERT OR ABORT, so a constraint clash throws out of insert()
  // instead of replacing the stored row.
  private final EntityInsertionAdapter<TagDescriptionEntity> __insertionAdapterOfTagDescriptionEntity;

  // Holds one compiled DELETE FROM tags statement that clear() borrows with acquire() and returns
  // with release(), so repeated calls can reuse it instead of compiling again.
  private final SharedSQLiteStatement __preparedStmtOfClearTags;

  // Stays null until the first __getConverters call stores the database's FieldEncryptor instance.
  // It is not final because it is filled in on demand.
  private FieldEncryptor __converters;

  // Only builds the two insertion adapters and the shared delete statement. Each one supplies its
  // SQL through createQuery when Room first compiles it, so no SQL runs in the constructor.
  public TagDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagEntity = new EntityInsertionAdapter<TagEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE removes any row that would violate a constraint before inserting, which makes
        // saveRecord behave as an upsert for tags.
        return "INSERT OR REPLACE INTO `tags` (`tagID`,`tagImgSet`,`tagName`,`tagisRoot`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final TagEntity value) {
        // Bind positions are 1-based and follow the column order in createQuery(): 1 tagID, 2 tagImgSet, 3
        // tagName, 4 tagisRoot.
        if (value.getTagId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTagId());
        }
        if (value.getTagImgSet() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTagImgSet());
        }
        final String _tmp;
        // The tag name is stored as the converter's encryptToString output rather than as given,
        // and a null result from the converter is written as SQL NULL.
        _tmp = __getConverters().encryptToString(value.getTagName());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // tagisRoot is bound as an integer. getAllRecords later selects only the rows where this
        // column equals 1.
        stmt.bindLong(4, value.getTagIsRoot());
      }
    };
    this.__insertionAdapterOfTagDescriptionEntity = new EntityInsertionAdapter<TagDescriptionEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR ABORT stops just this statement on a constraint clash and throws. This differs from
        // the REPLACE behaviour used for tags.
        return "INSERT OR ABORT INTO `tagDescription` (`id`,`description`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final TagDescriptionEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // The description follows the same path as the tag name: it is stored as converter output,
        // or as NULL when the converter returns null.
        _tmp = __getConverters().encryptToString(value.getDescription());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearTags = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row of tags. Rows in titlesTagsRelationship and tagDescription are not
        // touched by this statement.
        return "DELETE FROM tags";
      }
    };
  }

  @Override
  public void clear() {
    // Room rejects this blocking call when it is made from inside a suspending transaction's
    // context, instead of letting it block that coroutine.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = __preparedStmtOfClearTags.acquire();
    // release(stmt) and endTransaction() sit in the finally block, so they run whether
    // executeUpdateDelete() succeeds or throws.
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      // This line is reached only if the delete did not throw. Without it, endTransaction in the
      // finally block rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement object comes from acquire() and is handed back through release(stmt) on
      // every path.
      __preparedStmtOfClearTags.release(stmt);
    }
  }

  @Override
  public void deleteByIds(@NonNull final List<String> ids) {
    // The IN list gets one placeholder per id. For example, three ids give DELETE FROM tags WHERE
    // tagID IN (?,?,?).
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM tags WHERE tagID IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A fresh statement is compiled on each call because the SQL text changes with the number of
    // ids, so no shared statement can be reused.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Elements are bound in iteration order starting at 1, matching the placeholders. A null
    // element goes through bindNull instead of bindString.
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The statement is fully built and bound before beginTransaction(), so a failure while building it never
    // reaches the try/finally.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveRecord(@NonNull final TagEntity tag) {
    // Even a single insert is wrapped in a transaction. If the adapter throws, endTransaction runs
    // without the success mark and nothing is committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTagEntity.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  @NonNull
  public List<String> getIds() {
    // Returns every tagID in the table. A row whose tagID is NULL becomes a null list entry, and
    // an empty table gives an empty list.
    final String _sql = "SELECT tagID FROM tags ";
    // Takes a query object with zero bind arguments from Room's pool. The release() call in
    // finally hands it back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column.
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

  @Nullable
  @Override
  public DecryptedString getTagName(@Nullable final String tagsDescription) {
    // The argument is matched against tags.tagID, and only the first matching row is read.
    final String _sql = "Select tags.tagName From tags Where tags.tagID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagsDescription == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagsDescription);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final DecryptedString _result;
      // A missing row returns null. A row whose tagName is NULL still goes through encrypt with a
      // null argument, so the result then depends on the converter.
      if (_cursor.moveToFirst()) {
        final String _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(0);
        }
        _result = __getConverters().encrypt(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Nullable
  @Override
  public Object fetchRecord(@NonNull final String id, @NonNull final Continuation<? super TagEntity> $completion) {
    // Suspending lookup of one tag by tagID. CoroutinesRoom.execute runs the callable off the
    // caller's thread and resumes $completion with the TagEntity, or with null when no row
    // matches.
    final String _sql = "SELECT * FROM  tags   WHERE tags.tagID  = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This signal lets Room cancel the running SQLite query when the waiting coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TagEntity>() {
      @Override
      public TagEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name because SELECT * leaves their order to the table definition.
          // A column missing from the result makes this lookup throw IllegalArgumentException.
          final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tagID");
          final int _cursorIndexOfTagImgSet = CursorUtil.getColumnIndexOrThrow(_cursor, "tagImgSet");
          final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
          final int _cursorIndexOfTagIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "tagisRoot");
          final TagEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpTagId;
            if (_cursor.isNull(_cursorIndexOfTagID)) {
              _tmpTagId = null;
            } else {
              _tmpTagId = _cursor.getString(_cursorIndexOfTagID);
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
            // The stored text is handed to the converter's encrypt method, and its DecryptedString
            // result becomes the entity's name.
            _tmpTagName = __getConverters().encrypt(_tmp);
            final int _tmpTagIsRoot;
            // tagisRoot is read with getInt and no null check, unlike the text columns above.
            _tmpTagIsRoot = _cursor.getInt(_cursorIndexOfTagIsRoot);
            _result = new TagEntity(_tmpTagId,_tmpTagImgSet,_tmpTagName,_tmpTagIsRoot);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  @Override
  public Flow<List<TitleWithContent>> observeByPair(@NonNull final String id,
      @NonNull final String deviceType) {
    // Joins the relationship rows under the given parent to their titles, contents and resources.
    // It keeps rows whose resource deviceType differs from the second argument and that allow
    // download or streaming. Because resources is an inner join, each qualifying resource yields
    // its own row, so a title with two such resources appears twice. A NULL deviceType fails the
    // != test and drops that row.
    final String _sql = "SELECT * FROM titlesTagsRelationship  LEFT JOIN titles ON titlesTagsRelationship.childID = titles.titleId  LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID where titlesTagsRelationship.parentId = ? AND resources.deviceType != ? AND ( resources.canDownload = 1 OR  resources.canStream = 1 ) ";
    // There are two bind slots: slot 1 takes the parent id and slot 2 takes the device type to
    // exclude.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex = 2;
    if (deviceType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceType);
    }
    // The returned Flow re-runs the callable whenever Room reports a write to any listed table,
    // including tags and titleDescription, which only the load helpers read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"resources","contents","titlesTagsRelationship","tags","titleDescription","titles"}, new Callable<List<TitleWithContent>>() {
      @Override
      public List<TitleWithContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImgSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTotalTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfContentIdContent = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          // These four maps are keyed by content id or title id. The first pass fills only their
          // keys, with null values or empty lists, then the load helpers fill in the values and
          // the second pass reads them back.
          final ArrayMap<String, ContentWithResources> _collectionContent = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _collectionParentTags = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTags = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescription = new ArrayMap<String, TitleDescriptionEntity>();
          // Repeated ids collapse in the ArrayMaps. For example, three rows for title T produce
          // one key T and one list, so all three result entries later share that same list object.
          while (_cursor.moveToNext()) {
            // A NULL content id becomes a null key, which ArrayMap accepts. loadContents then
            // binds NULL, which no IN comparison matches, so such rows end up with null content.
            final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
            _collectionContent.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TagEntity> _tmpParentTagsCollection = _collectionParentTags.get(_tmpKey_1);
            if (_tmpParentTagsCollection == null) {
              _tmpParentTagsCollection = new ArrayList<TagEntity>();
              _collectionParentTags.put(_tmpKey_1, _tmpParentTagsCollection);
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TitleTagRelationshipEntity> _tmpTagsCollection = _collectionTags.get(_tmpKey_2);
            if (_tmpTagsCollection == null) {
              _tmpTagsCollection = new ArrayList<TitleTagRelationshipEntity>();
              _collectionTags.put(_tmpKey_2, _tmpTagsCollection);
            }
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            _collectionTitleDescription.put(_tmpKey_3, null);
          }
          // Rewinds to before row 0 so the second loop walks the rows again. Without this,
          // moveToNext would return false at once and the result would be empty.
          _cursor.moveToPosition(-1);
          // All four loads must finish before the second pass, because that pass only reads what
          // they leave in the maps.
          loadContents(_collectionContent);
          loadParentTags(_collectionParentTags);
          loadRelationships(_collectionTags);
          loadDescriptions(_collectionTitleDescription);
          // Produces one result entry per cursor row, so the list size equals the row count.
          final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleEntity _tmpTitleEntity;
            // A row yields a null TitleEntity only when every listed column is NULL. Any single
            // non-null column produces an entity.
            if (_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImgSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTotalTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfIsComplete) && _cursor.isNull(_cursorIndexOfContentIdContent)) {
              _tmpTitleEntity = null;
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
              final String _tmpImgSetId;
              if (_cursor.isNull(_cursorIndexOfImgSetId)) {
                _tmpImgSetId = null;
              } else {
                _tmpImgSetId = _cursor.getString(_cursorIndexOfImgSetId);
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
              final int _tmpTotalTimeSpent;
              // time_spent, title_due_date and title_score are read with getInt and have no null
              // branch.
              _tmpTotalTimeSpent = _cursor.getInt(_cursorIndexOfTotalTimeSpent);
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final int _tmpDueDate;
              _tmpDueDate = _cursor.getInt(_cursorIndexOfDueDate);
              final DecryptedString _tmpLastLaunchDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfLastLaunchDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfLastLaunchDate);
              }
              // title_last_launch_date and title_name both pass through the converter's encrypt
              // method to become DecryptedString fields.
              _tmpLastLaunchDate = __getConverters().encrypt(_tmp);
              final DecryptedString _tmpName;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfName);
              }
              _tmpName = __getConverters().encrypt(_tmp_1);
              final int _tmpScore;
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              final String _tmpIsComplete;
              if (_cursor.isNull(_cursorIndexOfIsComplete)) {
                _tmpIsComplete = null;
              } else {
                _tmpIsComplete = _cursor.getString(_cursorIndexOfIsComplete);
              }
              final String _tmpContentId_1;
              if (_cursor.isNull(_cursorIndexOfContentIdContent)) {
                _tmpContentId_1 = null;
              } else {
                _tmpContentId_1 = _cursor.getString(_cursorIndexOfContentIdContent);
              }
              _tmpTitleEntity = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImgSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTotalTimeSpent,_tmpTitleId,_tmpDueDate,_tmpLastLaunchDate,_tmpName,_tmpScore,_tmpIsComplete);
            }
            final ContentWithResources _tmpContentEntity;
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfContentId);
            // Content is looked up by this row's content id. loadContents leaves a key's value
            // null when no contents row matched, so the title can carry null content.
            _tmpContentEntity = _collectionContent.get(_tmpKey_4);
            final ArrayList<TagEntity> _tmpParentTagsCollection_1;
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpParentTagsCollection_1 = _collectionParentTags.get(_tmpKey_5);
            // A fresh empty list stands in when the key is absent, so TitleWithContent never
            // receives a null parent-tag list.
            final ArrayList<TagEntity> _tmpParentTagsCollection_2 = _tmpParentTagsCollection_1 == null ? new ArrayList<TagEntity>() : _tmpParentTagsCollection_1;
            final ArrayList<TitleTagRelationshipEntity> _tmpTagsCollection_1;
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpTagsCollection_1 = _collectionTags.get(_tmpKey_6);
            final ArrayList<TitleTagRelationshipEntity> _tmpTagsCollection_2 = _tmpTagsCollection_1 == null ? new ArrayList<TitleTagRelationshipEntity>() : _tmpTagsCollection_1;
            final TitleDescriptionEntity _tmpTitleDescription;
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfTitleId);
            // This can be null when loadDescriptions found no titleDescription row with this title
            // id.
            _tmpTitleDescription = _collectionTitleDescription.get(_tmpKey_7);
            _result.add(new TitleWithContent(_tmpTitleEntity,_tmpContentEntity,_tmpParentTagsCollection_2,_tmpTagsCollection_2,_tmpTitleDescription));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The callable keeps its bound statement for every call, so release() is left to finalize rather
      // than a finally block. Calling it after the first run would take the arguments away from
      // later runs.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Nullable
  @Override
  public DecryptedString getTagDescription(@NonNull final String id) {
    // Looks up the description for id. It returns null when there is no row; otherwise it returns
    // the converter's encrypt result for the stored text, which may itself be NULL.
    final String _sql = "Select description From tagDescription Where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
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
        _result = __getConverters().encrypt(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  @Override
  public Flow<List<TagsWithParents>> observeChildren(@NonNull final String name) {
    // Matches tags whose stored tagName contains the argument anywhere; for example, binding ab
    // yields the pattern %ab%. A null argument makes the concatenation NULL, and LIKE NULL matches
    // no row. Each relationship row whose childID is a matching tag gives its own entry, so a tag
    // listed under two parents appears twice.
    final String _sql = "SELECT * FROM titlesTagsRelationship JOIN tags ON titlesTagsRelationship.childID = tags.tagID  WHERE tags.tagName LIKE '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Only writes to titlesTagsRelationship and tags make this Flow emit again.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"titlesTagsRelationship","tags"}, new Callable<List<TagsWithParents>>() {
      @Override
      public List<TagsWithParents> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          // position comes from the relationship row, and the four tag columns come from the
          // joined tags row.
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagID");
          final int _cursorIndexOfTagImgSet = CursorUtil.getColumnIndexOrThrow(_cursor, "tagImgSet");
          final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
          final int _cursorIndexOfTagIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "tagisRoot");
          // Keyed by tagID. loadParentTags later adds to each key's list the tags that the
          // junction table lists as its parents.
          final ArrayMap<String, ArrayList<TagEntity>> _collectionParentTags = new ArrayMap<String, ArrayList<TagEntity>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTagId);
            ArrayList<TagEntity> _tmpParentTagsCollection = _collectionParentTags.get(_tmpKey);
            if (_tmpParentTagsCollection == null) {
              _tmpParentTagsCollection = new ArrayList<TagEntity>();
              _collectionParentTags.put(_tmpKey, _tmpParentTagsCollection);
            }
          }
          _cursor.moveToPosition(-1);
          loadParentTags(_collectionParentTags);
          final List<TagsWithParents> _result = new ArrayList<TagsWithParents>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final TagEntity _tmpTagEntity;
            // The TagEntity is null only if all four tag columns are NULL in this row.
            if (_cursor.isNull(_cursorIndexOfTagId) && _cursor.isNull(_cursorIndexOfTagImgSet) && _cursor.isNull(_cursorIndexOfTagName) && _cursor.isNull(_cursorIndexOfTagIsRoot)) {
              _tmpTagEntity = null;
            } else {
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
              _tmpTagName = __getConverters().encrypt(_tmp);
              final int _tmpTagIsRoot;
              _tmpTagIsRoot = _cursor.getInt(_cursorIndexOfTagIsRoot);
              _tmpTagEntity = new TagEntity(_tmpTagId,_tmpTagImgSet,_tmpTagName,_tmpTagIsRoot);
            }
            final ArrayList<TagEntity> _tmpParentTagsCollection_1;
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTagId);
            _tmpParentTagsCollection_1 = _collectionParentTags.get(_tmpKey_1);
            final ArrayList<TagEntity> _tmpParentTagsCollection_2 = _tmpParentTagsCollection_1 == null ? new ArrayList<TagEntity>() : _tmpParentTagsCollection_1;
            // Each entry keeps the position of its own relationship row, while entries for the
            // same tag share one parent list.
            _result.add(new TagsWithParents(_tmpTagEntity,_tmpParentTagsCollection_2,_tmpPosition));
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

  @NonNull
  @Override
  public List<TagEntity> getAllRecords() {
    // Returns only root tags, meaning rows with tagisRoot = 1. A table with none gives an empty
    // list.
    final String _sql = "Select * From tags Where tagisRoot = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTagID = CursorUtil.getColumnIndexOrThrow(_cursor, "tagID");
      final int _cursorIndexOfTagImgSet = CursorUtil.getColumnIndexOrThrow(_cursor, "tagImgSet");
      final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
      final int _cursorIndexOfTagIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "tagisRoot");
      final List<TagEntity> _result = new ArrayList<TagEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TagEntity _item;
        final String _tmpTagId;
        if (_cursor.isNull(_cursorIndexOfTagID)) {
          _tmpTagId = null;
        } else {
          _tmpTagId = _cursor.getString(_cursorIndexOfTagID);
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
        _tmpTagName = __getConverters().encrypt(_tmp);
        final int _tmpTagIsRoot;
        _tmpTagIsRoot = _cursor.getInt(_cursorIndexOfTagIsRoot);
        _item = new TagEntity(_tmpTagId,_tmpTagImgSet,_tmpTagName,_tmpTagIsRoot);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Nullable
  @Override
  public Object fetchChild(@NonNull final String id,
      @NonNull final Continuation<? super TagsWithParents> $completion) {
    // One childID can match several relationship rows, one per parent. The key pass still walks
    // all of them, but only the first row becomes the result.
    final String _sql = "SELECT * FROM titlesTagsRelationship JOIN tags ON titlesTagsRelationship.childID = tags.tagID  where titlesTagsRelationship.childID = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<TagsWithParents>() {
      @Override
      public TagsWithParents call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagID");
          final int _cursorIndexOfTagImgSet = CursorUtil.getColumnIndexOrThrow(_cursor, "tagImgSet");
          final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
          final int _cursorIndexOfTagIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "tagisRoot");
          final ArrayMap<String, ArrayList<TagEntity>> _collectionParentTags = new ArrayMap<String, ArrayList<TagEntity>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTagId);
            ArrayList<TagEntity> _tmpParentTagsCollection = _collectionParentTags.get(_tmpKey);
            if (_tmpParentTagsCollection == null) {
              _tmpParentTagsCollection = new ArrayList<TagEntity>();
              _collectionParentTags.put(_tmpKey, _tmpParentTagsCollection);
            }
          }
          _cursor.moveToPosition(-1);
          loadParentTags(_collectionParentTags);
          final TagsWithParents _result;
          // moveToFirst also rewinds after the key pass, so this reads row 0. If the query matched
          // nothing, the result is null.
          if (_cursor.moveToFirst()) {
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final TagEntity _tmpTagEntity;
            if (_cursor.isNull(_cursorIndexOfTagId) && _cursor.isNull(_cursorIndexOfTagImgSet) && _cursor.isNull(_cursorIndexOfTagName) && _cursor.isNull(_cursorIndexOfTagIsRoot)) {
              _tmpTagEntity = null;
            } else {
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
              _tmpTagName = __getConverters().encrypt(_tmp);
              final int _tmpTagIsRoot;
              _tmpTagIsRoot = _cursor.getInt(_cursorIndexOfTagIsRoot);
              _tmpTagEntity = new TagEntity(_tmpTagId,_tmpTagImgSet,_tmpTagName,_tmpTagIsRoot);
            }
            final ArrayList<TagEntity> _tmpParentTagsCollection_1;
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTagId);
            _tmpParentTagsCollection_1 = _collectionParentTags.get(_tmpKey_1);
            final ArrayList<TagEntity> _tmpParentTagsCollection_2 = _tmpParentTagsCollection_1 == null ? new ArrayList<TagEntity>() : _tmpParentTagsCollection_1;
            _result = new TagsWithParents(_tmpTagEntity,_tmpParentTagsCollection_2,_tmpPosition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This is a single run, so release() can be called in finally once the row has been read. The
          // flows instead defer it to finalize.
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  @Override
  public Flow<List<TagsWithParents>> observeByParent(@NonNull final String id) {
    // Lists the tags linked as children of the given parent. Each relationship row gives one
    // entry, with its own position and its tag's full parent list.
    final String _sql = "SELECT * FROM titlesTagsRelationship JOIN tags ON titlesTagsRelationship.childID = tags.tagID  where titlesTagsRelationship.parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"titlesTagsRelationship","tags"}, new Callable<List<TagsWithParents>>() {
      @Override
      public List<TagsWithParents> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagID");
          final int _cursorIndexOfTagImgSet = CursorUtil.getColumnIndexOrThrow(_cursor, "tagImgSet");
          final int _cursorIndexOfTagName = CursorUtil.getColumnIndexOrThrow(_cursor, "tagName");
          final int _cursorIndexOfTagIsRoot = CursorUtil.getColumnIndexOrThrow(_cursor, "tagisRoot");
          final ArrayMap<String, ArrayList<TagEntity>> _collectionParentTags = new ArrayMap<String, ArrayList<TagEntity>>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfTagId);
            ArrayList<TagEntity> _tmpParentTagsCollection = _collectionParentTags.get(_tmpKey);
            if (_tmpParentTagsCollection == null) {
              _tmpParentTagsCollection = new ArrayList<TagEntity>();
              _collectionParentTags.put(_tmpKey, _tmpParentTagsCollection);
            }
          }
          _cursor.moveToPosition(-1);
          // Parent lists must be filled before the second pass picks them up by tagID.
          loadParentTags(_collectionParentTags);
          final List<TagsWithParents> _result = new ArrayList<TagsWithParents>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final TagEntity _tmpTagEntity;
            if (_cursor.isNull(_cursorIndexOfTagId) && _cursor.isNull(_cursorIndexOfTagImgSet) && _cursor.isNull(_cursorIndexOfTagName) && _cursor.isNull(_cursorIndexOfTagIsRoot)) {
              _tmpTagEntity = null;
            } else {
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
              _tmpTagName = __getConverters().encrypt(_tmp);
              final int _tmpTagIsRoot;
              _tmpTagIsRoot = _cursor.getInt(_cursorIndexOfTagIsRoot);
              _tmpTagEntity = new TagEntity(_tmpTagId,_tmpTagImgSet,_tmpTagName,_tmpTagIsRoot);
            }
            final ArrayList<TagEntity> _tmpParentTagsCollection_1;
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTagId);
            _tmpParentTagsCollection_1 = _collectionParentTags.get(_tmpKey_1);
            final ArrayList<TagEntity> _tmpParentTagsCollection_2 = _tmpParentTagsCollection_1 == null ? new ArrayList<TagEntity>() : _tmpParentTagsCollection_1;
            _result.add(new TagsWithParents(_tmpTagEntity,_tmpParentTagsCollection_2,_tmpPosition));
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

  @Override
  public void deleteEntries(@NonNull final List<String> entries) {
    // Deletes tagDescription rows by id in one statement. Ids without a row match nothing, and an
    // id listed twice still removes its row once.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM tagDescription WHERE id IN (");
    StringUtil.appendPlaceholders(_stringBuilder, entries.size());
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : entries) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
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
  public void saveItem(@NonNull final TagDescriptionEntity description) {
    // Same transaction pattern as saveRecord. If the OR ABORT insert throws, the transaction ends
    // unmarked and rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTagDescriptionEntity.insert(description);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  @Override
  public Flow<List<TitleWithContent>> observeByName(@NonNull final String name) {
    // This query has the same joins as observeByPair but no device or download filter; the
    // argument is compared with titlesTagsRelationship.parentId. With the inner join on resources,
    // one row appears for each resource of a title's content.
    final String _sql = "SELECT * FROM titlesTagsRelationship  LEFT JOIN titles ON titlesTagsRelationship.childID = titles.titleId  LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID where titlesTagsRelationship.parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The watched tables match observeByPair, so writes to any table read here, directly or
    // through a load helper, trigger a re-query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"resources","contents","titlesTagsRelationship","tags","titleDescription","titles"}, new Callable<List<TitleWithContent>>() {
      @Override
      public List<TitleWithContent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
          final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          final int _cursorIndexOfImgSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSetId");
          final int _cursorIndexOfParentHref = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_href");
          final int _cursorIndexOfSelfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "self_href");
          final int _cursorIndexOfServerTitleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "server_title_status");
          final int _cursorIndexOfTotalTimeSpent = CursorUtil.getColumnIndexOrThrow(_cursor, "time_spent");
          final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
          final int _cursorIndexOfDueDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_due_date");
          final int _cursorIndexOfLastLaunchDate = CursorUtil.getColumnIndexOrThrow(_cursor, "title_last_launch_date");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "title_name");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "title_score");
          final int _cursorIndexOfIsComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "title_status");
          final int _cursorIndexOfContentIdContent = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
          // Same four maps as in observeByPair: the first pass puts in keys, the loaders put in
          // values, and the second pass reads them.
          final ArrayMap<String, ContentWithResources> _collectionContent = new ArrayMap<String, ContentWithResources>();
          final ArrayMap<String, ArrayList<TagEntity>> _collectionParentTags = new ArrayMap<String, ArrayList<TagEntity>>();
          final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTags = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
          final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescription = new ArrayMap<String, TitleDescriptionEntity>();
          while (_cursor.moveToNext()) {
            final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
            _collectionContent.put(_tmpKey, null);
            final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TagEntity> _tmpParentTagsCollection = _collectionParentTags.get(_tmpKey_1);
            if (_tmpParentTagsCollection == null) {
              _tmpParentTagsCollection = new ArrayList<TagEntity>();
              _collectionParentTags.put(_tmpKey_1, _tmpParentTagsCollection);
            }
            final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
            ArrayList<TitleTagRelationshipEntity> _tmpTagsCollection = _collectionTags.get(_tmpKey_2);
            if (_tmpTagsCollection == null) {
              _tmpTagsCollection = new ArrayList<TitleTagRelationshipEntity>();
              _collectionTags.put(_tmpKey_2, _tmpTagsCollection);
            }
            final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
            _collectionTitleDescription.put(_tmpKey_3, null);
          }
          // Rewinding is needed because the key pass left the cursor after the last row.
          _cursor.moveToPosition(-1);
          loadContents(_collectionContent);
          loadParentTags(_collectionParentTags);
          loadRelationships(_collectionTags);
          loadDescriptions(_collectionTitleDescription);
          final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TitleEntity _tmpTitleEntity;
            if (_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImgSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTotalTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfDueDate) && _cursor.isNull(_cursorIndexOfLastLaunchDate) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfScore) && _cursor.isNull(_cursorIndexOfIsComplete) && _cursor.isNull(_cursorIndexOfContentIdContent)) {
              _tmpTitleEntity = null;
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
              final String _tmpImgSetId;
              if (_cursor.isNull(_cursorIndexOfImgSetId)) {
                _tmpImgSetId = null;
              } else {
                _tmpImgSetId = _cursor.getString(_cursorIndexOfImgSetId);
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
              final int _tmpTotalTimeSpent;
              _tmpTotalTimeSpent = _cursor.getInt(_cursorIndexOfTotalTimeSpent);
              final String _tmpTitleId;
              if (_cursor.isNull(_cursorIndexOfTitleId)) {
                _tmpTitleId = null;
              } else {
                _tmpTitleId = _cursor.getString(_cursorIndexOfTitleId);
              }
              final int _tmpDueDate;
              _tmpDueDate = _cursor.getInt(_cursorIndexOfDueDate);
              final DecryptedString _tmpLastLaunchDate;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfLastLaunchDate)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfLastLaunchDate);
              }
              _tmpLastLaunchDate = __getConverters().encrypt(_tmp);
              final DecryptedString _tmpName;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfName);
              }
              _tmpName = __getConverters().encrypt(_tmp_1);
              final int _tmpScore;
              _tmpScore = _cursor.getInt(_cursorIndexOfScore);
              final String _tmpIsComplete;
              if (_cursor.isNull(_cursorIndexOfIsComplete)) {
                _tmpIsComplete = null;
              } else {
                _tmpIsComplete = _cursor.getString(_cursorIndexOfIsComplete);
              }
              final String _tmpContentId_1;
              if (_cursor.isNull(_cursorIndexOfContentIdContent)) {
                _tmpContentId_1 = null;
              } else {
                _tmpContentId_1 = _cursor.getString(_cursorIndexOfContentIdContent);
              }
              _tmpTitleEntity = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImgSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTotalTimeSpent,_tmpTitleId,_tmpDueDate,_tmpLastLaunchDate,_tmpName,_tmpScore,_tmpIsComplete);
            }
            final ContentWithResources _tmpContentEntity;
            final String _tmpKey_4 = _cursor.getString(_cursorIndexOfContentId);
            _tmpContentEntity = _collectionContent.get(_tmpKey_4);
            final ArrayList<TagEntity> _tmpParentTagsCollection_1;
            final String _tmpKey_5 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpParentTagsCollection_1 = _collectionParentTags.get(_tmpKey_5);
            final ArrayList<TagEntity> _tmpParentTagsCollection_2 = _tmpParentTagsCollection_1 == null ? new ArrayList<TagEntity>() : _tmpParentTagsCollection_1;
            final ArrayList<TitleTagRelationshipEntity> _tmpTagsCollection_1;
            final String _tmpKey_6 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpTagsCollection_1 = _collectionTags.get(_tmpKey_6);
            final ArrayList<TitleTagRelationshipEntity> _tmpTagsCollection_2 = _tmpTagsCollection_1 == null ? new ArrayList<TitleTagRelationshipEntity>() : _tmpTagsCollection_1;
            final TitleDescriptionEntity _tmpTitleDescription;
            final String _tmpKey_7 = _cursor.getString(_cursorIndexOfTitleId);
            _tmpTitleDescription = _collectionTitleDescription.get(_tmpKey_7);
            _result.add(new TitleWithContent(_tmpTitleEntity,_tmpContentEntity,_tmpParentTagsCollection_2,_tmpTagsCollection_2,_tmpTitleDescription));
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

  // Sets each key's value to a ContentWithResources built from its contents row, together with
  // that content's resources from loadResources. Keys with no contents row keep a null value.
  private void loadContents(@NonNull final ArrayMap<String, ContentWithResources> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 to stay within SQLite's bind-argument limit.
    if (_map.size() > 999) {
      // With 2500 keys, the loop sends batches of 999, 999 and then the remaining 502 through the
      // recursive call.
      ArrayMap<String, ContentWithResources> _tmpInnerMap = new ArrayMap<String, ContentWithResources>(
          999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadContents(_tmpInnerMap);
          // Here values are replaced with new objects rather than filled in place, so each batch's
          // results must be copied back into _map, or the caller would still see nulls.
          _map.putAll((java.util.Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, ContentWithResources>(999);
          _tmpIndex = 0;
        }
      }
      // Handles the last partial batch; a key count that divides evenly by 999 leaves nothing
      // here.
      if(_tmpIndex > 0) {
        loadContents(_tmpInnerMap);
        _map.putAll((java.util.Map) _tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The nine columns are named explicitly, so the fixed indices 0 to 8 below line up with them.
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
      // If the key column is missing, the method returns and leaves every value null.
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
      final int _cursorIndexOfContentId_1 = 0;
      // Resource lists keyed by content_id. They are created in a first pass so that loadResources
      // has lists to append to.
      final ArrayMap<String, ArrayList<ResourceEntity>> _collection = new ArrayMap<String, ArrayList<ResourceEntity>>();
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_cursorIndexOfContentId_1);
        ArrayList<ResourceEntity> _tmpResourcesCollection = _collection.get(_tmpKey);
        if (_tmpResourcesCollection == null) {
          _tmpResourcesCollection = new ArrayList<ResourceEntity>();
          _collection.put(_tmpKey, _tmpResourcesCollection);
        }
      }
      // Rewinds so the contents rows can be read a second time, after the resources are loaded.
      _cursor.moveToPosition(-1);
      loadResources(_collection);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // Only keys the caller asked for are written.
        if (_map.containsKey(_tmpKey_1)) {
          final ContentEntity _tmpContentEntity;
          if (_cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfContentType) && _cursor.isNull(_cursorIndexOfDownloaded) && _cursor.isNull(_cursorIndexOfDownloadedFileSize) && _cursor.isNull(_cursorIndexOfLoading) && _cursor.isNull(_cursorIndexOfPackageUrl) && _cursor.isNull(_cursorIndexOfStartPage) && _cursor.isNull(_cursorIndexOfStreamUrl) && _cursor.isNull(_cursorIndexOfAdditionalType)) {
            _tmpContentEntity = null;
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
            _tmpDownloaded = _cursor.getInt(_cursorIndexOfDownloaded);
            final int _tmpDownloadedFileSize;
            _tmpDownloadedFileSize = _cursor.getInt(_cursorIndexOfDownloadedFileSize);
            final int _tmpLoading;
            _tmpLoading = _cursor.getInt(_cursorIndexOfLoading);
            final DecryptedString _tmpPackageUrl;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPackageUrl)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPackageUrl);
            }
            _tmpPackageUrl = __getConverters().encrypt(_tmp);
            final DecryptedString _tmpStartPages;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartPage)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartPage);
            }
            _tmpStartPages = __getConverters().encrypt(_tmp_1);
            final DecryptedString _tmpStreamUrl;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStreamUrl)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStreamUrl);
            }
            _tmpStreamUrl = __getConverters().encrypt(_tmp_2);
            final AdditionalType _tmpAdditionalType;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAdditionalType)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfAdditionalType);
            }
            // The additionalType text becomes an AdditionalType through the converter's toEnum
            // method.
            _tmpAdditionalType = __getConverters().toEnum(_tmp_3);
            _tmpContentEntity = new ContentEntity(_tmpContentId,_tmpContentType,_tmpDownloaded,_tmpDownloadedFileSize,_tmpLoading,_tmpPackageUrl,_tmpStartPages,_tmpStreamUrl,_tmpAdditionalType);
          }
          ArrayList<ResourceEntity> _tmpResourcesCollection_1;
          final String _tmpKey_2 = _cursor.getString(_cursorIndexOfContentId_1);
          _tmpResourcesCollection_1 = _collection.get(_tmpKey_2);
          // A content with no resources still gets an empty list rather than null.
          if (_tmpResourcesCollection_1 == null) {
            _tmpResourcesCollection_1 = new ArrayList<ResourceEntity>();
          }
          // put replaces the caller's null placeholder. If two rows came back for one content_id,
          // the later row would win.
          _map.put(_tmpKey_1, new ContentWithResources(_tmpContentEntity,_tmpResourcesCollection_1));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends each resources row to the list stored under its contentID. The lists are the caller's
  // own objects, so the results appear in place and nothing is returned.
  private void loadResources(@NonNull final ArrayMap<String, ArrayList<ResourceEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 to stay within SQLite's bind-argument limit.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<ResourceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ResourceEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadResources(_tmpInnerMap);
          // There is no putAll here, unlike loadContents. The resources appended by the batch call
          // reach the caller only through the objects taken from _map.valueAt(...) when the batch map
          // was filled.
          _tmpInnerMap = new ArrayMap<String, ArrayList<ResourceEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadResources(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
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
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentID");
      // A missing contentID column leaves every list as it was.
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
        // Rows whose contentID is not a key are skipped. Several resources for one content are
        // appended in cursor order.
        final ArrayList<ResourceEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final ResourceEntity _item_1;
          final int _tmpCanDownload;
          // canDownload and canStream are read as integers, the same columns observeByPair tests
          // for the value 1.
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
          _tmpPackageUrl = __getConverters().encrypt(_tmp);
          final String _tmpResourceId;
          if (_cursor.isNull(_cursorIndexOfResourceId)) {
            _tmpResourceId = null;
          } else {
            _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
          }
          _item_1 = new ResourceEntity(_tmpCanDownload,_tmpCanStream,_tmpContentId,_tmpContentType,_tmpDeviceType,_tmpPackageUrl,_tmpResourceId);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Treats each key as a junction childID and appends every tag whose tagID is that row's
  // parentId. For example, junction rows (P1, T) and (P2, T) give key T the tags P1 and P2.
  private void loadParentTags(@NonNull final ArrayMap<String, ArrayList<TagEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 to stay within SQLite's bind-argument limit.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<TagEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadParentTags(_tmpInnerMap);
          // As in loadResources, nothing is copied back. The tags added by each batch reach the
          // caller only through the objects taken from _map.valueAt(...).
          _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadParentTags(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The aliases put the tag columns at positions 0 to 3, matching the fixed indices below.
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
      final int _cursorIndexOfTagId = 0;
      final int _cursorIndexOfTagImgSet = 1;
      final int _cursorIndexOfTagName = 2;
      final int _cursorIndexOfTagIsRoot = 3;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows for unknown keys are ignored. Two junction rows joining the same child and parent
        // would add that parent tag twice.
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
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfTagName)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfTagName);
          }
          _tmpTagName = __getConverters().encrypt(_tmp);
          final int _tmpTagIsRoot;
          _tmpTagIsRoot = _cursor.getInt(_cursorIndexOfTagIsRoot);
          _item_1 = new TagEntity(_tmpTagId,_tmpTagImgSet,_tmpTagName,_tmpTagIsRoot);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Replaces each key's null placeholder with the TitleDescriptionEntity whose id matches. Keys
  // without a row stay null.
  private void loadDescriptions(@NonNull final ArrayMap<String, TitleDescriptionEntity> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 to stay within SQLite's bind-argument limit.
    if (_map.size() > 999) {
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
          // Values are new objects put into the batch map, so they are copied back into _map after
          // each batch, as in loadContents.
          _map.putAll((java.util.Map) _tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, TitleDescriptionEntity>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadDescriptions(_tmpInnerMap);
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
      // Without an id column, every placeholder stays null.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDescription = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final TitleDescriptionEntity _item_1;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final DecryptedString _tmpDescription;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfDescription);
          }
          _tmpDescription = __getConverters().encrypt(_tmp);
          _item_1 = new TitleDescriptionEntity(_tmpId,_tmpDescription);
          // This overwrites the placeholder. Only keys already present are written, so the map's
          // key set never grows here.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every titlesTagsRelationship row whose childID equals the key, so a title linked under
  // three parents gets three entries.
  private void loadRelationships(
      @NonNull final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Large key sets are queried in batches of 999 to stay within SQLite's bind-argument limit.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadRelationships(_tmpInnerMap);
          // As in loadResources, nothing is copied back. The relationship rows reach the caller
          // only through the objects taken from _map.valueAt(...).
          _tmpInnerMap = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>(999);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        loadRelationships(_tmpInnerMap);
      }
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The four columns are selected in the order that the fixed indices 0 to 3 below expect.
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
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfPrerequisites);
          }
          // The prerequisites text, or null, goes through the converter's splitCommaSeparated
          // method to become the list stored on the entity.
          _tmpPrerequisites = __getConverters().splitCommaSeparated(_tmp);
          _item_1 = new TitleTagRelationshipEntity(_tmpParentId,_tmpChildId,_tmpPosition,_tmpPrerequisites);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // synchronized because suspending queries and Flows run this class's code on Room's background
  // threads. The first caller stores the instance, and later callers reuse it.
  private synchronized FieldEncryptor __getConverters() {
    if (__converters == null) {
      __converters = __db.getTypeConverter(FieldEncryptor.class);
    }
    return __converters;
  }

  // Reports FieldEncryptor as the one type converter class this repository needs from the
  // database.
  public static List<Class<?>> getConverterClasses() {
    return Arrays.<Class<?>>asList(FieldEncryptor.class);
  }
}

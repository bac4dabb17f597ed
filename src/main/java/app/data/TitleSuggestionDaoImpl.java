/*
 * Stores the ordered list of suggested titles in a Room database and reads it back as
 * TitleWithContent objects joined with their title, content, resources, tags, tag relations and
 * description. saveList and clearAll write the titleSuggestions table inside single transactions,
 * while observeAll, observeForKey and getSnapshot run one joined query and then fill in related
 * objects in a second step. Each read makes two passes over its cursor: the first collects content
 * and title ids into keyed maps, the private fetch helpers fill those maps with batched IN
 * queries, and the second pass builds one result per row from the maps. Text, enum and list
 * columns are turned into field values through one FieldEncryptor that is looked up lazily and
 * then shared by every read.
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
import app.data.entity.ResourceEntity;
import app.data.entity.TagEntity;
import app.data.entity.TitleDescriptionEntity;
import app.data.entity.TitleEntity;
import app.data.entity.TitleSuggestionEntity;
import app.data.entity.TitleTagRelationshipEntity;
import app.data.entity.TitleWithContent;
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
 * Implements BundleStore over the titleSuggestions table and its related tables. The unchecked
 * suppression covers the raw java.util.Map casts used when batched lookup results are copied back
 * into the caller's map in the contents and description fetch helpers.
 */
@SuppressWarnings("unchecked")
public final class TitleSuggestionDaoImpl implements BundleStore {
    /**
     * Database that every query, transaction and converter lookup in this class goes through; it
     * is set once in the constructor and shared by all methods.
     */
    private final RoomDatabase __db;

    /**
     * Writes one titleSuggestions row per entity; built once in the constructor and reused by
     * every saveList call.
     */
    private final EntityInsertionAdapter<TitleSuggestionEntity> __insertionAdapterOfTitleSuggestionEntity;

    /**
     * Reusable DELETE statement for clearAll; it is acquired and released around each use, so the
     * same compiled statement can serve later calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearAll;

    /**
     * Cached converter, null until __getConverters first asks the database for it; read code never
     * touches this field directly so the lazy lookup always runs first.
     */
    private FieldEncryptor __converters;

    /**
     * Builds the insert adapter and the clear statement up front; neither runs any SQL until
     * saveList or clearAll is called.
     */
    public TitleSuggestionDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTitleSuggestionEntity = new EntityInsertionAdapter<TitleSuggestionEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT means a constraint conflict on any row raises an error; inside saveList
                // that error skips setTransactionSuccessful, so the whole batch is rolled back
                // rather than partly saved.
                return "INSERT OR ABORT INTO `titleSuggestions` (`suggestion_title_id`,`order`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TitleSuggestionEntity value) {
                // A missing title id is stored as SQL NULL instead of being skipped, so the row
                // still gets its order value.
                if (value.getTitleId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTitleId());
                }
                // The second placeholder always receives the order value; an int order widens to
                // long without loss.
                stmt.bindLong(2, value.getOrder());
            }
        };
        this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every suggestion row is removed, leaving titles,
                // contents and other tables as they are.
                return "DELETE FROM titleSuggestions ";
            }
        };
    }

    @Override
    public void saveList(final List<TitleSuggestionEntity> titleSuggestionEntities) {
        // Room throws here if this blocking call is made from inside a suspending transaction,
        // where it could deadlock the coroutine holding that transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes its INSERT once per element, reusing the same
            // statement for the whole list.
            __insertionAdapterOfTitleSuggestionEntity.insert(titleSuggestionEntities);
            // Only reached when every insert succeeded; without this flag endTransaction rolls the
            // work back.
            __db.setTransactionSuccessful();
        } finally {
            // Runs on success and on exception, so the transaction is always closed; whether it
            // commits depends on the flag set above.
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and given back only in the
        // finally block, so it is held for the whole delete and returned even if the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
        __db.beginTransaction();
        try {
            // The affected-row count returned here is ignored; callers get no indication of how
            // many suggestions were deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release comes after endTransaction so the shared statement is not handed to another
            // caller while this transaction might still be using it.
            __preparedStmtOfClearAll.release(_stmt);
        }
    }

    @Override
    public Flow<List<TitleWithContent>> observeAll() {
        // Suggestions are left-joined to titles and contents, but resources use an inner JOIN, so
        // a suggestion yields rows only when its content has at least one resource row, and one
        // row per such resource. For example, a title whose content has three resources appears
        // three times, each sharing the same title order.
        final String _sql = "SELECT * FROM titleSuggestions LEFT JOIN titles ON titleSuggestions.suggestion_title_id = titles.titleId LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID  order by titleSuggestions.`order` ASC";
        // Zero arguments because the query has no placeholders; the same statement object is
        // reused on every re-run of the flow.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list is what the flow watches; it covers the tables read by the main query and
        // by every fetch helper, so a change to tags or descriptions also triggers a new emission.
        // The false argument means the query is not run inside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"resources","contents","titlesTagsRelationship","tags","titleDescription","titleSuggestions","titles"}, new Callable<List<TitleWithContent>>() {
            @Override
            public List<TitleWithContent> call() throws Exception {
                // The main cursor stays open for both passes and is closed in the finally block
                // below.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    // Column positions are looked up by name once before the loops; the OrThrow
                    // variant fails immediately if the joined result lacks any expected column.
                    final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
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
                    // Looked up with the same name as the earlier contentID index, so both calls
                    // return the same position and the two content id values read later are equal.
                    final int _cursorIndexOfContentId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
                    // The four maps carry related objects from the fetch helpers to the second
                    // pass: contents keyed by content id, and tags, tag relations and descriptions
                    // keyed by title id.
                    final ArrayMap<String, ContentWithResources> _collectionContentEntity = new ArrayMap<String, ContentWithResources>();
                    final ArrayMap<String, ArrayList<TagEntity>> _collectionTagEntity = new ArrayMap<String, ArrayList<TagEntity>>();
                    final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTitleTagRelationshipEntity = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
                    final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescriptionEntity = new ArrayMap<String, TitleDescriptionEntity>();
                    // First pass: only collects keys. Every row registers its content id and title
                    // id, so each distinct id is looked up once no matter how many joined rows
                    // share it.
                    while(_cursor.moveToNext()) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
                        // A null value marks the key as wanted; the contents fetch helper later
                        // replaces it with the loaded object. Repeating a key simply overwrites
                        // the placeholder.
                        _collectionContentEntity.put(_tmpKey, null);
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
                        // A list is created only the first time a title id appears, so repeated
                        // rows for the same title share one list instead of replacing it and
                        // losing earlier entries.
                        if (_collectionTagEntity.get(_tmpKey_1) == null) {
                            _collectionTagEntity.put(_tmpKey_1, new ArrayList<TagEntity>());
                        }
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
                        if (_collectionTitleTagRelationshipEntity.get(_tmpKey_2) == null) {
                            _collectionTitleTagRelationshipEntity.put(_tmpKey_2, new ArrayList<TitleTagRelationshipEntity>());
                        }
                        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
                        // Placeholder as for contents; the description helper replaces it when a
                        // matching row exists, otherwise it stays null.
                        _collectionTitleDescriptionEntity.put(_tmpKey_3, null);
                    }
                    // Rewinds to before the first row so the second loop's moveToNext starts again
                    // at row zero.
                    _cursor.moveToPosition(-1);
                    // The helpers must all finish before the second pass, because that pass only
                    // reads from the maps and runs no further queries. Each helper issues one IN
                    // query per batch of up to 999 keys rather than one query per row.
                    __fetchRelationshipcontentsAsappAppDataEntityContentWithResources(_collectionContentEntity);
                    __fetchRelationshiptagsAsappAppDataEntityTagEntity(_collectionTagEntity);
                    __fetchRelationshiptitlesTagsRelationshipAsappAppDataEntityTitleTagRelationshipEntity(_collectionTitleTagRelationshipEntity);
                    __fetchRelationshiptitleDescriptionAsappAppDataEntityTitleDescriptionEntity(_collectionTitleDescriptionEntity);
                    // Capacity is the row count, so the result has exactly one entry per joined
                    // row, including repeats of the same suggestion.
                    final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        TitleEntity _item;
                        // A TitleEntity is built unless all fourteen read columns are NULL; a
                        // single non-null column, such as the content id, is enough to create the
                        // entity, and its other null string columns are then passed on as null.
                        if (! (_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentId_1))) {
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
                            if (_cursor.isNull(_cursorIndexOfServerTitleStatus)) {
                                _tmpServerTitleStatus = null;
                            } else {
                                _tmpServerTitleStatus = _cursor.getString(_cursorIndexOfServerTitleStatus);
                            }
                            final int _tmpTimeSpent;
                            // Integer columns are read without a null check, unlike the string
                            // columns around them.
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
                            // The raw column text goes through the converter's encrypt to produce
                            // the DecryptedString field; the same call is made for the title name
                            // below.
                            _tmpTitleLastLaunchDate = __getConverters().encrypt(_tmp);
                            final DecryptedString _tmpTitleName;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTitleName)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
                            }
                            _tmpTitleName = __getConverters().encrypt(_tmp_1);
                            final int _tmpTitleScore;
                            _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
                            final String _tmpTitleStatus;
                            if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                                _tmpTitleStatus = null;
                            } else {
                                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
                            }
                            final String _tmpContentId_1;
                            if (_cursor.isNull(_cursorIndexOfContentId_1)) {
                                _tmpContentId_1 = null;
                            } else {
                                _tmpContentId_1 = _cursor.getString(_cursorIndexOfContentId_1);
                            }
                            // The constructor takes thirteen values; the second content id read
                            // just above is not passed in.
                            _item = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
                        }  else  {
                            // With every column NULL, the result still gets an entry, holding a
                            // null title together with whatever the maps hold for its keys.
                            _item = null;
                        }
                        ArrayList<TagEntity> _tmpTagsCollection = null;
                        final ContentWithResources _tmpResourceEntityCollection;
                        final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
                        // Looks up the content by the same key registered in the first pass; the
                        // value is null if the contents helper found no matching row.
                        _tmpResourceEntityCollection = _collectionContentEntity.get(_tmpKey);
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
                        _tmpTagsCollection = _collectionTagEntity.get(_tmpKey_1);
                        // Falls back to a new empty list so a TitleWithContent never receives a
                        // null tag list, even when the key was not found in the map.
                        if (_tmpTagsCollection == null) {
                            _tmpTagsCollection = new ArrayList<TagEntity>();
                        }
                        ArrayList<TitleTagRelationshipEntity> _tmpTitleTagRelationsCollection = null;
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
                        _tmpTitleTagRelationsCollection = _collectionTitleTagRelationshipEntity.get(_tmpKey_2);
                        // Same empty-list fallback as for tags, keeping the relation list
                        // non-null.
                        if (_tmpTitleTagRelationsCollection == null) {
                            _tmpTitleTagRelationsCollection = new ArrayList<TitleTagRelationshipEntity>();
                        }
                        TitleDescriptionEntity _tmpDescriptionEntityCollection = null;
                        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
                        // Unlike the lists, the description has no fallback and stays null when
                        // the titleDescription table has no row for this title id.
                        _tmpDescriptionEntityCollection = _collectionTitleDescriptionEntity.get(_tmpKey_3);
                        // Each row adds one entry in cursor order, which the query sorted by the
                        // order column ascending.
                        _result.add(new TitleWithContent(_item,_tmpResourceEntityCollection,_tmpTagsCollection,_tmpTitleTagRelationsCollection,_tmpDescriptionEntityCollection));
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the statement stays alive so the flow can
                    // run it again on the next table change.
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
    public List<TitleWithContent> getSnapshot() {
        final String _sql = "SELECT * FROM titleSuggestions LEFT JOIN titles ON titleSuggestions.suggestion_title_id = titles.titleId LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID  order by titleSuggestions.`order` ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The two-pass building below mirrors observeAll: collect keys, run the fetch helpers,
        // then build one TitleWithContent per joined row.
        final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
        try {
            final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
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
            final int _cursorIndexOfContentId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
            final ArrayMap<String, ContentWithResources> _collectionContentEntity = new ArrayMap<String, ContentWithResources>();
            final ArrayMap<String, ArrayList<TagEntity>> _collectionTagEntity = new ArrayMap<String, ArrayList<TagEntity>>();
            final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTitleTagRelationshipEntity = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
            final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescriptionEntity = new ArrayMap<String, TitleDescriptionEntity>();
            while(_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
                _collectionContentEntity.put(_tmpKey, null);
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
                if (_collectionTagEntity.get(_tmpKey_1) == null) {
                    _collectionTagEntity.put(_tmpKey_1, new ArrayList<TagEntity>());
                }
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
                if (_collectionTitleTagRelationshipEntity.get(_tmpKey_2) == null) {
                    _collectionTitleTagRelationshipEntity.put(_tmpKey_2, new ArrayList<TitleTagRelationshipEntity>());
                }
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
                _collectionTitleDescriptionEntity.put(_tmpKey_3, null);
            }
            // Rewinding is required because the key-collecting loop left the cursor after its last
            // row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipcontentsAsappAppDataEntityContentWithResources(_collectionContentEntity);
            __fetchRelationshiptagsAsappAppDataEntityTagEntity(_collectionTagEntity);
            __fetchRelationshiptitlesTagsRelationshipAsappAppDataEntityTitleTagRelationshipEntity(_collectionTitleTagRelationshipEntity);
            __fetchRelationshiptitleDescriptionAsappAppDataEntityTitleDescriptionEntity(_collectionTitleDescriptionEntity);
            // One entry per joined row, so a title with several resources appears several times
            // here as well.
            final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                TitleEntity _item;
                if (! (_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentId_1))) {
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
                    _tmpTitleLastLaunchDate = __getConverters().encrypt(_tmp);
                    final DecryptedString _tmpTitleName;
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfTitleName)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
                    }
                    _tmpTitleName = __getConverters().encrypt(_tmp_1);
                    final int _tmpTitleScore;
                    _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
                    final String _tmpTitleStatus;
                    if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                        _tmpTitleStatus = null;
                    } else {
                        _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
                    }
                    final String _tmpContentId_1;
                    if (_cursor.isNull(_cursorIndexOfContentId_1)) {
                        _tmpContentId_1 = null;
                    } else {
                        _tmpContentId_1 = _cursor.getString(_cursorIndexOfContentId_1);
                    }
                    _item = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
                }  else  {
                    _item = null;
                }
                ArrayList<TagEntity> _tmpTagsCollection = null;
                final ContentWithResources _tmpResourceEntityCollection;
                final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
                _tmpResourceEntityCollection = _collectionContentEntity.get(_tmpKey);
                final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
                _tmpTagsCollection = _collectionTagEntity.get(_tmpKey_1);
                if (_tmpTagsCollection == null) {
                    _tmpTagsCollection = new ArrayList<TagEntity>();
                }
                ArrayList<TitleTagRelationshipEntity> _tmpTitleTagRelationsCollection = null;
                final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
                _tmpTitleTagRelationsCollection = _collectionTitleTagRelationshipEntity.get(_tmpKey_2);
                if (_tmpTitleTagRelationsCollection == null) {
                    _tmpTitleTagRelationsCollection = new ArrayList<TitleTagRelationshipEntity>();
                }
                TitleDescriptionEntity _tmpDescriptionEntityCollection = null;
                final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
                _tmpDescriptionEntityCollection = _collectionTitleDescriptionEntity.get(_tmpKey_3);
                _result.add(new TitleWithContent(_item,_tmpResourceEntityCollection,_tmpTagsCollection,_tmpTitleTagRelationsCollection,_tmpDescriptionEntityCollection));
            }
            return _result;
        } finally {
            // Both the cursor and the statement are released here, since this one-shot read never
            // reuses the statement.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<TitleWithContent>> observeForKey(final String key) {
        // Keeps only rows whose resource deviceType differs from the key and that can be
        // downloaded or streamed. For example, with key "a", a resource with deviceType "b",
        // canDownload 0 and canStream 1 passes. The WHERE also repeats the title join condition,
        // so only suggestions with a matching title row remain.
        final String _sql = "SELECT * FROM titleSuggestions LEFT JOIN titles ON titleSuggestions.suggestion_title_id = titles.titleId LEFT JOIN contents ON titles.contentID = contents.content_id JOIN resources ON contents.content_id = resources.contentID WHERE titleSuggestions.suggestion_title_id = titles.titleId AND resources.deviceType != ? AND ( resources.canDownload = 1 OR  resources.canStream = 1 ) order by titleSuggestions.`order` ASC";
        // One argument, matching the single deviceType placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            // Binding NULL makes the deviceType comparison evaluate to NULL rather than true in
            // SQL, so no row passes the filter and each emission is an empty list.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // Watches the same seven tables as observeAll, since the same helpers load the related
        // objects.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"resources","contents","titlesTagsRelationship","tags","titleDescription","titleSuggestions","titles"}, new Callable<List<TitleWithContent>>() {
            @Override
            public List<TitleWithContent> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfAssignmentLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "assignmentLevel");
                    final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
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
                    final int _cursorIndexOfContentId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "contentID");
                    final ArrayMap<String, ContentWithResources> _collectionContentEntity = new ArrayMap<String, ContentWithResources>();
                    final ArrayMap<String, ArrayList<TagEntity>> _collectionTagEntity = new ArrayMap<String, ArrayList<TagEntity>>();
                    final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _collectionTitleTagRelationshipEntity = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>();
                    final ArrayMap<String, TitleDescriptionEntity> _collectionTitleDescriptionEntity = new ArrayMap<String, TitleDescriptionEntity>();
                    while(_cursor.moveToNext()) {
                        final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
                        _collectionContentEntity.put(_tmpKey, null);
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
                        if (_collectionTagEntity.get(_tmpKey_1) == null) {
                            _collectionTagEntity.put(_tmpKey_1, new ArrayList<TagEntity>());
                        }
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
                        if (_collectionTitleTagRelationshipEntity.get(_tmpKey_2) == null) {
                            _collectionTitleTagRelationshipEntity.put(_tmpKey_2, new ArrayList<TitleTagRelationshipEntity>());
                        }
                        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
                        _collectionTitleDescriptionEntity.put(_tmpKey_3, null);
                    }
                    // Same rewind as in the other reads, needed before the second pass over the
                    // filtered rows.
                    _cursor.moveToPosition(-1);
                    // Related objects are loaded only for keys that survived the deviceType and
                    // download filters, since the first pass read only the filtered rows.
                    __fetchRelationshipcontentsAsappAppDataEntityContentWithResources(_collectionContentEntity);
                    __fetchRelationshiptagsAsappAppDataEntityTagEntity(_collectionTagEntity);
                    __fetchRelationshiptitlesTagsRelationshipAsappAppDataEntityTitleTagRelationshipEntity(_collectionTitleTagRelationshipEntity);
                    __fetchRelationshiptitleDescriptionAsappAppDataEntityTitleDescriptionEntity(_collectionTitleDescriptionEntity);
                    final List<TitleWithContent> _result = new ArrayList<TitleWithContent>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        TitleEntity _item;
                        if (! (_cursor.isNull(_cursorIndexOfAssignmentLevel) && _cursor.isNull(_cursorIndexOfContentId) && _cursor.isNull(_cursorIndexOfImageSetId) && _cursor.isNull(_cursorIndexOfParentHref) && _cursor.isNull(_cursorIndexOfSelfHref) && _cursor.isNull(_cursorIndexOfServerTitleStatus) && _cursor.isNull(_cursorIndexOfTimeSpent) && _cursor.isNull(_cursorIndexOfTitleId) && _cursor.isNull(_cursorIndexOfTitleDueDate) && _cursor.isNull(_cursorIndexOfTitleLastLaunchDate) && _cursor.isNull(_cursorIndexOfTitleName) && _cursor.isNull(_cursorIndexOfTitleScore) && _cursor.isNull(_cursorIndexOfTitleStatus) && _cursor.isNull(_cursorIndexOfContentId_1))) {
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
                            _tmpTitleLastLaunchDate = __getConverters().encrypt(_tmp);
                            final DecryptedString _tmpTitleName;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfTitleName)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfTitleName);
                            }
                            _tmpTitleName = __getConverters().encrypt(_tmp_1);
                            final int _tmpTitleScore;
                            _tmpTitleScore = _cursor.getInt(_cursorIndexOfTitleScore);
                            final String _tmpTitleStatus;
                            if (_cursor.isNull(_cursorIndexOfTitleStatus)) {
                                _tmpTitleStatus = null;
                            } else {
                                _tmpTitleStatus = _cursor.getString(_cursorIndexOfTitleStatus);
                            }
                            final String _tmpContentId_1;
                            if (_cursor.isNull(_cursorIndexOfContentId_1)) {
                                _tmpContentId_1 = null;
                            } else {
                                _tmpContentId_1 = _cursor.getString(_cursorIndexOfContentId_1);
                            }
                            _item = new TitleEntity(_tmpAssignmentLevel,_tmpContentId,_tmpImageSetId,_tmpParentHref,_tmpSelfHref,_tmpServerTitleStatus,_tmpTimeSpent,_tmpTitleId,_tmpTitleDueDate,_tmpTitleLastLaunchDate,_tmpTitleName,_tmpTitleScore,_tmpTitleStatus);
                        }  else  {
                            _item = null;
                        }
                        ArrayList<TagEntity> _tmpTagsCollection = null;
                        final ContentWithResources _tmpResourceEntityCollection;
                        final String _tmpKey = _cursor.getString(_cursorIndexOfContentId);
                        _tmpResourceEntityCollection = _collectionContentEntity.get(_tmpKey);
                        final String _tmpKey_1 = _cursor.getString(_cursorIndexOfTitleId);
                        _tmpTagsCollection = _collectionTagEntity.get(_tmpKey_1);
                        if (_tmpTagsCollection == null) {
                            _tmpTagsCollection = new ArrayList<TagEntity>();
                        }
                        ArrayList<TitleTagRelationshipEntity> _tmpTitleTagRelationsCollection = null;
                        final String _tmpKey_2 = _cursor.getString(_cursorIndexOfTitleId);
                        _tmpTitleTagRelationsCollection = _collectionTitleTagRelationshipEntity.get(_tmpKey_2);
                        if (_tmpTitleTagRelationsCollection == null) {
                            _tmpTitleTagRelationsCollection = new ArrayList<TitleTagRelationshipEntity>();
                        }
                        TitleDescriptionEntity _tmpDescriptionEntityCollection = null;
                        final String _tmpKey_3 = _cursor.getString(_cursorIndexOfTitleId);
                        _tmpDescriptionEntityCollection = _collectionTitleDescriptionEntity.get(_tmpKey_3);
                        _result.add(new TitleWithContent(_item,_tmpResourceEntityCollection,_tmpTagsCollection,_tmpTitleTagRelationsCollection,_tmpDescriptionEntityCollection));
                    }
                    return _result;
                } finally {
                    // The cursor is closed on every run while the bound statement is kept for the
                    // next emission.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    private void __fetchRelationshipcontentsAsappAppDataEntityContentWithResources(
            final ArrayMap<String, ContentWithResources> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        // An empty key set would produce an IN () query, so the method returns early and the map
        // stays empty.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Keeps each query within SQLite's common limit of 999 bound parameters. For example, 2500
        // keys are handled as batches of 999, 999 and 502, each by a recursive call with a smaller
        // map.
        if (_map.size() > 999) {
            // Large key sets are looked up in batches of 999 and copied back
            final ArrayMap<String, ContentWithResources> _tmpInnerMap = new ArrayMap<String, ContentWithResources>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                // The inner map gets the key with a null value, so the recursive call sees the
                // same placeholder form as a fresh map.
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipcontentsAsappAppDataEntityContentWithResources(_tmpInnerMap);
                    // The recursive call replaced values in the inner map only, so they are copied
                    // back into the outer map before the inner map is cleared for the next batch.
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            // Handles the final partial batch; with exactly 1998 keys this is skipped because the
            // loop already ran two full batches.
            if (_tmpIndex > 0) {
                __fetchRelationshipcontentsAsappAppDataEntityContentWithResources(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Column order in this SELECT fixes the positions 0 to 8 read below; adding or reordering
        // columns means changing those index numbers too.
        _stringBuilder.append("SELECT `content_id`,`contentType`,`downloaded`,`downloaded_file_size`,`loading`,`packageUrl`,`start_page`,`streamUrl`,`additionalType` FROM `contents` WHERE `content_id` IN (");
        final int _inputSize = __mapKeySet.size();
        // Appends one placeholder per key, separated by commas; three keys give ?,?,?.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bound argument per key, matching the placeholders just appended.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the key set's iteration order; a null key is bound as NULL, which never
        // matches in an IN list, so it keeps its null value.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The cursor is read twice, once for resource keys and once to build content objects, and
        // closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
        try {
            // If the content_id column is missing the method returns early, leaving every
            // placeholder null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "content_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Resource lists are keyed by content_id from column 0, one list per distinct content
            // id, and are filled by the resources helper before any ContentWithResources is built.
            final ArrayMap<String, ArrayList<ResourceEntity>> _collectionResourceEntity = new ArrayMap<String, ArrayList<ResourceEntity>>();
            while(_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(0);
                if (_collectionResourceEntity.get(_tmpKey) == null) {
                    _collectionResourceEntity.put(_tmpKey, new ArrayList<ResourceEntity>());
                }
            }
            // Rewinds so the next loop reads the content rows again after the resource lookup.
            _cursor.moveToPosition(-1);
            __fetchRelationshipresourcesAsappAppDataEntityResourceEntity(_collectionResourceEntity);
            while(_cursor.moveToNext()) {
                final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
                // Only rows whose id was requested are used; others returned by the query are
                // ignored.
                if (_map.containsKey(_tmpKey_1)) {
                    final ContentEntity _tmpContentEntity;
                    // The ContentEntity is null only when all nine columns are NULL; otherwise
                    // null strings pass through as null.
                    if (! (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8))) {
                        final String _tmpContentId;
                        if (_cursor.isNull(0)) {
                            _tmpContentId = null;
                        } else {
                            _tmpContentId = _cursor.getString(0);
                        }
                        final String _tmpContentType;
                        if (_cursor.isNull(1)) {
                            _tmpContentType = null;
                        } else {
                            _tmpContentType = _cursor.getString(1);
                        }
                        final int _tmpDownloaded;
                        // These three int columns are read with getInt directly, without the null
                        // checks used for string columns.
                        _tmpDownloaded = _cursor.getInt(2);
                        final int _tmpDownloadedFileSize;
                        _tmpDownloadedFileSize = _cursor.getInt(3);
                        final int _tmpLoading;
                        _tmpLoading = _cursor.getInt(4);
                        final DecryptedString _tmpPackageUrl;
                        final String _tmp;
                        if (_cursor.isNull(5)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(5);
                        }
                        // packageUrl, start_page and streamUrl are each turned into
                        // DecryptedString through the converter's encrypt.
                        _tmpPackageUrl = __getConverters().encrypt(_tmp);
                        final DecryptedString _tmpStartPage;
                        final String _tmp_1;
                        if (_cursor.isNull(6)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(6);
                        }
                        _tmpStartPage = __getConverters().encrypt(_tmp_1);
                        final DecryptedString _tmpStreamUrl;
                        final String _tmp_2;
                        if (_cursor.isNull(7)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(7);
                        }
                        _tmpStreamUrl = __getConverters().encrypt(_tmp_2);
                        final AdditionalType _tmpAdditionalType;
                        final String _tmp_3;
                        if (_cursor.isNull(8)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(8);
                        }
                        // The additionalType text is mapped to an AdditionalType through the
                        // converter's toEnum.
                        _tmpAdditionalType = __getConverters().toEnum(_tmp_3);
                        _tmpContentEntity = new ContentEntity(_tmpContentId,_tmpContentType,_tmpDownloaded,_tmpDownloadedFileSize,_tmpLoading,_tmpPackageUrl,_tmpStartPage,_tmpStreamUrl,_tmpAdditionalType);
                    }  else  {
                        _tmpContentEntity = null;
                    }
                    ArrayList<ResourceEntity> _tmpResourcesCollection = null;
                    final String _tmpKey_2 = _cursor.getString(0);
                    // Resources are keyed by column 0, the content id, matching how the resource
                    // map was filled above.
                    _tmpResourcesCollection = _collectionResourceEntity.get(_tmpKey_2);
                    if (_tmpResourcesCollection == null) {
                        // Content without any resource rows still gets an empty list rather than
                        // null.
                        _tmpResourcesCollection = new ArrayList<ResourceEntity>();
                    }
                    final ContentWithResources _item_1 = new ContentWithResources(_tmpContentEntity,_tmpResourcesCollection);
                    // Replaces the null placeholder, so the caller's second pass finds the built
                    // object under the same key.
                    _map.put(_tmpKey_1, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private void __fetchRelationshiptagsAsappAppDataEntityTagEntity(
            final ArrayMap<String, ArrayList<TagEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Batches hold the same list objects as the outer map, so tags added during a recursive
        // call land in the outer lists directly and nothing needs to be copied back.
        if (_map.size() > 999) {
            // Large key sets are looked up in batches of 999
            final ArrayMap<String, ArrayList<TagEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TagEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshiptagsAsappAppDataEntityTagEntity(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshiptagsAsappAppDataEntityTagEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Joins the junction to tags and selects the junction's childID as the fifth column, which
        // is the title id used to find the target list.
        _stringBuilder.append("SELECT `tags`.`tagID` AS `tagID`,`tags`.`tagImgSet` AS `tagImgSet`,`tags`.`tagName` AS `tagName`,`tags`.`tagisRoot` AS `tagisRoot`,_junction.`childID` FROM `titlesTagsRelationship` AS _junction INNER JOIN `tags` ON (_junction.`parentId` = `tags`.`tagID`) WHERE _junction.`childID` IN (");
        final int _inputSize = __mapKeySet.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key set order; a null title id binds NULL and therefore matches no
        // junction row.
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
            // Positions are fixed by the SELECT order: four tag columns, then childID at index 4.
            final int _itemKeyIndex = 4;
            final int _cursorIndexOfTagId = 0;
            final int _cursorIndexOfTagImgSet = 1;
            final int _cursorIndexOfTagName = 2;
            final int _cursorIndexOfTagisRoot = 3;
            while(_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // A null list means the returned title id was not one of the requested keys, and
                // that row is skipped.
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
                    // The tag name passes through the converter's encrypt to become a
                    // DecryptedString.
                    _tmpTagName = __getConverters().encrypt(_tmp);
                    final int _tmpTagisRoot;
                    _tmpTagisRoot = _cursor.getInt(_cursorIndexOfTagisRoot);
                    _item_1 = new TagEntity(_tmpTagId,_tmpTagImgSet,_tmpTagName,_tmpTagisRoot);
                    // A title linked to the same tag through two junction rows gets the tag added
                    // twice.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private void __fetchRelationshipresourcesAsappAppDataEntityResourceEntity(
            final ArrayMap<String, ArrayList<ResourceEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Same 999-key batching as the other helpers; the inner map shares the outer lists.
        if (_map.size() > 999) {
            // Large key sets are looked up in batches of 999
            final ArrayMap<String, ArrayList<ResourceEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<ResourceEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipresourcesAsappAppDataEntityResourceEntity(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshipresourcesAsappAppDataEntityResourceEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The seven selected columns fix positions 0 to 6, with contentID at 2 and contentType at
        // 3.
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
            // The key column is found by name; if it is missing the method returns early and every
            // list stays empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "contentID");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The other columns use fixed positions from the SELECT order, so changing that SELECT
            // means changing these numbers as well.
            final int _cursorIndexOfCanDownload = 0;
            final int _cursorIndexOfCanStream = 1;
            final int _cursorIndexOfDeviceType = 4;
            final int _cursorIndexOfPackageUrl = 5;
            final int _cursorIndexOfContentResourceId = 6;
            while(_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                ArrayList<ResourceEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    final ResourceEntity _item_1;
                    final int _tmpCanDownload;
                    _tmpCanDownload = _cursor.getInt(_cursorIndexOfCanDownload);
                    final int _tmpCanStream;
                    _tmpCanStream = _cursor.getInt(_cursorIndexOfCanStream);
                    final String _tmpContentId;
                    // Content id and content type are read by literal position 2 and 3 rather than
                    // through named index variables.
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
                    // The resource packageUrl becomes a DecryptedString through the converter's
                    // encrypt, the same conversion used for content URLs.
                    _tmpPackageUrl = __getConverters().encrypt(_tmp);
                    final String _tmpContentResourceId;
                    if (_cursor.isNull(_cursorIndexOfContentResourceId)) {
                        _tmpContentResourceId = null;
                    } else {
                        _tmpContentResourceId = _cursor.getString(_cursorIndexOfContentResourceId);
                    }
                    // Resources are appended in cursor order; the query has no ORDER BY.
                    _item_1 = new ResourceEntity(_tmpCanDownload,_tmpCanStream,_tmpContentId,_tmpContentType,_tmpDeviceType,_tmpPackageUrl,_tmpContentResourceId);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private void __fetchRelationshiptitlesTagsRelationshipAsappAppDataEntityTitleTagRelationshipEntity(
            final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Inner batches share the outer lists, so no results need copying back after each
        // recursive call.
        if (_map.size() > 999) {
            // Large key sets are looked up in batches of 999
            final ArrayMap<String, ArrayList<TitleTagRelationshipEntity>> _tmpInnerMap = new ArrayMap<String, ArrayList<TitleTagRelationshipEntity>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshiptitlesTagsRelationshipAsappAppDataEntityTitleTagRelationshipEntity(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshiptitlesTagsRelationshipAsappAppDataEntityTitleTagRelationshipEntity(_tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Reads the relation rows directly rather than through a join, so each relation appears
        // once per matching junction row.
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
            // If childID is missing from the result the method returns early, leaving the relation
            // lists empty.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "childID");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfParentId = 0;
            final int _cursorIndexOfChildID = 1;
            final int _cursorIndexOfPosition = 2;
            final int _cursorIndexOfPrerequisites = 3;
            while(_cursor.moveToNext()) {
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
                    final String _tmpChildID;
                    if (_cursor.isNull(_cursorIndexOfChildID)) {
                        _tmpChildID = null;
                    } else {
                        _tmpChildID = _cursor.getString(_cursorIndexOfChildID);
                    }
                    final int _tmpPosition;
                    // Position is read as an int without a null check.
                    _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                    final ArrayList<String> _tmpPrerequisites;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfPrerequisites)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(_cursorIndexOfPrerequisites);
                    }
                    // The prerequisites text becomes an ArrayList of strings through the
                    // converter's splitCommaSeparated.
                    _tmpPrerequisites = __getConverters().splitCommaSeparated(_tmp);
                    _item_1 = new TitleTagRelationshipEntity(_tmpParentId,_tmpChildID,_tmpPosition,_tmpPrerequisites);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    private void __fetchRelationshiptitleDescriptionAsappAppDataEntityTitleDescriptionEntity(
            final ArrayMap<String, TitleDescriptionEntity> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // As with contents, values are replaced rather than appended, so each batch's results are
        // copied back into the outer map before the inner map is cleared.
        if (_map.size() > 999) {
            // Large key sets are looked up in batches of 999 and copied back
            final ArrayMap<String, TitleDescriptionEntity> _tmpInnerMap = new ArrayMap<String, TitleDescriptionEntity>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _map.size();
            while (_mapIndex < _limit) {
                _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
                _mapIndex++;
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshiptitleDescriptionAsappAppDataEntityTitleDescriptionEntity(_tmpInnerMap);
                    _map.putAll((java.util.Map) _tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
            }
            if (_tmpIndex > 0) {
                __fetchRelationshiptitleDescriptionAsappAppDataEntityTitleDescriptionEntity(_tmpInnerMap);
                _map.putAll((java.util.Map) _tmpInnerMap);
            }
            return;
        }
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // Descriptions are matched on the id column against the title ids collected by the caller.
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
            // The key column is found by name; if it is absent every placeholder stays null.
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            if (_itemKeyIndex == -1) {
                return;
            }
            while(_cursor.moveToNext()) {
                final String _tmpKey = _cursor.getString(_itemKeyIndex);
                // Rows for ids that were not requested are skipped, so only keys already in the
                // map can receive a value.
                if (_map.containsKey(_tmpKey)) {
                    final TitleDescriptionEntity _item_1;
                    final String _tmpId;
                    if (_cursor.isNull(0)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(0);
                    }
                    final DecryptedString _tmpDescription;
                    final String _tmp;
                    if (_cursor.isNull(1)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getString(1);
                    }
                    // The description text becomes a DecryptedString through the converter's
                    // encrypt.
                    _tmpDescription = __getConverters().encrypt(_tmp);
                    _item_1 = new TitleDescriptionEntity(_tmpId,_tmpDescription);
                    // If two rows share an id, the later row overwrites the earlier one.
                    _map.put(_tmpKey, _item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Fetches the FieldEncryptor from the database on first use and caches it. The method is
     * synchronized so concurrent reads, such as flows re-running on background threads, share one
     * lookup and see the stored instance.
     */
    private synchronized FieldEncryptor __getConverters() {
        if (__converters == null) {
            __converters = __db.getTypeConverter(FieldEncryptor.class);
        }
        return __converters;
    }

    /**
     * Returns a one-element list naming FieldEncryptor, the only converter class that
     * __getConverters asks the database for.
     */
    public static List<Class<?>> getConverterClasses() {
        return Arrays.asList(FieldEncryptor.class);
    }
}

/*
 * Serves a per-user SQLite store of titles, their contents and device resources, tags, histories,
 * suggestions and several side tables through the ContentProvider interface. Each call maps its
 * URI to an integer code with the static uriMatcher, then runs a plain table operation or, for
 * several query codes, a hand-built join across titles, contents, resources,
 * titlesTagsRelationship and tags. The database comes from dbHelper, which createOpenHelper builds
 * as a DatabaseHelper whose file name is derived from the key; insert, update, delete, query and
 * applyBatch return null or 0 while dbHelper is null. Successful writes notify observers of the
 * URI, and each returned cursor is registered on its URI so it can be refreshed.
 */
package com.nornetor.newadvantagenx.data;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.evtelix.encryption.dbencryption.provider.NxEncryptContentProvider;
import com.calrifen.auth.Auth;
import com.nornetor.newadvantagenx.data.Authority.TitleColumns;
import com.nornetor.newadvantagenx.data.Schema.ContentColumns;
import com.nornetor.newadvantagenx.data.Schema.HomescreenColumns;
import com.nornetor.newadvantagenx.data.Schema.ProfileTitlesHistoryColumns;
import com.nornetor.newadvantagenx.data.Schema.ResourceColumns;
import com.nornetor.newadvantagenx.data.Schema.SearchSuggestionColumns;
import com.nornetor.newadvantagenx.data.Schema.TagDescriptionColumns;
import com.nornetor.newadvantagenx.data.Schema.TagColumns;
import com.nornetor.newadvantagenx.data.Schema.TitleDescriptionColumns;
import com.nornetor.newadvantagenx.data.Schema.TitlesTable;
import com.nornetor.newadvantagenx.data.Schema.TitleSuggestionColumns;
import com.nornetor.newadvantagenx.data.Schema.TitlesHistoryColumns;
import com.nornetor.newadvantagenx.data.Schema.TitlesTagsRelationshipColumns;

import logging.Logger;

import java.util.ArrayList;

/**
 * Builds on NxEncryptContentProvider, from which dbHelper comes; insert and update call the base
 * implementation before doing their own work.
 */
public class DataProvider extends NxEncryptContentProvider {
    /**
     * Transforms the authority name to a URI.
     */
    public static final Uri contentUri =
            Uri.parse("content://" + Authority.authority);

    /**
     * Titles are linked to contents through contentID and have no unique constraint, so inserting
     * the same titleId twice gives two rows. The last three integer columns are the ones onUpgrade
     * adds with ALTER TABLE for old versions 31 to 33, so a column added here needs a matching
     * upgrade step.
     */
    private static final String titlesTableSql =
            "CREATE TABLE titles ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + TitleColumns.href + " TEXT, "
                    + "parent_href" + " TEXT, "
                    + TitleColumns.title + " TEXT, "
                    + "contentID TEXT NOT NULL, "
                    + "titleId TEXT NOT NULL, "
                    + "assignmentLevel TEXT,"
                    + TitleColumns.status + " TEXT,"
                    + TitleColumns.category + " TEXT,"
                    + "imageSetId TEXT,"
                    + "title_last_launch_date TEXT, "
                    + "title_due_date INTEGER DEFAULT 0, "
                    + "title_score INTEGER DEFAULT 0, "
                    + "time_spent INTEGER DEFAULT 0 "
                    + ");";

    /**
     * UNIQUE (contentID) ON CONFLICT REPLACE turns an insert into an upsert: inserting contentID
     * "c1" when a row for "c1" exists deletes that row and writes a new one with a new _id, so
     * callers cannot rely on a content's _id staying the same.
     */
    private static final String contentsTableSql =
            "CREATE TABLE contents ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "downloaded INTEGER DEFAULT 0, "
                    + "loading INTEGER DEFAULT 0, "
                    + ContentColumns.contentType + " TEXT, "
                    + ContentColumns.contentUrl + " TEXT, "
                    + "contentID TEXT NOT NULL, "
                    + ContentColumns.contentStatus + " TEXT, "
                    + ContentColumns.contentDetails + " TEXT, "
                    + "downloaded_file_size INTEGER DEFAULT 0, "
                    + "UNIQUE (contentID) ON CONFLICT REPLACE"
                    + ");";

    /**
     * One resource row per (contentID, deviceType) pair; a second insert for the same pair
     * replaces the first. Because the joins below match resources on contentID alone, a content
     * with resources for two device types makes each joined title appear twice.
     */
    private static final String resourcesTableSql =
            "CREATE TABLE resources ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "deviceType TEXT, "
                    + ResourceColumns.resourceUrl + " TEXT, "
                    + "contentID TEXT NOT NULL, "
                    + "resourceID TEXT NOT NULL, "
                    + ResourceColumns.resourceLocation + " TEXT, "
                    + "canStream INTEGER, "
                    + "canDownload INTEGER, "
                    + "UNIQUE (contentID, "
                    + "deviceType) ON CONFLICT REPLACE"
                    + ");";

    /**
     * Homescreen rows have no unique constraint, so each insert adds a section row; only sectionId
     * is required and the paging counters default to 0.
     */
    private static final String homescreenTableSql =
            "CREATE TABLE homescreen ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + HomescreenColumns.sectionId + " TEXT NOT NULL, "
                    + "limitvalue INTEGER DEFAULT 0, "
                    + "offsetvalue INTEGER DEFAULT 0, "
                    + "totalvalue INTEGER DEFAULT 0, "
                    + "position INTEGER DEFAULT 0, "
                    + "next TEXT , "
                    + "previous TEXT , "
                    + "tagId TEXT" + ");";

    /**
     * tagID is not unique here, so a repeated insert adds a second row, and every join on
     * tags.tagID then yields one result row per copy.
     */
    private static final String tagsTableSql =
            "CREATE TABLE tags ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "tagID TEXT NOT NULL, "
                    + "tagisRoot INTEGER DEFAULT 0, "
                    + TagColumns.tagName + " TEXT NOT NULL, "
                    + "tagImgSet TEXT" + ");";

    /**
     * Each suggestion text is stored once: inserting a text that already exists replaces the old
     * row, which is how its searchSuggestionDate gets refreshed.
     */
    private static final String searchSuggestionsTableSql =
            "CREATE TABLE searchSuggestions ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + SearchSuggestionColumns.suggestion + " TEXT NOT NULL, "
                    + "searchSuggestionDate TEXT NOT NULL, "
                    + "UNIQUE (" + SearchSuggestionColumns.suggestion + ") ON CONFLICT REPLACE" + ");";

    /**
     * One description per id, replaced on conflict; query code 28 attaches it to titles through a
     * LEFT JOIN on titleId, so titles without a description still come back with a null
     * description.
     */
    private static final String titleDescriptionTableSql =
            "CREATE TABLE titleDescription ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "id TEXT NOT NULL, "
                    + TitleDescriptionColumns.description + " TEXT NOT NULL, "
                    + "UNIQUE (id) ON CONFLICT REPLACE" + ");";
    /**
     * Same shape as titleDescription but for tags; query code 32 reads this table with all its
     * columns.
     */
    private static final String tagDescriptionTableSql =
            "CREATE TABLE tagDescription ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "id TEXT NOT NULL, "
                    + TagDescriptionColumns.description + " TEXT NOT NULL, "
                    + "UNIQUE (id) ON CONFLICT REPLACE" + ");";

    /**
     * Filled once in the static block at the end; the same code means the same table in insert,
     * delete, query and update.
     */
    private static final UriMatcher uriMatcher;

    /**
     * Format for the db file name.
     *
     * @param userId the prefix of the file name
     * @return the string
     */
    public static String databaseFileName(String userId) {
        // Gives one database file per user, for example "42" becomes "42_data.db"; a null id
        // yields "null_data.db" by Java string concatenation.
        return userId + "_data" + ".db";
    }

    /**
     * Inserts a row on the given DB with the specified values. The 'uri'
     * parameter is just there to help build the content URI.
     *
     * @param db     the db
     * @param table  the table
     * @param values the values
     * @param uri    the uri
     * @return the uri
     */
    private static Uri insertRow(SQLiteDatabase db,
                                 String table,
                                 ContentValues values,
                                 Uri uri) {
        // SQLiteDatabase.insert returns -1 on failure, so the positive check turns failures into a
        // null result; tables without _id still return their rowid, which is positive.
        long _id = db.insert(table, "", values);
        if (_id > 0) {
            // Appends the new row id as the last path segment of the table URI taken from Schema,
            // so id 7 gives that URI followed by "/7".
            Uri targetUri = ContentUris.appendId(uri.buildUpon(), _id).build();
            return targetUri;
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#applyBatch(java.util.ArrayList)
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) {
        // Without a helper there is no database to run against, so the whole batch is refused.
        if (dbHelper == null)
            return null;
        ContentProviderResult[] result = new ContentProviderResult[operations.size()];
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // All operations share one transaction; each operation calls back into this provider's
        // insert, update or delete, which obtain the same writable database from dbHelper and so
        // run inside it.
        db.beginTransaction();
        try {
            int i = 0;
            for (ContentProviderOperation operation : operations) {
                // The results filled in so far are handed to each operation so it can refer back
                // to values produced earlier in the batch.
                result[i++] = operation.apply(this, result, i);
            }
            db.setTransactionSuccessful();
        } catch (OperationApplicationException ex) {
            // setTransactionSuccessful has not been reached, so endTransaction in the finally
            // block rolls back every earlier operation, and the caller gets null instead of
            // partial results.
            Logger.error("DataProvider", "batch failed: ", ex.getLocalizedMessage());
            return null;
        } finally {
            // Commits only if setTransactionSuccessful ran; any other exception still ends the
            // transaction here, rolling it back, and then propagates.
            db.endTransaction();
        }
        return result;
    }

    @Override
    protected SQLiteOpenHelper createOpenHelper(String key) {
        // The key is used as the user id in databaseFileName, so each key opens its own database
        // file.
        return new DatabaseHelper(getContext(), key);
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.ContentProvider#delete(android.net.Uri,
     * java.lang.String, java.lang.String[])
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int result = 0;

        if (dbHelper == null)
            return 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Codes not listed here, such as 2, 4 or 12, reach the default branch and delete nothing;
        // a null selection removes every row of the matched table, per SQLiteDatabase.delete.
        switch (uriMatcher.match(uri)) {
            case 1:
                result = db.delete("titles", selection, selectionArgs);
                break;
            case 6:
                result = db.delete("titlesHistory", selection, selectionArgs);
                break;
            case 7:
                result = db.delete("titleSuggestions", selection, selectionArgs);
                break;
            case 10:
                result = db.delete("titlesTagsRelationship", selection, selectionArgs);
                break;
            case 3:
                result = db.delete("contents", selection, selectionArgs);
                break;
            case 9:
                result = db.delete("homescreen", selection, selectionArgs);
                break;
            case 18:
                result = db.delete("resources", selection, selectionArgs);
                break;
            case 21:
                result = db.delete("searchSuggestions", selection, selectionArgs);
                break;
            case 11:
                result = db.delete("tags", selection, selectionArgs);
                break;
            case 25:
                result = db.delete("profileTitlesHistory", selection, selectionArgs);
                break;
            case 26:
                result = db.delete("completedTitles", selection, selectionArgs);
                break;
            case 27:
                result = db.delete("certificates", selection, selectionArgs);
                break;
            case 28:
                result = db.delete("titleDescription", selection, selectionArgs);
                break;
            case 32:
                result = db.delete("tagDescription", selection, selectionArgs);
                break;
            case 30:
                result = db.delete("RubiconTitlesHistory", selection, selectionArgs);
                break;

            case 31:
                result = db.delete("statistics", selection, selectionArgs);
                break;

            case 33:
                result = db.delete("htmlHomeSectionTable", selection, selectionArgs);
                break;
            default:
                Log.w("DataProvider", "Can't delete object '"
                        + uri.toString() + "'. Unknown URI!");
                break;
        }
        // Observers are told only when at least one row went away, so an unknown URI or a delete
        // that matched nothing sends no notification.
        if (result > 0)
            getContext().getContentResolver().notifyChange(uri, null);
        return result;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#getType(android.net.Uri)
     */
    @Override
    public String getType(Uri uri) {
        // Only the plain "titles" path has a MIME type; every other URI, including those insert
        // and query accept, returns null after the warning.
        switch (uriMatcher.match(uri)) {
            case 1:
                return "vnd.android.cursor.dir/item";
            default:
                Log.w("DataProvider", "Can't know the type of '"
                        + uri.toString() + "'. Unknown URI!");
                return null;
        }
    }

    /*
     * (non-Javadoc)
     * @see android.content.ContentProvider#insert(android.net.Uri,
     * android.content.ContentValues)
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The base implementation runs before the helper check and its return value is not used.
        super.insert(uri, values);
        Uri retval = null;
        if (dbHelper == null)
            return null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                // Titles are also signalled on the suggestions URI because the suggestions query
                // (code 7) joins titles, so its cursors must refresh when a title is added.
                retval = insertRow(db, "titles", values, Schema.TitlesTable.uri);
                if (retval != null)
                    getContext().getContentResolver().notifyChange(Schema.TitleSuggestionColumns.uri, null);
                break;
            case 6:
                retval = insertRow(db, "titlesHistory", values, Schema.TitlesHistoryColumns.uri);
                break;
            // The braces only scope this case; it behaves like the others.
            case 7: {
                retval = insertRow(db, "titleSuggestions", values, Schema.TitleSuggestionColumns.uri);
                break;
            }
            case 10:
                retval = insertRow(db, "titlesTagsRelationship", values, Schema.TitlesTagsRelationshipColumns.uri);
                break;
            case 3:
                retval = insertRow(db, "contents", values, Schema.ContentColumns.uri);
                break;
            case 9:
                retval = insertRow(db, "homescreen", values, Schema.HomescreenColumns.uri);
                break;
            case 18:
                retval = insertRow(db, "resources", values, Schema.ResourceColumns.uri);
                break;
            case 21:
                retval = insertRow(db, "searchSuggestions", values, Schema.SearchSuggestionColumns.uri);
                break;
            case 11:
                retval = insertRow(db, "tags", values, Schema.TagColumns.uri);
                break;
            case 25:
                retval = insertRow(db, "profileTitlesHistory", values, Schema.ProfileTitlesHistoryColumns.uri);
                break;
            case 26:
                retval = insertRow(db, "completedTitles", values, Schema.CompletedTitleColumns.uri);
                break;
            case 27:
                retval = insertRow(db, "certificates", values, Schema.CertificateColumns.uri);
                break;
            case 28:
                retval = insertRow(db, "titleDescription", values, Schema.TitleDescriptionColumns.uri);
                break;

            case 30:
                retval = insertRow(db, "RubiconTitlesHistory", values, Schema.RubiconTitlesHistoryColumns.uri);
                break;

            case 32:
                retval = insertRow(db, "tagDescription", values, Schema.TagDescriptionColumns.uri);
                break;

            case 31:
                retval = insertRow(db, "statistics", values, Schema.StatisticsColumns.uri);
                break;

            case 33:
                retval = insertRow(db, "htmlHomeSectionTable", values, Schema.HtmlHomeSectionColumns.uri);
                break;
            default:
                // An unknown URI returns null at once and sends no change notification.
                Logger.warn("DataProvider", "Can't insert '"
                        + uri.toString() + "'. Unknown URI!");
                return null;
        }

        // A failed insert sends no notification, so observers only hear about rows that exist.
        if (retval == null)
            return null;
        // The notification goes to the request URI, not to the returned row URI with its id.
        getContext().getContentResolver().notifyChange(uri, null);
        return retval;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.ContentProvider#query(android.net.Uri,
     * java.lang.String[], java.lang.String, java.lang.String[],
     * java.lang.String)
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        String query = "";
        Cursor c = null;

        if (dbHelper == null)
            return null;
        switch (uriMatcher.match(uri)) {
            case 2: {
                query = "SELECT * FROM titles ";
                query += "LEFT JOIN contents ";
                query += "ON " + TitlesTable.qualify("contentID") + " = ";
                query += ContentColumns.qualify("contentID") + " ";
                query += "JOIN resources ";
                query += "ON " + ContentColumns.qualify("contentID") + " = ";
                query += ResourceColumns.qualify("contentID") + " ";
                query += "WHERE " + TitlesTable.qualify("titleId") + " IN  (" + placeholders(selectionArgs.length) + ")";

                c = rawQuery(query, selectionArgs);
                // Registering the cursor on the request URI lets a notifyChange on that URI reach
                // its observers.
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }

            // Plain read of the relationship table with the caller's projection and selection.
            case 10:
                c = queryTable("titlesTagsRelationship", projection, selection, selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            case 3:

                c = queryTable("contents", projection, selection,
                        selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;

            // Suggestions joined to their titles, contents, resources and tags. The WHERE repeats
            // the titleID join condition, and the caller's selection is appended with AND.
            // sortOrder is concatenated as given, so the caller must supply a valid ordering.
            case 7: {

                query = "SELECT * FROM titleSuggestions ";
                query += "LEFT JOIN titles ";
                query += "ON " + TitleSuggestionColumns.qualify("titleID") + " = ";
                query += TitlesTable.qualify("titleId") + " ";
                query += "LEFT JOIN contents ";
                query += "ON " + TitlesTable.qualify("contentID") + " = ";
                query += ContentColumns.qualify("contentID") + " ";
                query += "JOIN resources ";
                query += "ON " + ContentColumns.qualify("contentID") + " = ";
                query += ResourceColumns.qualify("contentID") + " ";
                query += "JOIN titlesTagsRelationship ";
                query += "ON " + TitlesTable.qualify("titleId") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("childID") + " ";
                query += "JOIN tags ";
                query += "ON " + TagColumns.qualify("tagID") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("parentId") + " ";

                query += "WHERE " + TitleSuggestionColumns.qualify("titleID") + " = ";
                query += TitlesTable.qualify("titleId");
                query += selection != null ? " AND " + selection : "";
                query += " order by " + sortOrder;
                // A "limit" query parameter such as "?limit=5" appends " LIMIT 0,5", the first
                // five rows; a non-numeric value makes parseLimit throw NumberFormatException out
                // of query.
                String limit = uri.getQueryParameter("limit");
                if (!TextUtils.isEmpty(limit))
                    query = query + " LIMIT 0," + parseLimit(limit);

                c = rawQuery(query, selectionArgs);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }

            // History entries joined to titles, contents, resources and tags with inner joins, so
            // an entry whose title lacks any of these is left out. The caller's selection follows
            // the last ON clause with AND, so it filters as part of the tags join.
            case 6: {

                String limit = uri.getQueryParameter("limit");
                query = "SELECT * FROM titlesHistory ";
                query += "JOIN titles ";
                query += "ON " + TitlesHistoryColumns.qualify("titleId") + " = ";
                query += TitlesTable.qualify("titleId") + " ";
                query += "JOIN contents ";
                query += "ON " + TitlesTable.qualify("contentID") + " = ";
                query += ContentColumns.qualify("contentID") + " ";
                query += "JOIN resources ";
                query += "ON " + ContentColumns.qualify("contentID") + " = ";
                query += ResourceColumns.qualify("contentID") + " ";
                query += "JOIN titlesTagsRelationship ";
                query += "ON " + TitlesTable.qualify("titleId") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("childID") + " ";
                query += "JOIN tags ";
                query += "ON " + TagColumns.qualify("tagID") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("parentId");
                query += selection != null ? " AND " + selection : "";
                // The descending last_accessed ordering and the optional "LIMIT 0,n" are built as
                // one string and passed together to TitlesHistoryColumns.qualify.
                query += " order by " + TitlesHistoryColumns.qualify("last_accessed DESC "
                        + ((!TextUtils.isEmpty(limit)) ? " LIMIT 0," + parseLimit(limit) : ""));

                c = rawQuery(query, selectionArgs);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }
            // Code 5 ("historyID") reads the raw titlesHistory table without any joins.
            case 5:

                c = queryTable("titlesHistory", projection, selection,
                        selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;

            // Code 4 ("titlesID") returns titles with their content, resources and tags; the WHERE
            // repeats the contents join condition before the caller's selection is added with AND.
            case 4:

                query = "SELECT * FROM titles ";
                query += "LEFT JOIN contents ";
                query += "ON " + TitlesTable.qualify("contentID") + " = ";
                query += ContentColumns.qualify("contentID") + " ";
                query += "JOIN resources ";
                query += "ON " + ContentColumns.qualify("contentID") + " = ";
                query += ResourceColumns.qualify("contentID") + " ";
                query += "JOIN titlesTagsRelationship ";
                query += "ON " + TitlesTable.qualify("titleId") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("childID") + " ";
                query += "JOIN tags ";
                query += "ON " + TagColumns.qualify("tagID") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("parentId") + " ";
                query += "WHERE " + TitlesTable.qualify("contentID") + " = ";
                query += ContentColumns.qualify("contentID");
                query += selection != null ? " AND " + selection : "";

                c = rawQuery(query, selectionArgs);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            // Code 23 ("titlesIDS") is the plain table read of titles; code 1 has no query branch,
            // so this is the route for simple title queries.
            case 23:

                c = queryTable("titles", projection, selection,
                        selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;

            // Unlike most plain reads, this one passes the caller's sortOrder through.
            case 21:

                c = queryTable("searchSuggestions", projection, selection,
                        selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;

            case 9:
                c = queryTable("homescreen", projection, selection,
                        selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;

            case 17:
                c = queryTable("titlesTagsRelationship", projection, selection, selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            case 18:
                c = queryTable("resources", projection, selection,
                        selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            // Tags joined where the tag is the child of a relationship, so only tags nested under
            // another entry appear; the caller's selection becomes the whole WHERE clause.
            case 29:
                query = "SELECT * FROM tags ";
                query += "JOIN titlesTagsRelationship ";
                query += "ON " + TagColumns.qualify("tagID") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("childID");
                query += selection != null ? " WHERE " + selection : "";

                c = rawQuery(query, selectionArgs);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            case 11:
                c = queryTable("tags", projection, selection, selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;

            case 12:
                query = "SELECT * FROM titlesTagsRelationship ";
                query += "LEFT JOIN titles ";
                query += "ON " + TitlesTagsRelationshipColumns.qualify("childID") + " = ";
                query += TitlesTable.qualify("titleId") + " ";
                query += "LEFT JOIN contents ";
                query += "ON " + TitlesTable.qualify("contentID") + " = ";
                query += ContentColumns.qualify("contentID") + " ";
                query += "JOIN titlesTagsRelationship AS relationshipName ";
                query += "ON " + TitlesTable.qualify("titleId") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("childID") + " ";
                query += "JOIN tags ";
                query += "ON " + TagColumns.qualify("tagID") + " = ";
                query += "relationshipName" + "." + "parentId" + " ";
                query += "JOIN resources ";
                query += "ON " + ContentColumns.qualify("contentID") + " = ";
                query += ResourceColumns.qualify("contentID") + " ";
                query += "WHERE " + (selection == null ? "" : selection + " AND  ");
                query += TitlesTable.qualify("titleId") + " = ";
                query += "relationshipName" + "." + "childID" + " AND ";
                query += TagColumns.qualify("tagID") + " = ";
                query += "relationshipName" + "." + "parentId" + " AND ";
                query += TitlesTable.qualify("titleId") + " IS NOT NULL";
                query += " order by " + "position";
                // Here the check is only for null, so an empty "?limit=" still reaches parseLimit
                // and throws; a value n gives "LIMIT n", not "LIMIT 0,n".
                String limitT = uri.getQueryParameter("limit");
                if (limitT != null)
                    query = query + " LIMIT " + parseLimit(limitT);

                c = rawQuery(query, selectionArgs);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            case 13:
                query = "SELECT * FROM contents ";
                query += "JOIN resources ";
                query += "ON " + ContentColumns.qualify("contentID") + " = ";
                query += ResourceColumns.qualify("contentID") + " ";
                query += "WHERE " + ContentColumns.qualify("contentID") + " = ? ";
                query += " AND ( " + ResourceColumns.qualify("deviceType") + " = ? ";
                query += "OR " + ResourceColumns.qualify("deviceType") + " = ? )";

                c = rawQuery(query, selectionArgs);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;

            // Code 16 lists the tags that are children of one parent, ordered by position; only
            // selectionArgs[0] is used, as the parent id, so selection is ignored and the array
            // must have at least one element.
            case 16:

                query = "SELECT * FROM titlesTagsRelationship ";
                query += "JOIN tags ";
                query += "ON " + Schema.TagColumns.qualify("tagID") + " = ";
                query += Schema.TitlesTagsRelationshipColumns.qualify("childID") + " ";
                query += "WHERE " + Schema.TitlesTagsRelationshipColumns.qualify("parentId") + " = ? " + "AND " + Schema.TagColumns.qualify("tagID") + " IS NOT NULL order by position";

                c = rawQuery(query, new String[]{selectionArgs[0]});
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;


            // Same join and ordering pattern as code 6 but over profileTitlesHistory, with its own
            // "limit" parameter.
            case 25: {

                String limitPH = uri.getQueryParameter("limit");

                query = "SELECT * FROM profileTitlesHistory ";
                query += "JOIN titles ";
                query += "ON " + ProfileTitlesHistoryColumns.qualify("titleID") + " = ";
                query += TitlesTable.qualify("titleId") + " ";
                query += "JOIN contents ";
                query += "ON " + TitlesTable.qualify("contentID") + " = ";
                query += ContentColumns.qualify("contentID") + " ";
                query += "JOIN resources ";
                query += "ON " + ContentColumns.qualify("contentID") + " = ";
                query += ResourceColumns.qualify("contentID") + " ";
                query += "JOIN titlesTagsRelationship ";
                query += "ON " + TitlesTable.qualify("titleId") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("childID") + " ";
                query += "JOIN tags ";
                query += "ON " + TagColumns.qualify("tagID") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("parentId");
                query += selection != null ? " AND " + selection : "";
                query += " order by " + ProfileTitlesHistoryColumns.qualify("last_accessed DESC "
                        + ((!TextUtils.isEmpty(limitPH)) ? " LIMIT 0," + parseLimit(limitPH) : ""));

                c = rawQuery(query, selectionArgs);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }

            // Plain table read that passes the caller's sortOrder through.
            case 26: {
                c = queryTable("completedTitles", projection, selection,
                        selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }

            // Plain table read that passes the caller's sortOrder through.
            case 27: {
                c = queryTable("certificates", projection, selection,
                        selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }

            // Same joins as code 4 plus a LEFT JOIN on titleDescription, so each row carries the
            // title's description column or null when none is stored.
            case 28: {
                query = "SELECT * FROM titles ";
                query += "LEFT JOIN contents ";
                query += "ON " + TitlesTable.qualify("contentID") + " = ";
                query += ContentColumns.qualify("contentID") + " ";
                query += "JOIN resources ";
                query += "ON " + ContentColumns.qualify("contentID") + " = ";
                query += ResourceColumns.qualify("contentID") + " ";

                query += "JOIN titlesTagsRelationship ";
                query += "ON " + TitlesTable.qualify("titleId") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("childID") + " ";
                query += "LEFT JOIN titleDescription ";
                query += "ON " + TitlesTable.qualify("titleId") + " = ";
                query += Schema.TitleDescriptionColumns.qualify("id") + " ";
                query += "JOIN tags ";
                query += "ON " + TagColumns.qualify("tagID") + " = ";
                query += TitlesTagsRelationshipColumns.qualify("parentId") + " ";
                query += "WHERE " + TitlesTable.qualify("contentID") + " = ";
                query += ContentColumns.qualify("contentID");

                query += selection != null ? " AND " + selection : "";

                c = rawQuery(query, selectionArgs);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }
            case 30: {
                c = queryTable("RubiconTitlesHistory", projection, selection,
                        selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }
            case 32: {
                // The projection argument is replaced by null here, so all columns of
                // tagDescription come back whatever the caller asked for.
                c = queryTable("tagDescription", null, selection,
                        selectionArgs, null, null, null);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }
            case 31: {
                c = queryTable("statistics", projection, selection,
                        selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }

            case 33: {
                c = queryTable("htmlHomeSectionTable", projection, selection,
                        selectionArgs, null, null, sortOrder);
                c.setNotificationUri(getContext().getContentResolver(), uri);
                return c;
            }
            // Any code without a branch, including 1 for the plain titles path, returns null.
            default:
                return null;

        }
    }

    /**
     * Creates a placeholder string of length 'count'. You need one placeholder
     * when selecting with an IN clause.
     * <p>
     * For example, if count = 3 the resulting string will be ?,?,? and your
     * complete SQL query will be similar to: SELECT * FROM table WHERE x IN
     * (?,?,?)
     *
     * @param count number of placeholders items to include
     * @return String containing count number of placeholder items
     */
    String placeholders(int count) {
        // A count of zero or less throws; otherwise the capacity count*2-1 fits exactly, for
        // example count 1 gives "?" and count 4 gives a seven-character string.
        if (count < 1)
            throw new RuntimeException("No placeholders");
        else {
            StringBuilder sb = new StringBuilder(count * 2 - 1);
            sb.append("?");
            for (int i = 1; i < count; i++)
                sb.append(",?");
            return sb.toString();
        }
    }

    /**
     * Reads the numeric value of a 'limit' query parameter.
     *
     * @param limit the parameter value
     * @return the row count
     */
    private static int parseLimit(String limit) {
        // Surrounding spaces are trimmed, so " 10 " gives 10; empty or non-numeric text throws
        // NumberFormatException, and negative numbers pass through unchanged.
        return Integer.parseInt(limit.trim());
    }

    /*
     * (non-Javadoc)
     * @see
     * android.content.ContentProvider#update(android.net.Uri,
     * android.content.ContentValues, java.lang.String, java.lang.String[])
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // The base update runs before the helper check and its return value is not used.
        super.update(uri, values, selection, selectionArgs);
        int retval;
        if (dbHelper == null)
            return 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case 1:
                retval = db.update("titles", values, selection, selectionArgs);
                // Suggestions are signalled too, since their query joins titles and a changed
                // title alters those rows.
                getContext().getContentResolver().notifyChange(Schema.TitleSuggestionColumns.uri, null);
                break;
            case 3:
                retval = db.update("contents", values, selection, selectionArgs);
                break;
            default:
                // Only titles and contents can be updated; every other URI returns 0 with no
                // notification.
                Log.w("DataProvider", "Can't know the type of '"
                        + uri.toString() + "'. Unknown URI!");
                return 0;
        }

        // Notification happens even when zero rows were updated.
        getContext().getContentResolver().notifyChange(uri, null);

        return retval;
    }

    /**
     * Opens, creates and upgrades the database.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Kept for the Auth calls made when the database is reset or upgraded.
         */
        private Context context;

        public DatabaseHelper(Context context, String userId) {
            // Schema version 40; raising it makes SQLiteOpenHelper call onUpgrade with the stored
            // version, so each new step belongs in the switch there as a case that falls through.
            super(context, databaseFileName(userId), null, 40);
            this.context = context;
        }

        /**
         * Besides the seventeen tables onCreate builds, this also drops names onCreate does not
         * create, such as pdfoutlines and scormMap; IF EXISTS lets each statement succeed whether
         * or not the table is present.
         */
        private void dropAllTables(SQLiteDatabase db) {
            db.execSQL("DROP TABLE IF EXISTS titleSuggestions");
            db.execSQL("DROP TABLE IF EXISTS titles");
            db.execSQL("DROP TABLE IF EXISTS titlesHistory");
            db.execSQL("DROP TABLE IF EXISTS pdfoutlines");
            db.execSQL("DROP TABLE IF EXISTS tags");
            db.execSQL("DROP TABLE IF EXISTS titlesTagsRelationship");
            db.execSQL("DROP TABLE IF EXISTS contents");
            db.execSQL("DROP TABLE IF EXISTS scormMap");
            db.execSQL("DROP TABLE IF EXISTS homescreen");
            db.execSQL("DROP TABLE IF EXISTS imageResources");
            db.execSQL("DROP TABLE IF EXISTS resources");
            db.execSQL("DROP TABLE IF EXISTS epubHighlights");
            db.execSQL("DROP TABLE IF EXISTS epubBookmarks");
            db.execSQL("DROP TABLE IF EXISTS searchSuggestions");
            db.execSQL("DROP TABLE IF EXISTS profileTitlesHistory");
            db.execSQL("DROP TABLE IF EXISTS completedTitles");
            db.execSQL("DROP TABLE IF EXISTS certificates");
            db.execSQL("DROP TABLE IF EXISTS titleDescription");
            db.execSQL("DROP TABLE IF EXISTS tagDescription");
            db.execSQL("DROP TABLE IF EXISTS statistics");
            db.execSQL("DROP TABLE IF EXISTS RubiconTitlesHistory");
            db.execSQL("DROP TABLE IF EXISTS htmlHomeSectionTable");

        }

        /**
         * Drop first, then recreate through onCreate, so the result matches a fresh install;
         * clearing etags through Auth is the same call the last incremental upgrade step makes.
         */
        private void resetDatabase(SQLiteDatabase db) {
            dropAllTables(db);
            onCreate(db);
            Auth.with(context).clearEtags();
        }

        /**
         * Create a "RubiconTitlesHistory" table.
         *
         * @param db the db
         */
        public void createRubiconTitlesHistoryTable(SQLiteDatabase db) {
            // No _id column and no unique constraint, so every insert adds a row, and insertRow's
            // returned id is the SQLite rowid.
            String query = "CREATE TABLE RubiconTitlesHistory ("
                    + "title_title TEXT NOT NULL, "
                    + "title_time_spent TEXT NOT NULL, "
                    + "title_status TEXT NOT NULL, "
                    + "title_content_type TEXT NOT NULL, "
                    + "title_score TEXT NOT NULL, "
                    + "last_accessed INTEGER DEFAULT 0);";
            db.execSQL(query);
        }

        public void createStatisticsTable(SQLiteDatabase db) {
            // One statistics row per titleID, replaced on conflict, so reinserting a title's
            // counts overwrites them.
            String query = "CREATE TABLE statistics ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "titleID TEXT NOT NULL, "
                    + "dueDate TEXT NOT NULL, "
                    + "total INTEGER DEFAULT 0, "
                    + "completed INTEGER DEFAULT 0, "
                    + "inProgress INTEGER DEFAULT 0, "
                    + "notStarted INTEGER DEFAULT 0, "
                    + "failed INTEGER DEFAULT 0, "
                    + "lastUpdateDate INTEGER DEFAULT 0, "
                    + "UNIQUE (titleID) ON CONFLICT REPLACE" + ");";
            db.execSQL(query);
        }

        /**
         * Create a "titles" table.
         *
         * @param db the db
         */
        public void createTitlesTable(SQLiteDatabase db) {
            db.execSQL(titlesTableSql);
        }

        /**
         * Create a "titlesTagsRelationship" table.
         *
         * @param db the db
         */
        public void createTitlesTagsRelationshipTable(SQLiteDatabase db) {
            // Uniqueness covers childID, position and parentId together: the same child under the
            // same parent at a different position becomes a second row, while the same triple
            // replaces the old row.
            String query = "CREATE TABLE titlesTagsRelationship ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "childID TEXT NOT NULL, "
                    + "position INTEGER DEFAULT 0, "
                    + "parentId TEXT NOT NULL, "
                    + "prerequisites TEXT, "
                    + "UNIQUE (childID,"
                    + "position,"
                    + "parentId) ON CONFLICT REPLACE" + ");";
            db.execSQL(query);
        }

        public void createCertificatesTable(SQLiteDatabase db) {
            // One certificate per id, replaced on conflict.
            String query = "CREATE TABLE certificates ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "id TEXT NOT NULL, "
                    + "certificate_name TEXT NOT NULL, "
                    + "certificateDateCreated TEXT NOT NULL, "
                    + "UNIQUE (id) ON CONFLICT REPLACE" + ");";
            db.execSQL(query);

        }

        public void createCompletedTitlesTable(SQLiteDatabase db) {
            // A title is listed once; inserting an existing titleID replaces the row with a new
            // _id.
            String query = "CREATE TABLE completedTitles ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "titleID TEXT NOT NULL, "
                    + "UNIQUE (titleID) ON CONFLICT REPLACE" + ");";
            db.execSQL(query);
        }

        public void createContentsTable(SQLiteDatabase db) {
            db.execSQL(contentsTableSql);
        }

        /**
         * Create a "homescreen" table.
         *
         * @param db the db
         */
        public void createHomescreenTable(SQLiteDatabase db) {
            db.execSQL(homescreenTableSql);
        }

        /**
         * Create a "htmlHomeSectionTable" table.
         *
         * @param db the db
         */
        public void createHtmlHomeSectionTable(SQLiteDatabase db) {
            // A single required text column per row, with no unique constraint.
            String query = "CREATE TABLE htmlHomeSectionTable ("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "htmlUl TEXT NOT NULL " + ");";
            db.execSQL(query);
        }

        public void createProfileTitlesHistoryTable(SQLiteDatabase db) {
            // No unique constraint, so repeated visits to one title add rows, and each copy
            // appears in the joined results of query code 25.
            String query = "CREATE TABLE profileTitlesHistory ("
                    + "titleID TEXT NOT NULL, "
                    + "last_accessed INTEGER DEFAULT 0);";
            db.execSQL(query);
        }

        public void createResourcesTable(SQLiteDatabase db) {
            db.execSQL(resourcesTableSql);
        }

        public void createSearchSuggestionsTable(SQLiteDatabase db) {
            db.execSQL(searchSuggestionsTableSql);
        }

        public void createTagDescriptionTable(SQLiteDatabase db) {
            db.execSQL(tagDescriptionTableSql);
        }

        public void createTagsTable(SQLiteDatabase db) {
            db.execSQL(tagsTableSql);
        }

        /**
         * Table order does not matter because no table declares foreign keys; resetDatabase relies
         * on this method building the complete current schema.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            createTitlesTable(db);
            createTitlesHistoryTable(db);
            createRubiconTitlesHistoryTable(db);
            createTitleSuggestionsTable(db);
            createHomescreenTable(db);
            createTitlesTagsRelationshipTable(db);
            createTagsTable(db);
            createContentsTable(db);
            createResourcesTable(db);
            createSearchSuggestionsTable(db);
            createProfileTitlesHistoryTable(db);
            createCompletedTitlesTable(db);
            createCertificatesTable(db);
            createTitleDescriptionTable(db);
            createTagDescriptionTable(db);
            createStatisticsTable(db);
            createHtmlHomeSectionTable(db);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion,
                              int newVersion) {
            // Cases fall through, so an old version runs its own step and every later one. For
            // example, oldVersion 36 adds tagImgSet, creates tagDescription and
            // htmlHomeSectionTable, then clears etags. Versions 25 to 30 end in resetDatabase, and
            // any other version goes straight to the default reset.
            switch (oldVersion) {
                case 25:
                    // A variable declared in one case is in scope for the whole switch block, so
                    // the later cases assign it without redeclaring it.
                    String query = "ALTER TABLE titles ADD COLUMN imageSetId TEXT;";
                    db.execSQL(query);
                case 26:
                    db.execSQL("DROP TABLE IF EXISTS imageResources");
                case 27:
                    db.execSQL("DROP TABLE IF EXISTS searchSuggestions");
                    createSearchSuggestionsTable(db);
                case 28:
                    createTitleDescriptionTable(db);
                case 29:
                case 30:
                    // The break keeps versions 25 to 30 out of the column steps below, since the
                    // reset has already built the current schema.
                    resetDatabase(db);
                    break;
                case 31:
                    query = "ALTER TABLE titles ADD COLUMN title_due_date"
                            + " INTEGER DEFAULT 0 ;";
                    db.execSQL(query);
                case 32:
                    query = "ALTER TABLE titles ADD COLUMN title_score"
                            + " INTEGER DEFAULT 0 ;";
                    db.execSQL(query);
                case 33:
                    query = "ALTER TABLE titles ADD COLUMN time_spent"
                            + " INTEGER DEFAULT 0 ;";
                    db.execSQL(query);
                case 34:
                    createRubiconTitlesHistoryTable(db);
                case 35:
                    createStatisticsTable(db);
                case 36:
                    db.execSQL("ALTER TABLE tags ADD COLUMN tagImgSet TEXT;");
                case 37:
                    createTagDescriptionTable(db);
                case 38:
                    createHtmlHomeSectionTable(db);
                case 39:
                    // Every incremental path ends here, so the etags are cleared after any upgrade
                    // that keeps the data.
                    Auth.with(context).clearEtags();
                    break;
                default:
                    // Versions outside 25 to 39 cannot be upgraded step by step, so all data is
                    // dropped and rebuilt.
                    resetDatabase(db);
                    break;
            }

        }

        public void createTitleDescriptionTable(SQLiteDatabase db) {
            db.execSQL(titleDescriptionTableSql);
        }

        /**
         * Create a "titleSuggestions" table.
         *
         * @param db the db
         */
        public void createTitleSuggestionsTable(SQLiteDatabase db) {
            // No _id column; order_id defaults to 0 when the caller gives none.
            String query = "CREATE TABLE titleSuggestions (" + "titleID TEXT NOT NULL, " + "order_id INTEGER DEFAULT 0);";
            db.execSQL(query);
        }

        /**
         * Create a "titlesHistory" table.
         *
         * @param db the db
         */
        public void createTitlesHistoryTable(SQLiteDatabase db) {
            // No unique constraint, so each access inserted becomes a separate row, ordered by
            // last_accessed in query code 6.
            String query = "CREATE TABLE titlesHistory ("
                    + "titleId TEXT NOT NULL, "
                    + "last_accessed INTEGER DEFAULT 0);";
            db.execSQL(query);
        }

    }

    static {
        // Runs when the class loads, so uriMatcher is ready before any provider call. A "*"
        // matches exactly one path segment, so "titles" maps to 1 and "titles/abc" to 2. Codes 22
        // and 24 have no branch in any operation above, so those URIs get null, 0 or a warning.
        String authority = com.nornetor.newadvantagenx.data.Authority.authority;
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(authority, "titles", 1);
        uriMatcher.addURI(authority, "titles/*", 2);
        uriMatcher.addURI(authority, "contents", 3);
        uriMatcher.addURI(authority, "titlesID", 4);
        uriMatcher.addURI(authority, "titlesIDS", 23);
        uriMatcher.addURI(authority, "history", 6);
        uriMatcher.addURI(authority, "historyID", 5);
        uriMatcher.addURI(authority, "profileHistory", 25);
        uriMatcher.addURI(authority, "profileHistoryID", 24);
        uriMatcher.addURI(authority, "suggestions", 7);
        uriMatcher.addURI(authority, "homeScreen", 9);
        uriMatcher.addURI(authority, "tags", 11);
        uriMatcher.addURI(authority, "tagsWithParent", 29);
        uriMatcher.addURI(authority, "tags/*", 12);
        uriMatcher.addURI(authority, "contents/*", 13);
        uriMatcher.addURI(authority, "titlesTagsRelationship", 10);
        uriMatcher.addURI(authority, "titlesTagsRelationship/*", 16);
        uriMatcher.addURI(authority, "titleToTagsRelationship/*", 17);
        uriMatcher.addURI(authority, "resources", 18);
        uriMatcher.addURI(authority, "searchSuggestions", 21);
        uriMatcher.addURI(authority, "imageResources", 22);
        uriMatcher.addURI(authority, "titlesCompleted", 26);
        uriMatcher.addURI(authority, "certificates", 27);
        uriMatcher.addURI(authority, "titleDescription", 28);
        uriMatcher.addURI(authority, "tagDescription", 32);
        uriMatcher.addURI(authority, "rubiconHistory", 30);
        uriMatcher.addURI(authority, "statistics", 31);
        uriMatcher.addURI(authority, "htmlHomeSection", 33);


    }

}

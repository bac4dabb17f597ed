/*
 * Maps five fixed table paths under one authority onto tables of a per-user SQLite database, whose
 * helper comes from createOpenHelper with a file named after the user. Each CRUD method resolves
 * the URI to a table name through table(), and unknown paths throw. When no helper is open, query
 * and insert return null and update and delete return 0. Queries register their URI for change
 * notification, and writes call notifyChange on the same URI, so open cursors learn of changes.
 */
package com.evtelix.content.tincan;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.calrifen.beans.Profile;
import com.evtelix.encryption.dbencryption.provider.NxEncryptContentProvider;
import com.nornetor.newadvantagenx.EvteLixApplication;

import cipher.EntryUtils;

/**
 * The per-user store of the content players and the xAPI sync: EPUB highlights and bookmarks,
 * xAPI activity states (localState), SCORM maps (scormMap) and queued statements. Each table is
 * reached under content://com.nornetor.herbalife.contentprovider/<table>.
 */
public class DocumentContentProvider extends NxEncryptContentProvider {
    private static final String AUTHORITY = "com.nornetor.herbalife.contentprovider";
    /**
     * Each name's index becomes its UriMatcher code in the static block, table() reads the name
     * back by that code, and onUpgrade drops every table listed here.
     */
    private static final String[] TABLES = {"epubHighlights", "epubBookmarks", "localState", "scormMap", "statements"};
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (int i = 0; i < TABLES.length; i++) {
            uriMatcher.addURI(AUTHORITY, TABLES[i], i);
        }
    }

    public static String getAuthority() {
        return AUTHORITY;
    }

    public static String getContentUri() {
        return "content://" + AUTHORITY;
    }

    /**
     * The URI of a table, path being "/" and its name.
     */
    public static Uri contentUri(String path) {
        return Uri.parse(getContentUri() + path);
    }

    private static String table(Uri uri) {
        // For .../localState the match is 2, giving "localState"; any other path, including a
        // table path with an id appended, is NO_MATCH and throws, so the URI insert returns cannot
        // itself be passed back here.
        int match = uriMatcher.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return TABLES[match];
    }

    /**
     * A session kept from an earlier run gets no login that switches to its user's database, so
     * the provider opens that database when it starts.
     */
    @Override
    public boolean onCreate() {
        super.onCreate();
        Profile profile = EvteLixApplication.getInstance(getContext()).authModel.getProfile();
        if (profile != null) {
            call("switch_user_method", profile.profileId, null);
        }
        return true;
    }

    @Override
    protected SQLiteOpenHelper createOpenHelper(String userId) {
        // Each user id gets its own file, <userId>_documents.db, so a different user id opens a
        // different database.
        return new DatabaseHelper(getContext(), userId);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (dbHelper == null) {
            // Callers must handle a null cursor when no database helper is open.
            return null;
        }
        Cursor cursor = queryTable(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
        // Lets this cursor hear the notifyChange calls the write methods make on the same URI.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        super.insert(uri, values);
        if (dbHelper == null) {
            return null;
        }
        long id = dbHelper.getWritableDatabase().insert(table(uri), null, values);
        // SQLiteDatabase.insert returns -1 on failure; then nothing is notified and null is
        // returned, as when no database is open.
        if (id < 0) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        // The new row id is appended: id 12 inserted through .../statements gives
        // .../statements/12.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        super.update(uri, values, selection, selectionArgs);
        if (dbHelper == null) {
            return 0;
        }
        int count = dbHelper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        // Observers are notified even when no row matched and count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (dbHelper == null) {
            return 0;
        }
        int count = dbHelper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Every table reports the directory MIME type, vnd.android.cursor.dir/ plus its name; an
        // unknown URI throws from table() here too.
        return "vnd.android.cursor.dir/" + table(uri);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context, String userId) {
            // Version 1; raising it runs onUpgrade on existing files.
            super(context, userId + "_documents.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The text and isNote column names are whatever EntryUtils.columnName returns, so code
            // reading them must use that call rather than the plain words.
            db.execSQL("CREATE TABLE epubHighlights (_id INTEGER PRIMARY KEY AUTOINCREMENT, contentID TEXT NOT NULL, "
                    + "highlightID TEXT, chapterIndex INTEGER, pagePositionInBook REAL, pagePositionInChapter REAL, "
                    + "startIndex INTEGER, endIndex INTEGER, startOffset INTEGER, endOffset INTEGER, color INTEGER, "
                    + EntryUtils.columnName("text") + " TEXT, left INTEGER, top INTEGER, note TEXT, "
                    + EntryUtils.columnName("isNote") + " TEXT, datetime TEXT, style INTEGER)");
            db.execSQL("CREATE TABLE epubBookmarks (_id INTEGER PRIMARY KEY AUTOINCREMENT, contentID TEXT NOT NULL, "
                    + "bookmarkID TEXT, chapterIndex INTEGER, pagePositionInBook REAL, pagePositionInChapter REAL, "
                    + "datetime TEXT)");
            db.execSQL("CREATE TABLE localState (_id INTEGER PRIMARY KEY AUTOINCREMENT, querystring TEXT, stateId TEXT, "
                    + "activityId TEXT, actorId TEXT, registration TEXT, eTag TEXT, contentType TEXT, content BLOB, "
                    + "lastUpdated INTEGER, lastSynced INTEGER, synced INTEGER DEFAULT 0, to_delete INTEGER DEFAULT 0)");
            db.execSQL("CREATE TABLE scormMap (_id INTEGER PRIMARY KEY AUTOINCREMENT, synced INTEGER DEFAULT 0, "
                    + "scormMapJsonString TEXT, titleIdXapi TEXT, activityIdXapi TEXT, sessionId TEXT, "
                    + "endSessionDate TEXT, startSessionDate TEXT, creationDate INTEGER, version TEXT)");
            db.execSQL("CREATE TABLE statements (_id INTEGER PRIMARY KEY AUTOINCREMENT, statement TEXT NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every listed table is dropped whatever oldVersion is, so stored highlights,
            // bookmarks, states, SCORM maps and queued statements are lost on any version change.
            for (String table : TABLES) {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
            onCreate(db);
        }
    }
}

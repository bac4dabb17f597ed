/*
 * An abstract ContentProvider that keeps one SQLiteOpenHelper open at a time, created by the
 * subclass through createOpenHelper. Every query result is wrapped in an EncryptedCursor built
 * with the shared StringCipher. onCreate builds the cipher and opens the database named by the
 * AppConfig application. A "switch_user_method" call closes that helper and opens the one for the
 * given user id. insert and update pass their ContentValues through encryptValues, which replaces
 * encryptable entries with cipher text. Switching and query setup are synchronized on the
 * provider, so they never run at the same time.
 */
package com.evtelix.encryption.dbencryption.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

import cipher.EntryUtils;
import cipher.StringCipher;

import cipher.DefaultStringCipher;
import cipher.EncryptedCursor;
import config.AppConfig;

public abstract class NxEncryptContentProvider extends ContentProvider {

    protected Context context;
    /**
     * Stays null until onCreate finds a database name or a user switch happens. insert and update
     * check for null; the query methods use it directly.
     */
    protected SQLiteOpenHelper dbHelper;
    private AppConfig appConfig;
    public StringCipher encryptor;
    /**
     * Starts as null, so the first non-empty user id always triggers a switch. Repeating the same
     * id does not reopen the database.
     */
    private String currentUserId;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Log.d("EncryptContentProvider", "call, " + method + " ,userId: " + arg);
        // Any other method name is ignored, and the method always returns null.
        if (method.equals("switch_user_method")) {
            if (!TextUtils.isEmpty(arg) && !TextUtils.equals(arg, currentUserId)) {
                switchUserDatabase(arg);
                currentUserId = arg;
            }
        }
        return null;
    }

    // Closes the current database and opens the one of the given user
    private synchronized void switchUserDatabase(String arg) {
        if(!TextUtils.isEmpty(arg)){
            if(dbHelper != null){
                dbHelper.close();
            }
            // The cipher is re-initialized from the AppConfig name and key, not from the user id
            // passed in.
            encryptor.initForDatabase(appConfig.getDbName(), appConfig.getDbKey());
            dbHelper = createOpenHelper(arg);
        }
    }

    public synchronized Cursor queryWithBuilder(
            SQLiteQueryBuilder builder,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String groupBy,
            String having,
            String sortOrder) {
        // getWritableDatabase opens or creates the database on first use, even though these
        // methods only read.
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor plainCursor = builder
                .query(sqLiteDatabase, projection, selection, selectionArgs,
                        groupBy, having, sortOrder);
        return new EncryptedCursor(plainCursor, encryptor);
    }

    public synchronized Cursor queryWithBuilderAndLimit(
            SQLiteQueryBuilder builder,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String groupBy,
            String having,
            String sortOrder,
            String limit) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor plainCursor = builder
                .query(sqLiteDatabase, projection, selection, selectionArgs,
                        groupBy, having, sortOrder, limit);
        return new EncryptedCursor(plainCursor, encryptor);
    }

    /**
     * selectionArgs are bound to the ? placeholders in sql, and the result is wrapped with the
     * cipher like the other queries.
     */
    protected synchronized Cursor rawQuery(String sql, String[] selectionArgs) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        return new EncryptedCursor(sqLiteDatabase.rawQuery(sql, selectionArgs), encryptor);
    }

    protected synchronized Cursor queryTable(String tableName,
                                String[] projection,
                                String selection,
                                String[] selectionArgs,
                                String groupBy,
                                String having,
                                String sortOrder) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor plainCursor = sqLiteDatabase
                .query(tableName,
                        projection,
                        selection,
                        selectionArgs,
                        groupBy,
                        having,
                        sortOrder);

        return new EncryptedCursor(plainCursor, encryptor);
    }

    protected synchronized Cursor queryTableWithLimit(
            String tableName,
            String[] projection,
            String selection,
            String[] selectionArgs,
            String groupBy,
            String having,
            String sortOrder,
            String limit) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        Cursor plainCursor = sqLiteDatabase
                .query(tableName,
                        projection, selection,
                        selectionArgs,
                        groupBy,
                        having,
                        sortOrder,
                        limit);

        return new EncryptedCursor(plainCursor, encryptor);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (dbHelper != null) {
            encryptValues(values, encryptor);
        }
        return null;
    }

    // Encrypts in place every value that EntryUtils marks as encryptable
    public static void encryptValues(ContentValues contentValues, StringCipher stringCipher) {
        // Empty values skip the loop and are left untouched.
        if (contentValues.size() > 0) {
            for (Map.Entry<String, Object> entry : contentValues.valueSet()) {
                if (EntryUtils.isEncryptable(entry)) {
                    Object t = entry.getValue();
                    String encryptedValue = null;
                    // A byte[] is decoded with the platform default charset, encrypted, and stored
                    // back as the bytes of the cipher text. Any other value is encrypted from its
                    // toString() and stored as a String, so an Integer 5 becomes the String
                    // encrypt("5").
                    if (t instanceof byte[]) {
                        encryptedValue = stringCipher.encrypt(new String((byte[]) t));
                        contentValues.put(entry.getKey(),  encryptedValue.getBytes());
                    } else {
                        encryptedValue = stringCipher.encrypt(entry.getValue().toString());
                        contentValues.put(entry.getKey(), encryptedValue);
                    }
                }
            }
        }
    }

    protected abstract SQLiteOpenHelper createOpenHelper(String userId);

    @Override
    public boolean onCreate() {
        encryptor = new DefaultStringCipher();
        context = getContext();
        // The cast requires the Application class to implement AppConfig; otherwise it throws
        // ClassCastException here.
        appConfig = (AppConfig) context.getApplicationContext();
        // Without a database name, no helper is created and dbHelper stays null until a user
        // switch.
        if(appConfig != null && !TextUtils.isEmpty(appConfig.getDbName())){
            dbHelper = createOpenHelper(appConfig.getDbName());
            encryptor.initForDatabase(appConfig.getDbName(), appConfig.getDbKey());
        }
        // Returns true even when no database was opened.
        return true;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (dbHelper != null) {
            encryptValues(values, encryptor);
        }
        return 0;
    }
}

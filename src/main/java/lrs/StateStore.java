package lrs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.evtelix.content.tincan.DocumentContentProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * xAPI activity states in the localState table of DocumentContentProvider. A row is keyed by its
 * querystring (activity, state, actor, registration). Rows changed on the device wait with
 * synced = 0 and rows to remove with to_delete = 1 until StateSyncer sends them.
 */
public class StateStore {
    private final Context context;

    public StateStore(Context context) {
        this.context = context;
    }

    /**
     * The registration in canonical UUID form, or null when it is not a UUID.
     */
    public static String formatRegistration(String registration) {
        return isValidRegistration(registration) ? UUID.fromString(registration).toString() : null;
    }

    public static boolean isValidRegistration(String registration) {
        if (TextUtils.isEmpty(registration)) {
            return false;
        }
        try {
            UUID.fromString(registration);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The parameters of the xAPI state request, encoded; the registration only when it is valid.
     */
    public static String buildQueryString(String activityId, String stateId, String actorId, String registration) {
        String query = "activityId=" + Uri.encode(activityId)
                + "&stateId=" + Uri.encode(stateId)
                + "&agent=" + Uri.encode(actorId);
        if (isValidRegistration(registration)) {
            query += "&registration=" + formatRegistration(registration);
        }
        return query;
    }

    /**
     * Values of a new row. A non-null synced sets the sync flags (and clears to_delete); an id of 0
     * lets the table assign one.
     */
    public void fillInsertValues(String stateId, String activityId, String actorId, String registration, String eTag,
                                 String contentType, byte[] content, Boolean synced, long lastUpdated,
                                 ContentValues values, long id) {
        fillUpdateValues(stateId, activityId, actorId, registration, eTag, synced, lastUpdated, values);
        values.put("contentType", contentType);
        values.put("content", content);
        if (id > 0) {
            values.put("_id", id);
        }
    }

    /**
     * Values that change on an existing row: its key, the eTag, the date and, when given, the sync
     * flags.
     */
    public void fillUpdateValues(String stateId, String activityId, String actorId, String registration, String eTag,
                                 Boolean synced, long lastUpdated, ContentValues values) {
        values.put("querystring", buildQueryString(activityId, stateId, actorId, registration));
        values.put("stateId", stateId);
        values.put("activityId", activityId);
        values.put("actorId", actorId);
        values.put("registration", registration);
        values.put("eTag", eTag);
        values.put("lastUpdated", lastUpdated);
        if (synced != null) {
            values.put("synced", synced ? 1 : 0);
            values.put("to_delete", 0);
        }
    }

    /**
     * The stored content of the state, or null when there is none.
     */
    public byte[] getState(String activityId, String stateId, String actorId, String registration) {
        Cursor cursor = context.getContentResolver().query(uri(), new String[]{"content"},
                "querystring = ? AND to_delete = 0",
                new String[]{buildQueryString(activityId, stateId, actorId, registration)}, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getBlob(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the state changed on the device; it waits unsynced for the next sync.
     */
    public void putState(String activityId, String stateId, String actorId, String registration, String contentType,
                         byte[] content) {
        ContentValues values = new ContentValues();
        fillInsertValues(stateId, activityId, actorId, registration, null, contentType, content, false,
                System.currentTimeMillis(), values, 0L);
        String[] key = new String[]{buildQueryString(activityId, stateId, actorId, registration)};
        Cursor cursor = context.getContentResolver().query(uri(), new String[]{"_id"}, "querystring = ?", key, null);
        boolean stored = false;
        if (cursor != null) {
            stored = cursor.moveToFirst();
            cursor.close();
        }
        if (stored) {
            context.getContentResolver().update(uri(), values, "querystring = ?", key);
        } else {
            context.getContentResolver().insert(uri(), values);
        }
    }

    /**
     * States stored or changed on the device since the last sync.
     */
    public List<StateRecord> getChangedStates() {
        return query("synced = 0 AND to_delete = 0");
    }

    /**
     * States deleted on the device since the last sync.
     */
    public List<StateRecord> getDeletedStates() {
        return query("to_delete = 1");
    }

    private static Uri uri() {
        return DocumentContentProvider.contentUri("/localState");
    }

    private List<StateRecord> query(String selection) {
        List<StateRecord> records = new ArrayList<>();
        Cursor cursor = context.getContentResolver()
                .query(uri(), null, selection, null, null);
        if (cursor == null) {
            return records;
        }
        try {
            while (cursor.moveToNext()) {
                StateRecord record = new StateRecord();
                record.stateId = cursor.getString(cursor.getColumnIndexOrThrow("stateId"));
                record.activityId = cursor.getString(cursor.getColumnIndexOrThrow("activityId"));
                record.actorId = cursor.getString(cursor.getColumnIndexOrThrow("actorId"));
                record.registration = cursor.getString(cursor.getColumnIndexOrThrow("registration"));
                record.eTag = cursor.getString(cursor.getColumnIndexOrThrow("eTag"));
                record.contentType = cursor.getString(cursor.getColumnIndexOrThrow("contentType"));
                record.content = cursor.getBlob(cursor.getColumnIndexOrThrow("content"));
                record.lastUpdated = cursor.getLong(cursor.getColumnIndexOrThrow("lastUpdated"));
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}

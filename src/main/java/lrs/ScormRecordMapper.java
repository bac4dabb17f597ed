/*
 * Converts a ScormRecord to the ContentValues of a scormMap row and back from a Cursor row, using
 * the same nine column names in both directions, so a column renamed in one method must be renamed
 * in the other.
 */
package lrs;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * Maps ScormRecord to and from the columns of the scormMap table.
 */
public final class ScormRecordMapper {

    private ScormRecordMapper() {
    }

    /**
     * The creationDate column takes the argument, not the record's own creation date, so the
     * caller decides how the row is dated.
     */
    public static ContentValues toContentValues(ScormRecord record, long creationDate) {
        ContentValues values = new ContentValues();
        values.put("synced", record.getSynced());
        values.put("scormMapJsonString", record.getScormMapJsonString());
        values.put("titleIdXapi", record.getTitleIdXapi());
        values.put("activityIdXapi", record.getActivityIdXapi());
        values.put("sessionId", record.getSessionId());
        values.put("endSessionDate", record.getEndSessionDate());
        values.put("startSessionDate", record.getStartSessionDate());
        values.put("creationDate", creationDate);
        values.put("version", record.getVersion());
        return values;
    }

    public static ScormRecord fromCursor(Cursor cursor) {
        // The constructor covers seven columns; creationDate and version have no constructor slot
        // and are set after it, creationDate through setAccessTime. A cursor lacking any of these
        // columns makes getColumnIndexOrThrow throw IllegalArgumentException.
        ScormRecord record = new ScormRecord(
                cursor.getInt(cursor.getColumnIndexOrThrow("synced")),
                cursor.getString(cursor.getColumnIndexOrThrow("scormMapJsonString")),
                cursor.getString(cursor.getColumnIndexOrThrow("titleIdXapi")),
                cursor.getString(cursor.getColumnIndexOrThrow("activityIdXapi")),
                cursor.getString(cursor.getColumnIndexOrThrow("sessionId")),
                cursor.getString(cursor.getColumnIndexOrThrow("endSessionDate")),
                cursor.getString(cursor.getColumnIndexOrThrow("startSessionDate")));
        record.setAccessTime(cursor.getLong(cursor.getColumnIndexOrThrow("creationDate")));
        record.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("version")));
        return record;
    }
}

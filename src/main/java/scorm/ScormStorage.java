package scorm;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.evtelix.content.tincan.DocumentContentProvider;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import lrs.ScormRecord;
import lrs.ScormRecordMapper;

/**
 * The SCORM maps of the scormMap table of DocumentContentProvider, one row per session of an
 * activity.
 */
public final class ScormStorage {

    private ScormStorage() {
    }

    private static Uri uri() {
        return DocumentContentProvider.contentUri("/scormMap");
    }

    /**
     * Stores the record. With replaceSession the stored row of the same session and activity gives
     * way to it.
     */
    public static void save(ScormRecord record, Context context, boolean replaceSession) {
        ContentResolver resolver = context.getContentResolver();
        if (replaceSession) {
            resolver.delete(uri(), "sessionId = ? AND activityIdXapi = ?",
                    new String[]{record.getSessionId(), record.getActivityIdXapi()});
        }
        resolver.insert(uri(), ScormRecordMapper.toContentValues(record, record.getCreationDate()));
    }

    /**
     * The newest map of the activity, or null when none is stored.
     */
    public static ScormRecord load(String activityId, Context context) {
        ArrayList<ScormRecord> records = query(context, "activityIdXapi = ?", new String[]{activityId},
                "creationDate DESC");
        return records.isEmpty() ? null : records.get(0);
    }

    /**
     * Activities with maps changed on the device since the last sync.
     */
    public static Set<String> getActivityIds(Context context) {
        Set<String> ids = new LinkedHashSet<>();
        for (ScormRecord record : query(context, "synced = 0", null, "creationDate")) {
            ids.add(record.getActivityIdXapi());
        }
        return ids;
    }

    /**
     * All maps of the activity, oldest first.
     */
    public static ArrayList<ScormRecord> getRecords(Context context, String activityId) {
        return query(context, "activityIdXapi = ?", new String[]{activityId}, "creationDate");
    }

    private static ArrayList<ScormRecord> query(Context context, String selection, String[] args, String order) {
        ArrayList<ScormRecord> records = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(uri(), null, selection, args, order);
        if (cursor == null) {
            return records;
        }
        try {
            while (cursor.moveToNext()) {
                records.add(ScormRecordMapper.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}

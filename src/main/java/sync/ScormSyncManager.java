/*
 * Synchronizes locally stored SCORM maps with a server response through the app's content
 * provider. buildSyncObject reads every stored record per activity from ScormStorage. It packs
 * them into a ScormSyncObj with the last sync timestamp, the user's id and name, and the learner
 * id. When the answer arrives, onSyncResponse stores the server's timestamp, deletes the local
 * rows of each title the response carries maps for, and inserts the response maps as synced rows.
 * The timestamp lives in the supplied SharedPreferences, and the insert outcome comes back through
 * the insertFailed field, so onSyncResponse must drive a response from start to end.
 */
package sync;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.evtelix.content.tincan.DocumentContentProvider;
import com.calrifen.beans.ScormMapItem;
import com.calrifen.sync.scorm.ScormSyncMaps;
import com.calrifen.sync.scorm.ScormSyncObj;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import java.util.ArrayList;
import java.util.List;

import dialogs.DateUtils;
import logging.Logger;
import lrs.ScormRecord;
import lrs.ScormRecordMapper;
import scorm.ScormStorage;
import statementparts.Session;

public class ScormSyncManager {
    private final String learnerId;
    private final Session userSession;
    private final Context context;
    private final SharedPreferences preferences;
    /**
     * Set by insertScormMaps when its batch throws. Cleared at the start of each onSyncResponse,
     * so an earlier failure cannot undo a later timestamp.
     */
    private boolean insertFailed;

    public ScormSyncManager(Session userSession, Context context, SharedPreferences preferences, String learnerId) {
        this.preferences = preferences;
        this.context = context;
        this.userSession = userSession;
        this.learnerId = learnerId;
    }

    // Convert an ArrayList<ScormRecord> into an ArrayList<ScormMapItem> object
    private static ArrayList<ScormMapItem> toScormMapItems(ArrayList<ScormRecord> scormRecordItems) {
        // A null input yields an empty list rather than null, so callers can iterate without a
        // null check. Each record becomes one item with the same dates, ids and JSON, and the
        // boolean synced flag becomes 1 or 0.
        ArrayList<ScormMapItem> scormMapItems = new ArrayList<>();
        if (scormRecordItems != null) {
            for (ScormRecord scormRecord : scormRecordItems) {
                ScormMapItem scormMap = new ScormMapItem(true);
                scormMap.setSyncedFlag(scormRecord.isSynced() ? 1 : 0);
                scormMap.setStartSessionDate(scormRecord.getStartSessionDate());
                scormMap.setActivityIdXapi(scormRecord.getActivityIdXapi());
                scormMap.setSessionId(scormRecord.getSessionId());
                scormMap.setEndSessionDate(scormRecord.getEndSessionDate());
                scormMap.setScormMapJsonString(scormRecord.getScormMapJsonString());
                scormMap.setTitleIdXapi(scormRecord.getTitleIdXapi());
                scormMap.setCreationDate(scormRecord.getCreationDate());
                scormMap.setMapJson();
                scormMapItems.add(scormMap);
            }
        }
        return scormMapItems;
    }

    /**
     * Turns each response map item into an insert on the /scormMap path and applies them all as
     * one batch. Every item is marked synced, gets its map JSON serialised again, and takes the
     * title and activity ids of its group. It is dated from the stored last sync time, which
     * onSyncResponse has already set to the server's value.
     */
    private void insertScormMaps(ArrayList<ScormSyncMaps> scormMaps) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // Read once before the loop, so every row inserted in one call shares the same date.
        String lastSyncTimestamp = getLastSyncTimestamp();
        for (ScormSyncMaps scormMap : scormMaps) {
            String titleIdXapi = scormMap.getTitleIdXapi();
            for (ScormMapItem scormMapItem : scormMap.getScormMaps()) {
                // Use the last sync time when it can be parsed, else the current time
                long creationDate = DateUtils.parseMillis(lastSyncTimestamp);
                // Start and end dates are set equal to the creation date in both branches, so each
                // inserted row begins and ends at the same instant.
                if (creationDate > 0) {
                    scormMapItem.setCreationDate(creationDate);
                    scormMapItem.setStartSessionDate(DateUtils.formatDate(creationDate));
                    scormMapItem.setEndSessionDate(DateUtils.formatDate(creationDate));
                } else {
                    creationDate = DateUtils.nowMillis();
                    scormMapItem.setCreationDate(creationDate);
                    scormMapItem.setStartSessionDate(DateUtils.nowFormatted());
                    scormMapItem.setEndSessionDate(DateUtils.nowFormatted());
                }
                scormMapItem.setSyncedFlag(1);
                scormMapItem.setScormMapJsonString(scormMapItem.getMapJson().toString());
                scormMapItem.setTitleIdXapi(titleIdXapi);
                scormMapItem.setActivityIdXapi(scormMap.getActivityIdXapi());
                // Every row written here gets this same fixed session id.
                scormMapItem.setSessionId("DUMMY_SESSION_ID_FOR_SYNCED_MAP");

                // The creation date is passed beside the record, because the ScormRecord built
                // here carries no creation date of its own.
                ContentValues scormMapContentValues = ScormRecordMapper.toContentValues(new ScormRecord(
                                scormMapItem.getSyncedFlag(),
                                scormMapItem.getScormMapJsonString(),
                                scormMapItem.getTitleIdXapi(),
                                scormMapItem.getActivityIdXapi(),
                                scormMapItem.getSessionId(),
                                scormMapItem.getEndSessionDate(),
                                scormMapItem.getStartSessionDate()),
                        creationDate
                );
                operations.add(
                        ContentProviderOperation
                                .newInsert(DocumentContentProvider.contentUri("/scormMap"))
                                .withValues(scormMapContentValues)
                                .build()
                );

            }
        }

        // With no items there is no provider call, and insertFailed stays unchanged.
        if (operations.size() > 0) {
            try {
                EvteLixApplication
                        .getInstance(context)
                        .getContentResolver()
                        .applyBatch("com.nornetor.herbalife.contentprovider", operations);


                Logger.info("SyncScorm", ScormSyncManager.class, describeResponse(scormMaps));
                Logger.info("SyncScorm", ScormSyncManager.class, "finished states update applyBatch");

            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.error("SyncScorm", ScormSyncManager.class, "can not insert Scorm maps: ", ex);
                // onSyncResponse reads this after saveSyncObject returns; the exception itself is
                // swallowed after logging.
                insertFailed = true;
            }
        }
    }

    // here we need to delete all scorm map in the current database using the
    // response data then replace it with new data.
    private void saveSyncObject(ScormSyncObj scormSyncObj) {
        // The order matters: the delete matches every row of a title, so deleting after inserting
        // would remove the new rows too.
        ScormSyncManager scormSyncManager = this;
        scormSyncManager.deleteScormMaps(scormSyncObj);
        scormSyncManager.insertScormMaps(scormSyncObj.getScormMaps());

    }

    // delete from ScormMap titleId
    void deleteScormMaps(ScormSyncObj scorm) {
        // Builds one delete per response group whose map list is not empty. Each delete matches
        // every stored /scormMap row with that title id, so rows of other activities under the
        // same title go as well. Groups with no maps keep their local rows. A failing batch is
        // only logged and does not set insertFailed, so the insert still runs afterwards.
        ArrayList<ScormSyncMaps> scormUnSyncedMaps = scorm.getScormMaps();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (ScormSyncMaps map : scormUnSyncedMaps) {
            List<ScormMapItem> scormMap_listXapi = map.getScormMaps();
            if (scormMap_listXapi != null && scormMap_listXapi.size() != 0) {
                Uri uri = DocumentContentProvider.contentUri("/scormMap");
                String selection = "titleIdXapi = ? ";
                String[] selectionArgs = new String[]{map.getTitleIdXapi()};
                ContentProviderOperation deleteOperation = ContentProviderOperation
                        .newDelete(uri)
                        .withSelection(selection, selectionArgs)
                        .build();

                operations.add(deleteOperation);
            }
        }
        if (operations.size() > 0) {
            try {
                EvteLixApplication
                        .getInstance(context)
                        .getContentResolver()
                        .applyBatch("com.nornetor.herbalife.contentprovider", operations);
                Logger.info("SyncScorm", this.getClass(), "finished scorm maps deletion applyBatch");

            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.warn("SyncScorm", this.getClass(), "can not delete scorm maps: ", ex);
            }
        }
    }

    //=========================================================
    //Build synch objects
    //=========================================================

    public ScormSyncObj buildSyncObject() {
        // The stored timestamp is sent as it is, or null when none has been saved.
        String lastSyncTimestamp = getLastSyncTimestamp();
        ScormSyncObj scorm = new ScormSyncObj(lastSyncTimestamp, userSession.getUser().getId(), userSession.getUser().getName(), learnerId);

        ArrayList<ScormSyncMaps> scormSyncMaps = new ArrayList<>();
        // Builds one ScormSyncMaps per stored activity id, holding every record for it. The
        // group's title id is taken from its first record.
        for (String scormActivityId : ScormStorage.getActivityIds(context)) {
            ArrayList<ScormRecord> scormRecords = ScormStorage.getRecords(context, scormActivityId);
            ArrayList<ScormMapItem> scormItems = toScormMapItems(scormRecords);
            ScormSyncMaps scormSyncMap = new ScormSyncMaps();
            scormSyncMap.setTitleIdXapi(scormItems.get(0).getTitleIdXapi());
            scormSyncMap.setActivityIdXapi(scormActivityId);
            scormSyncMap.setScormMaps(scormItems);
            scormSyncMaps.add(scormSyncMap);
        }
        scorm.setScormMaps(scormSyncMaps);

        Logger.info("SyncScorm", this.getClass(), describeRequest(scormSyncMaps));
        Logger.debug("SyncScorm", this.getClass(), "Request Json Object : " + ScormSyncObj.toJson(scorm));

        return scorm;
    }

    //=========================================================
    //Describe Response and Request
    //=========================================================
    public String describeResponse(ArrayList<ScormSyncMaps> scormMaps) {
        // Builds one log line per response group from its title id and its item count.
        String log = "";
        for (ScormSyncMaps scormSync : scormMaps) {
            log += "Response: new scormMapsUpdated title Id: " + scormSync.getTitleIdXapi() + " - size :" +
                    scormSync.getTitleIdXapi() + " - size :" +
                    scormSync.getScormMaps().size() + " \n ";
        }

        return log;
    }

    public String describeRequest(ArrayList<ScormSyncMaps> scormMaps) {
        String log = "";
        for (ScormSyncMaps scormSync : scormMaps) {
            log += "Request:unsynced scorm Maps " +
                    "titleid : " + scormSync.getTitleIdXapi() + " - size :" +
                    scormSync.getScormMaps().size() + " \n ";
        }
        return log;
    }

    //=========================================================
    // Sync settings
    //=========================================================
    public String getLastSyncTimestamp() {
        // An empty stored value and a missing key both come back as null.
        String lastSyncTimestamp = preferences.getString(context.getString(R.string.pref_scorm_sync_timestamp), "");
        return TextUtils.isEmpty(lastSyncTimestamp) ? null : lastSyncTimestamp;
    }

    public void onSyncResponse(ScormSyncObj syncObj) {
        // Stored before the maps, so insertScormMaps dates the new rows with the server's
        // lastSynchronized value; put back when the maps could not be stored, so the next sync
        // fetches them again.
        String previousTimestamp = getLastSyncTimestamp();
        insertFailed = false;
        saveSyncTimestamp(syncObj.getLastSynchronized());
        saveSyncObject(syncObj);
        if (insertFailed) {
            saveSyncTimestamp(previousTimestamp);
        }
    }

    /**
     * Wraps a single group so it takes the same insert path as a response. It does not delete
     * existing rows for the title and does not touch the sync timestamp.
     */
    public void insertScormMap(ScormSyncMaps scormSync) {
        ArrayList<ScormSyncMaps> list = new ArrayList<>();
        list.add(scormSync);
        insertScormMaps(list);
    }

    public void saveSyncTimestamp(String timestamp) {
        SharedPreferences.Editor editor = preferences.edit();
        // commit writes synchronously, so the value is stored before insertScormMaps reads it
        // back. A null timestamp, restored when no earlier one existed, removes the key under
        // SharedPreferences rules, and getLastSyncTimestamp then returns null again.
        editor.putString(context.getString(R.string.pref_scorm_sync_timestamp), timestamp).commit();
    }
}

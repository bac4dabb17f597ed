/*
 * Runs one round of two-way sync for locally stored state documents. buildRequest reads the last
 * sync timestamp from preferences and collects changed and deleted rows from StateStore into a
 * request object. The caller sends that request and passes the server's answer to onSyncResponse.
 * That method applies it as content-provider batches: inserts or updates first, then deletes, then
 * logs any per-state errors. The applyFailed flag is shared between the two batch methods and
 * decides whether the new timestamp is saved, so a failed round repeats on the next sync.
 */
package sync;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import com.evtelix.content.tincan.DocumentContentProvider;
import com.calrifen.sync.tincan.StateChanged;
import com.calrifen.sync.tincan.StateError;
import com.calrifen.sync.tincan.StateToSync;
import com.calrifen.sync.tincan.TincanSyncObj;
import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.text.Encoding;
import lrs.ActorIds;
import lrs.StateRecord;
import lrs.StateStore;
import logging.Logger;
import statementparts.Session;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class StateSyncer {

    private final Context context;
    private final SharedPreferences prefs;
    private final StateStore stateStore;
    private final Session session;
    private final String accountId;
    /**
     * Holds the request from the last buildRequest call; summarizeRequest reads it, so it must not
     * be called before buildRequest.
     */
    private TincanSyncObj syncObj;
    /**
     * Set by either batch method when applyBatch throws. Only onSyncResponse clears it, before it
     * applies a response.
     */
    private boolean applyFailed;

    public StateSyncer(Session session, Context context, SharedPreferences prefs, StateStore stateStore, String accountId) {
        this.stateStore = stateStore;
        this.prefs = prefs;
        this.context = context;
        this.session = session;
        this.accountId = accountId;
    }

    /**
     * Maps locally changed rows to upload entries, always sending the content base64-encoded under
     * the encoding name from Encoding.base64.
     */
    private ArrayList<StateChanged> toStateChanged(List<StateRecord> updatedRecords) {
        ArrayList<StateChanged> changedStates = new ArrayList<>();
        for (StateRecord row : updatedRecords) {
            StateChanged state = new StateChanged();
            // fillCommonFields sets the registration only when it is valid, but the next line
            // replaces it with the formatted form for every changed row.
            fillCommonFields(row, state);
            state.setRegistration(StateStore.formatRegistration(row.registration));
            state.setContentType(row.contentType);// content type
            state.setContentEncoding(Encoding.base64.name());// content encoding
            state.setContentBase64String(
                    Base64.encodeToString(row.content, Base64.DEFAULT));// content field to convert
            changedStates.add(state);
        }
        return changedStates;
    }

    /**
     * Deleted rows travel with only the identifying fields from fillCommonFields and carry no
     * content.
     */
    private ArrayList<StateToSync> toStateToSync(List<StateRecord> deletedRecords) {
        ArrayList<StateToSync> deletedStates = new ArrayList<>();
        for (StateRecord row : deletedRecords) {
            StateToSync state = new StateToSync();
            fillCommonFields(row, state);
            deletedStates.add(state);
        }
        return deletedStates;
    }

    /**
     * Turns each changed state in the response into one content-provider operation. If both the
     * content and the content type are present, the row is inserted; otherwise the existing row
     * matching the query string is updated. Every row is stamped with the response's
     * lastSynchronized time and marked synced.
     */
    private void pushChanges(TincanSyncObj response) {
        List<StateChanged> responseRecords = response.getStatesChanged();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        int updated = 0, inserted = 0;
        for (StateChanged row : responseRecords) {
            byte[] content = row.getDecodedBase64StringByte();
            String activityId = row.getActivityId();
            String stateId = row.getStateId();

            // The actor comes from the current session, not from the response row, so every row is
            // keyed to the signed-in user.
            String actorId = ActorIds.getActorId(this.session);
            String registration = row.getRegistration();
            String eTag = row.geteTag();
            String contentType = row.getContentType();
            String querystring =
                    StateStore.buildQueryString(activityId, stateId, actorId, registration);

            ContentValues values = new ContentValues();
            // For example, a row with content bytes and "application/json" is inserted, while a
            // row whose content is null only updates metadata such as the eTag.
            if (hasContent(content, contentType)) {
                stateStore.fillInsertValues(stateId, activityId, actorId, registration, eTag, contentType, content,
                        null,
                        new DateTime(response.getLastSynchronized()).getMillis(), values, 0L);
                markSynced(values);
                inserted++;
                operations.add(ContentProviderOperation
                        .newInsert(DocumentContentProvider.contentUri("/localState"))
                        .withValues(values)
                        .build());
            } else {
                stateStore.fillUpdateValues(stateId, activityId, actorId, registration, eTag, null,
                        new DateTime(response.getLastSynchronized()).getMillis(), values);
                markSynced(values);
                updated++;
                String[] selection = new String[]{querystring};
                operations.add(
                        ContentProviderOperation.newUpdate(
                                DocumentContentProvider.contentUri("/localState"))
                                .withSelection("querystring = ? ", selection)
                                .withValues(values)
                                .build());
            }
        }
        // With no operations the batch is skipped and applyFailed stays false, but logErrors still
        // runs below.
        if (operations.size() > 0) {//Only if data updated or inserted
            try {
                EvteLixApplication.getInstance(context).getContentResolver()
                        .applyBatch("com.nornetor.herbalife.contentprovider", operations);
                // The deleted count is the size of the response's delete list, even though those
                // deletes have not run yet. For example, 2 inserted, 1 updated and 3 to delete
                // gives "new states: 2  - changed states: 1 - deleted states : 3".
                Logger.info("SyncXapi", StateSyncer.class, formatSummary(inserted, updated, response.getStatesDeleted().size()));
                Logger.info("SyncXapi", StateSyncer.class, "finished states update applyBatch");

            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("SyncXapi", StateSyncer.class, "can not insert states: ", e);
                // Marking the failure keeps onSyncResponse from saving the timestamp.
                applyFailed = true;
            }
        }
        // Runs whether the batch succeeded, failed or was skipped.
        logErrors(response);

    }

    /**
     * An empty eTag is sent as null. lastUpdated, held in milliseconds, becomes an ISO date
     * string. The registration is set only when StateStore accepts it as valid.
     */
    private void fillCommonFields(StateRecord row, StateToSync state) {
        state.setStateId(row.stateId);
        state.setActivityId(row.activityId);
        String eTag = row.eTag;
        state.seteTag(TextUtils.isEmpty(eTag) ? null : eTag);
        state.setLastUpdated(new DateTime(row.lastUpdated).toString());
        if (StateStore.isValidRegistration(row.registration)) {
            state.setRegistration(row.registration);
        }
    }

    private void markSynced(ContentValues values) {
        values.put("to_delete", 0);
        // synced is stored as the string "1", while to_delete is stored as the integer 0.
        values.put("synced", "1");
    }

    /**
     * Inserts and updates run before deletes, so a state that is both changed and deleted in one
     * response ends up removed.
     */
    private void applyStates(TincanSyncObj response) {
        pushChanges(response);
        deleteStates(response);
    }

    /**
     * Can be called on its own, but it only sets applyFailed on failure and never clears it.
     */
    public void deleteStates(TincanSyncObj response) {
        List<StateToSync> responseRecords = response.getStatesDeleted();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (StateToSync row : responseRecords) {
            String querystring =
                    StateStore.buildQueryString(row.getActivityId(),
                            row.getStateId(), ActorIds.getActorId(this.session),
                            row.getRegistration());
            String[] selection = new String[]{querystring};
            operations.add(
                    ContentProviderOperation.newDelete(
                            DocumentContentProvider.contentUri("/localState"))
                            .withSelection("querystring = ? ", selection)
                            .build());
        }
        if (operations.size() > 0) {
            try {
                EvteLixApplication.getInstance(context).getContentResolver()
                        .applyBatch(DocumentContentProvider.getAuthority(), operations);
                Logger.info("SyncXapi", getClass(), "finished State deletion applyBatch");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.exception("SyncXapi", getClass(), "can not delete states: ", e);
                applyFailed = true;
            }
        }
    }

    public TincanSyncObj buildRequest() {
        // Null when no sync has yet completed, which the request carries as "no previous sync".
        String timestamp = getLastTimestamp();
        this.syncObj =
                new TincanSyncObj(timestamp, this.session.getUser().getId(),
                        this.session.getUser().getName(), accountId);
        ArrayList<StateChanged> changedStates =
                toStateChanged(this.stateStore.getChangedStates());
        this.syncObj.setStatesChanged(changedStates);
        ArrayList<StateToSync> deletedStates =
                toStateToSync(this.stateStore.getDeletedStates());
        this.syncObj.setStatesDeleted(deletedStates);
        Logger.info("SyncXapi", getClass(), summarizeRequest());
        Logger.verbose("SyncXapi", getClass(), "Request Json Object : " + TincanSyncObj.toJson(syncObj));
        return this.syncObj;
    }

    /**
     * Throws if buildRequest has not yet set syncObj.
     */
    public String summarizeRequest() {
        return "Request:states changed: : " +syncObj.getStatesChanged().size()
                       +" - states to delete:: "+syncObj.getStatesDeleted().size();
    }

    public String getLastTimestamp() {
        // The empty default means a missing key and an empty stored value both come back as null.
        String timestamp = prefs.getString(context.getString(R.string.sync_xApi_timestamp),"");
        return TextUtils.isEmpty(timestamp) ? null : timestamp;
    }

    public void logErrors(TincanSyncObj response) {
        if (response.getStatesError().size() > 0) {
            for (StateError error : response.getStatesError()) {
                int errCode = error.getErrorCode();
                // For example, code 404 is logged as a warning with its code, while 500 or 0 is
                // logged at info level with the "bad request" text.
                if (errCode >=400 && errCode <500){
                    String err = error.toString();
                    Logger.warn("SyncXapi", StateSyncer.class, "Response error state : error code " +errCode+" - " +err);
                }else {
                    String err = error.toString();
                    Logger.info("SyncXapi", StateSyncer.class, "error on sync : bad request "+err);
                }

            }
        }

    }

    public void onSyncResponse(TincanSyncObj response){
        // The timestamp is committed only after the states are applied without a failed batch,
        // so a failed apply fetches the same changes again on the next sync.
        applyFailed = false;
        applyStates(response);
        if (!applyFailed) {
            saveTimestamp(response.getLastSynchronized());
        }
    }

    public static boolean hasContent(byte[] content, String contentType) {
        // Only null counts as missing; an empty byte array with a content type still counts as
        // content.
        return contentType != null && content != null;
    }

    /**
     * Numbers are formatted with the default locale, which the annotation tells lint to accept.
     */
    @SuppressLint("DefaultLocale")
    public String formatSummary(int inserted, int updated,int deletedCount) {
        return String.format("Response: new states: %d  - changed states: %d - deleted states : %d",inserted,updated,deletedCount);
    }

    public void saveTimestamp(String lastSyncTimestamp) {
        // commit writes synchronously on the calling thread. A null timestamp removes the key, so
        // the next request again goes out without one.
        prefs.edit().putString(context.getString(R.string.sync_xApi_timestamp),lastSyncTimestamp).commit();
    }
}

/*
 * Runs the app's network requests off the main thread. onHandleIntent reads an intent's action and
 * extras and hands them to one private handler. That handler calls apiClient, may write the result
 * into contentStore, suggestionStore or the session Profile, and often broadcasts the outcome.
 * Because requests are processed one by one, the handlers share apiClient, sessionManager and both
 * stores without overlapping. A RetrofitException escaping any handler is caught once in
 * onHandleIntent and becomes an error_action broadcast, except HTTP errors on the suggestions
 * request, which first pass a 204/304 filter. Download progress arrives through
 * DownloadProgressListener and is relayed to the main thread.
 */
package com.nornetor.newadvantagenx.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.service.DownloadProgressListener;
import app.service.TaskState;

import com.calrifen.beans.Certificate;
import com.calrifen.beans.Profile;
import com.calrifen.beans.RecentHomeItem;
import com.calrifen.beans.RecommendedHomeItem;
import com.calrifen.beans.ResponseResult;
import com.calrifen.beans.UploadPhoto;
import com.calrifen.beans.extrafields.RegistrationGroups;
import com.calrifen.beans.extrafields.ResponseExtraFields;
import com.calrifen.beans.extrafields.UserExtraFields;
import com.calrifen.beans.suggestionhistory.RubiconHistoryItem;
import com.calrifen.calls.NxBaseCallBack;
import com.calrifen.calls.NxCallBack;
import com.calrifen.calls.annotations.CALLTAG;
import com.calrifen.sync.scorm.ScormSyncMaps;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.client.RetrofitException;
import com.nornetor.newadvantagenx.login.reset.ResetPasswordActivity;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import dialogs.DateUtils;

import app.util.DeviceUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import persistent.DecryptedString;
import persistent.HomeDataSource;
import persistent.PersistentDataSource3;

import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;

import sync.ScormSyncManager;
import sync.SyncAdapter;

import retrofit2.Response;

import logging.Logger;

/**
 * Runs each request on the IntentService worker thread, one intent at a time, and picks the
 * handler by action in onHandleIntent. Most handlers report back by sending an intent through LocalBroadcastManager,
 * usually with the same action string as the request.
 */
public class EvteLixService extends IntentService implements DownloadProgressListener {

    /**
     * Serves both as the worker thread name passed to super and as the log tag.
     */
    private final static String IDENTIFIER = "EvteLixService";
    /**
     * Filled in from the constructor through the application component; every handler's server
     * call goes through it.
     */
    public BriveDexDelegate apiClient;
    /**
     * Holds the current Profile, which updateProfile, login and both image handlers change in
     * place rather than reloading.
     */
    public AuthSession sessionManager;
    PersistentDataSource3 contentStore;
    HomeDataSource suggestionStore;
    /**
     * Bound to the main Looper so progress callbacks coming from a download thread can be
     * re-posted onto the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Injection happens in the constructor, so all four collaborators are assigned before onCreate
     * or any onHandleIntent call.
     */
    public EvteLixService() {
        super(IDENTIFIER);
        EvteLixApplication.applicationComponent.injectEvteLixService(this);
    }

    /**
     * screenAction must be non-null because equals is called on it; any value other than the two
     * handled ones does nothing and sends no broadcast.
     */
    private void handleRegistrationUpdate(ArrayList<UserExtraFields> extraFields, ArrayList<String> registrationGroups, String organizationid, String screenAction) {
        if (screenAction.equals("registration")) {
            linkRegistration(extraFields, registrationGroups, organizationid);
        } else if ("update_profile".equals(screenAction)) {
            updateProfile(extraFields);
        }
    }

    // Drops the fields that are sent as top-level properties instead of extra fields
    private static void removeHiddenFields(List<UserExtraFields> extraFields){
        // Iterator.remove lets entries be dropped while walking; the caller's list is changed in
        // place, so linkRegistration must read those values before calling this.
        Iterator<UserExtraFields> iterator = extraFields.iterator();
        while (iterator.hasNext()) {
            UserExtraFields field = iterator.next();
            // Four of these ids are the ones linkRegistration reads into firstName, lastName,
            // username/mailbox and password; 993298 and 993299 are dropped as well.
            if (field.getId() == 993298 ||
                    field.getId() == 993290 ||
                    field.getId() == 993299 ||
                    field.getId() == 9985698 ||
                    field.getId() == 9985691 ||
                    field.getId() == 9985692){
                iterator.remove();
            }
        }
    }

    /**
     * Passes the boolean returned by apiClient straight through as the emailResent extra.
     */
    private void sendResendEmailResult(String email, String organisationId) {
        boolean result = apiClient.resendEmail(email, organisationId);
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.RESEND_EMAIL");
        intent.putExtra("emailResent", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The value comes from the intent extra keyed by ResetPasswordActivity.PASSWORD_KEY; the whole
     * ResponseResult is attached to the broadcast.
     */
    private void sendResetPasswordResult(String username) {
        ResponseResult result = apiClient.resetPassword(username);
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_RESET_PASSWORD");
        intent.putExtra("reset_password_result_code", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * A null or empty userid skips the server call, so receivers get serverAccepted=false without
     * any request being made.
     */
    private void sendDisclaimerAccepted(String userid) {
        boolean result = false;
        if (!TextUtils.isEmpty(userid)) {
            result = apiClient.sendDisclaimerAccepted(true);
        }
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_POST_DISCLAIMER_ACCEPTED");
        intent.putExtra("serverAccepted", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendTagDescription(String tagId, String tagDescription) {
        // The tag id is appended to the action, so only a receiver registered for that exact tag
        // hears it; for tag "42" the action ends in MSG_GET_TAG_DESCRIPTION42.
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_GET_TAG_DESCRIPTION" + tagId);
        intent.putExtra("tag_description", tagDescription);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Both outcomes travel in one broadcast; deleteProfileImage always reports the spouse result
     * as false.
     */
    private void sendProfileImageResult(boolean profileImageResult, boolean spouseImageResult) {
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.UPDATE_PROFILE_IMAGE");
        intent.putExtra("updateProfileImageResult", profileImageResult);
        intent.putExtra("updateSpouseImageResult", spouseImageResult);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Rewrites the session Profile's own extra fields from the submitted ones: artificial fields
     * are removed, every other field gets the value of the submitted field with the same name
     * (case-insensitive), or null if none matches. A dropdown with a non-empty value has its size
     * set to the value's length, so "Spain" gives 5.
     */
    private void updateProfile(ArrayList<UserExtraFields> fields) {
        Profile profile = sessionManager.getProfile();
        if (profile != null && fields != null) {
            List<UserExtraFields> validFields = profile.getUserExtraFields();
            Iterator<UserExtraFields> profileIterator = validFields.iterator();
            while (profileIterator.hasNext()) {
                UserExtraFields field = profileIterator.next();
                if (field.isArtificialField()) {
                    profileIterator.remove();
                } else {
                    field.setValue(findExtraFieldValueByName(fields, field.getName()));
                    if (field.getType().equalsIgnoreCase("dropdown") && !TextUtils.isEmpty(field.getValue())) {
                        field.setSize(field.getValue().length());
                    }
                }
            }
        }

        // When either input is missing, nothing is sent to the server and no
        // MSG_REGISTRATION_UPDATE broadcast is made.
        if (profile == null || fields == null) {
            return;
        }

        // A non-empty value here both marks the first-login reset and adds a password property to
        // the request.
        String password = findExtraFieldValueByName(fields, "Confirm password");

        // Each of these three copies only happens when the id is present, so absent fields keep
        // the profile's current values.
        if (hasExtraFieldId(fields, 9985691)) {
            profile.firstName = findExtraFieldValueById(fields, 9985691);
        }
        if (hasExtraFieldId(fields, 9985692)) {
            profile.lastName = findExtraFieldValueById(fields, 9985692);
        }
        if (hasExtraFieldId(fields, 9985698)) {
            profile.mailbox = findExtraFieldValueById(fields, 9985698);
        }

        // Cleared before serialisation so the request carries the flag as false.
        profile.profileUpdateRequired = false;

        // Only the presence of field 993298 matters here; its value is never read.
        if (hasExtraFieldId(fields, 993298)) {
            profile.setTermsAndConditionsAccepted(true);
        }
        if (!TextUtils.isEmpty(password)) {
            profile.firstLoginPasswordReset = true;
        }

        // The profile is serialised with Profile.toJson and parsed back into a JsonObject so extra
        // properties can be added before sending.
        JsonObject request = new JsonParser()
                .parse(Profile.toJson(profile, true)).getAsJsonObject();

        if (!TextUtils.isEmpty(password)) {
            request.addProperty("password", password);
        }

        // The second argument is true only when a password was supplied.
        ResponseResult result = apiClient.updateProfile(request, !TextUtils.isEmpty(password));

        Logger.d(IDENTIFIER, "linkRegistration code: " + result.getCode() + ";  msg: " + result.getErrorMessage());
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_REGISTRATION_UPDATE");
        intent.putExtra("link_registration_result_code", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * errorKind only goes to the log; receivers of error_action get just the message.
     */
    private void fireError(String message, String errorKind) {
        Logger.d(IDENTIFIER, "fireError, errorType: %s", errorKind);
        Intent intent = new Intent("error_action");
        intent.putExtra("error_msg", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendLoginResult(boolean result, int code, String errorBody) {
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_LOGIN");
        intent.putExtra("login_boolean_result", result);
        intent.putExtra("login_result_code", code);
        intent.putExtra("login_result_error_body", errorBody);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * With null data the intent is sent without a DATA extra, so receivers must handle its
     * absence.
     */
    private <T extends Parcelable> void broadcastData(String action, T data) {
        Intent intent = new Intent(action);
        if (data != null) {
            intent.putExtra("DATA", data);
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendForgotPasswordResult(String organizationId, String userName) {
        int result = apiClient.forgetPassword(organizationId, userName);
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_GET_FORGET_PASSWORD");
        intent.putExtra("forgot_password_result_code", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void fetchResourcesUrl(URL oldUrl, String id) {
        EvteLixApplication.getInstance(this).analyticsModel.logEvent("SERVICE: GET_RESOURCES_URL");
        String myUrl = oldUrl.getProtocol() + "://" + oldUrl.getAuthority() + oldUrl.getPath();
        Map<String, String> params = DateUtils.parseQuery(oldUrl.getQuery());

        NxBaseCallBack callBack = new NxBaseCallBack() {
            @Override
            public void onResponse(int code, @CALLTAG String tag) {
                // Records the HTTP status under the call tag in the default SharedPreferences;
                // commit writes synchronously on this worker thread.
                PreferenceManager.getDefaultSharedPreferences(EvteLixService.this).edit().putInt(tag, code).commit();
            }

            @Override
            public void onError(Throwable error, @CALLTAG String tag) {
            }
        };

        // A null result is broadcast without a DATA extra (see broadcastData).
        broadcastData("com.nornetor.herbalife.ACTION.MSG_GET_RESOURCES_URL", apiClient.getResourceUrl(callBack, myUrl, params));
    }

    /**
     * The image record is only deleted after the file deletion reports true; an IOException at
     * either step leaves res false. On success autoLogin is set to false, since it is stored as
     * the inverse of res.
     */
    private void deleteProfileImage() {
        boolean res = false;
        try {
            if (apiClient.deleteProfileImageFile()) {
                res = apiClient.deleteProfileImage();
                if (sessionManager.getProfile() != null && DeviceUtils.isValid(sessionManager.getProfile().sessionToken)) {
                    sessionManager.getProfile().autoLogin = !res;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        sendProfileImageResult(res, false);
    }

    /**
     * The two requests run one after the other and both results go out in a single broadcast.
     */
    private void fetchExtraFields(String organisationId) {
        ResponseExtraFields extraFields = apiClient.getExtraFields(organisationId);

        RegistrationGroups registrationGroups = apiClient.getRegistrationGroups(organisationId);

        Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_GET_EXTRA_FIELDS");
        intent.putExtra("extra_fields_result_code", extraFields);
        intent.putExtra("groups_result_code", registrationGroups);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Starts from an empty RecentHomeItem so an IOException still stores that empty placeholder;
     * only a null returned by the API is skipped. The count comes from the intent and defaults to
     * 0.
     */
    private void fetchHistoryTitles(int numberThatLoadedYet) {
        RecentHomeItem titles = new RecentHomeItem();
        try {
            titles = apiClient.getTitlesHistory(0, numberThatLoadedYet, null);
        } catch (IOException e) {
            Logger.e("EvteLixService", "an error during getting list of History titles: ", e);
            e.printStackTrace();
        }
        if (titles != null) {
            contentStore.storeRecentHistory(titles);
        }
    }

    /**
     * The callbacks do nothing, so only the returned map matters. The completion broadcast is sent
     * whether or not a map came back and carries no extras.
     */
    private void fetchLatestScormMap(String activityIdXapi, String titleIdXapi, long lastActiveSessionTime) {
        ScormSyncMaps map = apiClient.getLatestScormMap(new NxBaseCallBack() {
            @Override
            public void onResponse(int code, @CALLTAG String tag) {

            }

            @Override
            public void onError(Throwable error, @CALLTAG String tag) {
            }
        }, activityIdXapi, EvteLixApplication.getInstance(this).getProfileUserId());
        if (map != null) {
            // The sync manager is built from the LRS client's profile, the sync preferences and
            // the LRS endpoint URL, and stores the map after the title id is attached.
            ScormSyncManager manager = new ScormSyncManager(EvteLixApplication.getInstance(this).getLrsClient().getProfile(), this, SyncAdapter.getSyncPreferences(this), apiClient.getUrls().getLrsEndPointUrl());
            map.setTitleIdXapi(titleIdXapi);
            manager.insertScormMap(map);
        }
        final Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_GET_LATEST_SCORM_MAP");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendDigitalBrochureToken() {
        String brochureToken = apiClient.getMenuDigitalBrochureToken();
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_MENU_DIGITAL_BROCHURE_TOKEN");
        intent.putExtra("digital_brochure_token_result", brochureToken);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * On IOException titles stays null and null is passed to storeRubiconHistory; nothing is
     * broadcast.
     */
    private void fetchRubiconTitles() {
        List<RubiconHistoryItem> titles = null;
        try {
            titles = apiClient.getRubiconHistoryTitles();
        } catch (IOException e) {
            e.printStackTrace();
        }
        contentStore.storeRubiconHistory(titles);
    }

    /**
     * Starts with an empty RecommendedHomeItem so an IOException still stores an empty set of
     * suggestions; the second argument to storeSuggestions is always true here.
     */
    private void fetchSuggestions() {
        RecommendedHomeItem titles = new RecommendedHomeItem();
        try {
            titles = apiClient.getTitleSuggestions(false);
        } catch (IOException e) {
            Logger.e("EvteLixService", "an error during getting list of Suggestion titles: ", e);
            e.printStackTrace();
        }
        Logger.d(IDENTIFIER, "TitleRecommended = " + titles.getItems().size());
        suggestionStore.storeSuggestions(titles, true);
    }

    /**
     * Each result starts true when its path is empty, so an image that was not sent counts as
     * success: with only a user path the spouse flag is reported true. The user photo is uploaded
     * first and its returned name is then set as the profile image. An IOException keeps the
     * results reached so far and skips the remaining upload.
     */
    private void updateProfileImage(String userImagePath, String spouseImagePath) {
        boolean profileResult = TextUtils.isEmpty(userImagePath) ? true : false;
        boolean spouseResult = TextUtils.isEmpty(spouseImagePath) ? true : false;
        try {
            if (!TextUtils.isEmpty(userImagePath)) {
                UploadPhoto photo = apiClient.getUploadUserPhoto(new File(userImagePath));
                if (photo != null) {
                    profileResult = apiClient.putUserImage(photo.getImageName());
                    if (sessionManager.getProfile() != null && DeviceUtils.isValid(sessionManager.getProfile().sessionToken)) {
                        // autoLogin follows the outcome of setting the new image.
                        sessionManager.getProfile().autoLogin = profileResult;
                    }

                }
            }
            if (!TextUtils.isEmpty(spouseImagePath)) {
                spouseResult = apiClient.uploadSpousePhoto(new File(spouseImagePath));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        sendProfileImageResult(profileResult, spouseResult);
    }

    /**
     * Failures are only logged: nothing is stored and no broadcast is sent.
     */
    private void fetchCertificates() {
        try {
            ArrayList<Certificate> certificates = apiClient.getUserCertificates();
            contentStore.storeCertificates(certificates);
        } catch (IOException e) {
            Logger.e(IDENTIFIER, "can not get user certificates", e);
        }
    }

    /**
     * Returns the first match's value, or null when the id is absent; use hasExtraFieldId to tell
     * an absent field from one whose value is null.
     */
    private String findExtraFieldValueById(ArrayList<UserExtraFields> fields, int extraFieldId) {
        for (UserExtraFields field : fields) {
            if (field.getId() == extraFieldId) {
                return field.getValue();
            }
        }
        return null;
    }

    /**
     * Matching ignores case, and the first match wins.
     */
    private static String findExtraFieldValueByName(List<UserExtraFields> fields, String extraFieldName) {
        for (UserExtraFields field : fields) {
            if (field.getName().equalsIgnoreCase(extraFieldName)) {
                return field.getValue();
            }
        }
        return null;
    }

    // 204 and 304 responses only mean that there are no (new) suggestions
    private void handleSuggestionHttpError(RetrofitException e) {
        // Status codes are detected by substring search in the exception message; 304 is tested
        // first, so a message containing both logs "No Modified suggestion".
        String errorMessage = e.getMessage();
        boolean noSuggestions = errorMessage.contains(String.valueOf(204));
        boolean noModifiedSuggestions = errorMessage.contains(String.valueOf(304));
        if (noModifiedSuggestions) {
            Logger.w(IDENTIFIER, "No Modified suggestion");
        } else if (noSuggestions) {
            Logger.w(IDENTIFIER, "No Suggestion");
        }
        // Anything that is neither 204 nor 304 is handled like every other network error in
        // onHandleIntent.
        if (!noModifiedSuggestions && !noSuggestions) {
            fireError(e.getMessage(), e.getKind().toString());
            logRetrofitError(e);
        }
    }

    /**
     * Linear scan of the list; returns true for the first field carrying the id, even if its value
     * is null.
     */
    private boolean hasExtraFieldId(ArrayList<UserExtraFields> fields, int extraFieldId) {
        for (UserExtraFields field : fields) {
            if (field.getId() == extraFieldId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onProgress(String contentId, int progress, long leftBytes) {
        // Every update, including -1, is posted to the main thread; a -1 is also broadcast right
        // away from the calling thread with PROGRESS and ITEM_ID.
        mainHandler.post(() -> onProgressUpdate(contentId, progress, leftBytes));
        // -1 marks a failed download
        if (progress == -1) {
            Intent intent = new Intent("update_progress_action");
            intent.putExtra("PROGRESS", progress);
            intent.putExtra("ITEM_ID", contentId);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    private void onProgressUpdate(String contentId, int progress, long leftBytes) {
        Logger.d(IDENTIFIER, "onProgressUpdate contentID: " + contentId);
        Logger.d(IDENTIFIER, "onProgressUpdate progress: " + progress);
        Logger.d(IDENTIFIER, "onProgressUpdate leftBytes: " + leftBytes);

        // Failure updates are filtered out here so the keeper only ever receives real progress
        // values.
        if (progress != -1) {
            EvteLixApplication.getInstance(this).getLoadingItemsKeeper().updateProgress(contentId, progress, leftBytes);
        }
    }

    /**
     * Cache then network: a stored description is broadcast first, then the server copy is fetched
     * and stored and broadcast only when it is non-empty and differs. With stored "A" and server
     * "A" the receiver gets one broadcast; with stored "A" and server "B", two; with neither,
     * none.
     */
    private void fetchTagDescription(String tagId) {
        if (!TextUtils.isEmpty(tagId)) {
            String oldValue = "";
            DecryptedString storedDescription = contentStore.getTagDescription2(tagId);
            if (storedDescription == null) {
                oldValue = "";
            } else {
                oldValue = storedDescription.getValue();
            }
            if (!TextUtils.isEmpty(oldValue)) {
                sendTagDescription(tagId, oldValue);
            }
            String description = apiClient.getTagDescription(tagId);
            if (!TextUtils.isEmpty(description) && !description.equals(oldValue)) {
                contentStore.storeTagDescription(tagId, description);
                sendTagDescription(tagId, description);
            }
        }
    }

    /**
     * The description is written with storeTitleProgress under the content id; no broadcast
     * follows.
     */
    private void fetchTitleDescription(String contentId) {
        if (!TextUtils.isEmpty(contentId)) {
            String description = apiClient.getTitleDescription(contentId);
            contentStore.storeTitleProgress(contentId, description);
        }
    }

    /**
     * The outcome is read from state right after apiClient.login returns, so it relies on the
     * callback methods having run by then. Only success sets done; unAuthorized and conflict store
     * the HTTP status as progress; unAuthenticated stores the error body as message; all other
     * outcomes leave the defaults.
     */
    private void login(String username, String password, String organisationId) {
        final TaskState state = new TaskState();
        apiClient.login(username, password, new NxCallBack() {
            @Override
            public void success(Response response, @CALLTAG String tag) {
                state.setDone(true);
            }

            @Override
            public void unAuthenticated(Response response, @CALLTAG String tag) {
                if (response != null && response.errorBody() != null) {
                    try {
                        // The error body can be read only once, so it is captured here into state.
                        state.setMessage(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void unAuthorized(Response response, @CALLTAG String tag) {
                state.setProgress(response.code());
            }

            @Override
            public void notFound(Response response, @CALLTAG String tag) {
            }

            @Override
            public void clientError(Response response, @CALLTAG String tag) {
            }

            @Override
            public void serverError(Response response, @CALLTAG String tag) {
            }

            @Override
            public void networkError(IOException e, @CALLTAG String tag) {
            }

            @Override
            public void conflict(Response response, @CALLTAG String tag) {
                state.setProgress(response.code());
            }

            @Override
            public void unexpectedError(Throwable t, @CALLTAG String tag) {
            }

            @Override
            public void unHandledState(Response response, @CALLTAG String tag) {
            }

        }, organisationId);

        // Post-login work (cleaning deleted users, refreshing autoLogin from checkProfilePhoto)
        // runs only on success, before the result broadcast.
        if (state.isDone()) {
            EvteLixApplication.getInstance(this).cleanDeletedUsers();
            if (sessionManager.getProfile() != null && DeviceUtils.isValid(sessionManager.getProfile().sessionToken)) {
                sessionManager.getProfile().autoLogin = apiClient.checkProfilePhoto();
            }
        }
        sendLoginResult(state.isDone(), state.getProgress(), state.getMessage());
    }


    /**
     * Builds the registration JSON by hand: top-level values are read by id first, because
     * removeHiddenFields deletes those entries from the same list and a later lookup would return
     * null.
     */
    private void linkRegistration(ArrayList<UserExtraFields> fields, ArrayList<String> groupsIds, String id) {
        JsonObject data = new JsonObject();
        String firstName = findExtraFieldValueById(fields, 9985691);
        String mLastName = findExtraFieldValueById(fields, 9985692);
        String mUserName = findExtraFieldValueById(fields, 9985698);
        String mEmail = findExtraFieldValueById(fields, 993290);

        removeHiddenFields(fields);

        Gson extraFieldsMapper = new Gson();
        // Only the fields that survived removeHiddenFields are serialised into userExtraFields.
        JsonElement ls = extraFieldsMapper.toJsonTree(fields);

        data.addProperty("firstName", firstName);
        data.addProperty("lastName", mLastName);
        data.addProperty("username", mUserName);
        data.addProperty("password", mEmail);
        data.addProperty("mailbox", mUserName);
        data.addProperty("termsAndConditionsAccepted", true);
        data.add("userExtraFields", ls);

        // Groups are added only when the list is non-empty, each wrapped as an object, so
        // ["7","9"] becomes [{"id":"7"},{"id":"9"}].
        if (groupsIds != null && groupsIds.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String s : groupsIds) {
                JsonObject groupId = new JsonObject();
                groupId.addProperty("id", s);
                jsonArray.add(groupId);
            }

            data.add("registrationGroups", jsonArray);
        }

        ResponseResult result = apiClient.registerUser(id, data);
        Logger.d(IDENTIFIER, "linkRegistration code: " + result.getCode() + ";  msg: " + result.getErrorMessage());
        // Uses the same action and extra key as updateProfile, so one receiver handles both
        // registration and profile-update results.
        Intent intent = new Intent("com.nornetor.herbalife.ACTION.MSG_REGISTRATION_UPDATE");
        intent.putExtra("link_registration_result_code", result);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.i(IDENTIFIER, "Created");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i(IDENTIFIER, "Stopped");
    }

    /**
     * A null action is logged and dropped. Only RetrofitException is caught here; any other
     * exception thrown by a handler is not caught in this method.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.d(IDENTIFIER, "onHandleIntent");
        String action = intent.getAction();
        if (action != null) {
            try {
                if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_RESOURCES_URL")) {
                    URL oldUrl = DateUtils.toUrl(intent.getStringExtra("path"));
                    String id = intent.getStringExtra("content_id");
                    fetchResourcesUrl(oldUrl, id);
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_TITLES")) {
                    // The limit extra defaults to 0 when missing.
                    fetchHistoryTitles(intent.getIntExtra("com.nornetor.herbalife.ACTION.MSG_GET_HISTORY_TITLES_LIMIT", 0));
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_RUBICON_TITLES")) {
                    fetchRubiconTitles();
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_SUGGESTIONS")) {
                    fetchSuggestions();
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_LOGIN")) {
                    String username = intent.getStringExtra("username");
                    String password = intent.getStringExtra("password");
                    String org_id = intent.getStringExtra("organisation_id");
                    login(username, password, org_id);
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_LATEST_SCORM_MAP")) {
                    // The int extra is widened to the long parameter; it defaults to 0.
                    fetchLatestScormMap(intent.getStringExtra("activity_id_xapi"), intent.getStringExtra("title_id_xapi"), intent.getIntExtra("request_time_out", 0));
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_POST_DISCLAIMER_ACCEPTED")) {
                    sendDisclaimerAccepted(intent.getStringExtra("userId"));
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_USER_CERTIFICATES")) {
                    fetchCertificates();
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_FORGET_PASSWORD")) {
                    String organisationID = intent.getStringExtra("organisation_id");
                    String username = intent.getStringExtra("email");
                    sendForgotPasswordResult(organisationID, username);
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_RESET_PASSWORD")) {
                    String username = intent.getStringExtra(ResetPasswordActivity.PASSWORD_KEY);
                    sendResetPasswordResult(username);
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_TITLE_DESCRIPTION")) {
                    String contentId = intent.getStringExtra("title_id");
                    fetchTitleDescription(contentId);
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_REGISTRATION_UPDATE")) {
                    ArrayList<UserExtraFields> fields = intent.getParcelableArrayListExtra("extra_fields");
                    ArrayList<String> groupsIds = intent.getStringArrayListExtra("registration_groups");
                    String org_id = intent.getStringExtra("organization_id_key");
                    String screenAction = intent.getStringExtra("screen_action");
                    handleRegistrationUpdate(fields, groupsIds, org_id, screenAction);
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_MENU_DIGITAL_BROCHURE_TOKEN")) {
                    sendDigitalBrochureToken();
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_EXTRA_FIELDS")) {
                    String organizationId = intent.getStringExtra("organisation_id");
                    fetchExtraFields(organizationId);
                } else if (action.equals("com.nornetor.herbalife.ACTION.MSG_GET_TAG_DESCRIPTION")) {
                    String tagId = intent.getStringExtra("tag_id");
                    fetchTagDescription(tagId);
                } else if (action.equals("com.nornetor.herbalife.ACTION.RESEND_EMAIL")) {
                    String email = intent.getStringExtra("username");
                    String organizationId = intent.getStringExtra("organisation_id");
                    sendResendEmailResult(email, organizationId);
                } else if (action.equals("com.nornetor.herbalife.ACTION.UPDATE_PROFILE_IMAGE")) {
                    String userImagePath = intent.getStringExtra("photo_path");
                    String spouseImagePath = intent.getStringExtra(" spouse_photo_path");
                    updateProfileImage(userImagePath, spouseImagePath);
                } else if (action.equals("com.nornetor.herbalife.ACTION.DELETE_PROFILE_IMAGE")) {
                    deleteProfileImage();
                }
            } catch (RetrofitException e) {
                // Only HTTP-kind errors on the suggestions request go through the 204/304 filter;
                // every other RetrofitException is logged and broadcast as error_action.
                if (e.getKind().equals(RetrofitException.ErrorKind.HTTP) && action.equals("com.nornetor.herbalife.ACTION.MSG_GET_SUGGESTIONS")) {
                    handleSuggestionHttpError(e);
                } else {
                    Logger.d(IDENTIFIER, "Network Error");
                    fireError(e.getMessage(), e.getKind().toString());
                    logRetrofitError(e);
                }
            }
        } else {
            Logger.d(IDENTIFIER, "no action setup for handling the intent");
        }
    }

    /**
     * Logs at error level with the exception attached, unlike the debug-level "Network Error" line
     * that comes before it.
     */
    private void logRetrofitError(RetrofitException e) {
        Logger.e("EvteLixService", "RetrofitError: ", e);
    }
}

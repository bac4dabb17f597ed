/*
 * Keeps login sessions on the device for up to MAX_USERS users. A global preferences store holds
 * the logged-in flag, the current profile id, the bearer header, the known user ids with each
 * user's last login time, and the ids whose data awaits cleanup. Each user's profile and
 * organisation profile are stored as JSON in a preferences file named by the profile id. login
 * checks the response, stores the profile and header, then evicts the least recently logged-in
 * users beyond MAX_USERS and marks them for cleanup until cleanedDbPerUser is called. Profiles are
 * cached in fields and reloaded from the per-user file when the fields are empty.
 */
package com.calrifen.auth;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calrifen.BriveDex;
import com.nornetor.herbalife.R;
import com.calrifen.beans.AuthBean;
import com.calrifen.beans.Profile;
import com.calrifen.beans.organization.OrganizationProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

import app.brivedex.AuthSession;

import logging.Logger;

public class Auth implements AuthSession
{
    public static final String BEARER = "Bearer";
    public static final String UNAUTHENTICATED = "com.calrifen.auth.unauthenticated";
    public static final String SSL_CERTIFICATE_ERROR = "com.calrifen.auth.ssl_error";
    public static final String LOG_OUT_ACTION = "com.calrifen.auth.logout";
    private static Auth instance;
    private final Context mContext;
    /**
     * Global preferences; login time entries use the bare user id as key, alongside the named keys
     * taken from string resources.
     */
    public SharedPreferences mPref;
    /**
     * Per-user preferences file of the current profile; opened lazily and reset to null on logout.
     */
    private SharedPreferences mUserSp;
    public static final int MAX_USERS = 3;
    private OrganizationProfile organizationProfile;
    /**
     * Cached profile; null until login, or until getProfile reloads it from the per-user file.
     */
    public Profile currentProfile;

    public Auth(Context c)
    {
        mContext = c;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(c);

        initDefSp(pref);
    }

    private void addProfileIdToSet()
    {
        Set<String> set = getUsersIdSet();
        // Needs currentProfile set; its id is added to a copy of the set, which then replaces the
        // stored set.
        set.add(currentProfile.profileId);
        mPref.edit().putStringSet(getStringPrefKey(R.string.pref_auth_users_userId), set).commit();
    }

    private void addToDeletedUser(String userId)
    {
        Set<String> set = getUsersIdToDeleteSet();
        // Read-modify-write of the whole set; adding an id already present leaves the set
        // unchanged.
        set.add(userId);

        putUsersIdToDelete(set);
    }

    /**
     * Keeps the MAX_USERS most recently logged-in users and evicts the rest; with login times 40,
     * 30, 20 and 10 only the user at index 3 (time 10) is removed.
     */
    private void checkMaxUsers()
    {
        Set<String> userIdSet = getUsersIdSet();

        List<String> sortedList = new ArrayList<>();
        // Keyed by user id, so each user keeps its own login time.
        final Map<String, Long> map = new HashMap<>();
        for (String userId : userIdSet)
        {
            long loginTimestamp = getUserIdLoginTimestamp(userId);
            sortedList.add(userId);
            map.put(userId, loginTimestamp);
        }

        Collections.sort(sortedList, new Comparator<String>()
        {
            @Override
            public int compare(String a, String b)
            {
                // Comparing b before a gives descending order, newest login first.
                return map.get(b).compareTo(map.get(a));
            }
        });

        for (int i = 0; i < sortedList.size(); i++)
        {
            if (i > MAX_USERS - 1)
            {
                String userId = sortedList.get(i);
                // userDelete clears the user's file and drops the id from the delete set through
                // cleanedDbPerUser; addToDeletedUser below adds it back, so an evicted id ends up
                // marked as awaiting cleanup.
                userDelete(userId);
                deleteProfileIdFromSet(userId);

                addToDeletedUser(userId);
            }
        }
    }

    private void clearCurrentProfile()
    {
        currentProfile = null;
        mPref.edit().putString(mContext.getString(R.string.pref_current_logged_username_id), "").commit();
    }

    private void deleteProfileIdFromSet(String userId)
    {
        Set<String> set = getUsersIdSet();
        set.remove(userId);
        mPref.edit().putStringSet(getStringPrefKey(R.string.pref_auth_users_userId), set).commit();
    }

    /**
     * Builds the login request body with username, password and organisationCode fields.
     */
    public static JsonObject getAuthBody(String up, String p, String orgNum)
    {
        JsonObject res = new JsonObject();
        res.addProperty("username", up);
        res.addProperty("password", p);
        res.addProperty("organisationCode", orgNum);

        return res;
    }

    public static String getAuthHeader(String token)
    {
        // For example, token "abc" gives "Bearer abc", the form getAuthToken strips back.
        return BEARER + " " + token;
    }

    private SharedPreferences getUserSp()
    {
        // Opens the file of the stored current profile id on first use; later calls reuse it until
        // logout resets the field.
        if (mUserSp == null)
            mUserSp = getUserSp(getCurrentProfileId());

        return mUserSp;
    }

    private void initUserSp()
    {
        // The file is named by the profile id and is private to the app.
        mUserSp = mContext.getSharedPreferences(currentProfile.profileId,
                Context.MODE_PRIVATE);
        addProfileIdToSet();
    }

    /**
     * True when the latest login among stored users belongs to someone other than the current
     * profile, and false when no user is stored. Timestamps are map keys, so two users with the
     * same time collapse into one entry.
     */
    private boolean isNewUser()
    {
        Set<String> set = getUsersIdSet();
        List<Long> sortedList = new ArrayList<>();
        Map<Long, String> map = new HashMap<>();

        for (String s : set)
        {
            long l = getUserIdLoginTimestamp(s);

            sortedList.add(l);
            map.put(l, s);
        }

        Collections.sort(sortedList);

        if (sortedList.size() > 0)
        {
            // The last element of the ascending list is the latest login.
            String userId = map.get(sortedList.get(sortedList.size() - 1));

            if (!userId.equals(currentProfile.profileId))
                return true;
        }

        return false;
    }

    private void storeProfile()
    {
        // Writes both JSON values into the per-user file; mUserSp must already be open.
        mUserSp.edit().putString(mContext.getString(R.string.pref_profile),
                Profile.toJson(currentProfile)).commit();
        mUserSp.edit().putString(mContext.getString(R.string.pref_organisation_profile),
                OrganizationProfile.toJson(organizationProfile)).commit();
    }

    private void userDelete(String userId)
    {
        SharedPreferences userSp = getUserSp(userId);
        userSp.edit().clear().commit();

        cleanedDbPerUser(userId);
    }

    /**
     * This method initialise singleton object
     */
    public static Auth with(Context context)
    {
        // Only the first call's context is kept.
        if (instance == null)
        {
            instance = new Auth(context);
        }
        return instance;
    }

    public void cleanedDbPerUser(String userId)
    {
        // Removing the id marks that user's data as cleaned, which hasCleanedDb then reports as
        // true.
        Set<String> set = getUsersIdToDeleteSet();
        set.remove(userId);
        putUsersIdToDelete(set);
    }

    public void clearEtags()
    {
        try
        {
            mPref.edit().remove(BriveDex.getETagKeySp("AUTHENTICATION_METHOD_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("CATALOGUE_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("CATALOGUE_FIRTS_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("CONTENT_STREAM_URL_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("DISCLAIMER_ACCEPTED_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("FORGET_PASSWORD_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("GETDATA_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("GETSTREAM_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("HISTORY_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("HOMESCREEN_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("GETLATEST_SCORMMAP_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("LOGIN_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("REGISTER_USER_CALL_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("RESET_PASSWORD_CALL_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("SUGGESTION_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("SYNC_SCORM_STATES_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("SYNC_TINCAN_STATES_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("TEST_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("USER_COMPLETION_STATUS_TAG")).commit();
            mPref.edit().remove(BriveDex.getETagKeySp("USER_PROFILE_TAG")).commit();
        }
        catch (Exception e)
        {
            // Any exception skips the remaining removals and is only logged.
            Logger.error("Auth", "Can not clean eTags: ", e);
        }
    }

    public String getAuthToken()
    {
        // Stays empty when no header is stored, as after logout stores an empty one.
        String authToken = "";
        String authHeader = getAuthHeader();
        if (!TextUtils.isEmpty(authHeader))
        {
            // Adding 7 skips BEARER and the space after it; the header is built by
            // getAuthHeader(token) as BEARER + " " + token.
            int beginIndex = authHeader.indexOf(BEARER) + 7; // skip past "Bearer "
            int endIndex = authHeader.length();
            // For example, "Bearer abc" gives "abc".
            authToken = authHeader.substring(beginIndex, endIndex);
        }
        return authToken;
    }

    @Override
    public OrganizationProfile getOrganisationProfile()
    {
        return getOrgProfile();
    }

    public OrganizationProfile getOrgProfile()
    {
        // Parsed from the per-user file only while logged in; once loaded, it stays cached in the
        // field.
        if (organizationProfile == null && loggedIn())
            organizationProfile = OrganizationProfile.parseJSON(
                    getProfilePref(getCurrentProfileId()).getString(
                    getStringPrefKey(R.string.pref_organisation_profile), ""));

        return organizationProfile;
    }

    public Profile getProfile()
    {
        if (currentProfile != null)
            return currentProfile;

        // Reloads from the per-user file of the stored profile id; without the logged flag it
        // returns null and caches nothing.
        if (loggedIn())
            currentProfile = Profile.fromJson(getProfilePref(getCurrentProfileId()).getString(
                    getStringPrefKey(R.string.pref_profile), ""));
        else
            return null;

        return currentProfile;
    }

    public SharedPreferences initDefSp(SharedPreferences pref)
    {
        // A null argument falls back to the context's default preferences.
        if (pref == null)
            mPref = PreferenceManager.getDefaultSharedPreferences(mContext);
        else
            mPref = pref;

        return mPref;
    }

    public boolean isTokenExpired()
    {
        // Without a profile or a positive expiry time, the token counts as valid.
        if(currentProfile != null && currentProfile.lastSyncTime > 0) {
            long now = System.currentTimeMillis();

            // clock is earlier than the last update => treat token as expired
            if(now < currentProfile.lastUpdateTime)
                return true;
            // Login at now=1000 with a timespan of 60 sets lastSyncTime to 61000, so the token is
            // expired from 61000 on.
            return now >= currentProfile.lastSyncTime;
        }
        return false;
    }

    public void logged(boolean value)
    {
        mPref.edit().putBoolean(getStringPrefKey(R.string.pref_user_logged), value).commit();
    }

    public boolean login(
        AuthBean authBean
    ) {
        if(authBean == null)
            return false;

        // An invalid bean skips the storing below but still reaches logged(false).
        boolean isLoggedIn = authBean.isAuthBeanValid();
        if(isLoggedIn)
        {
            // Both fields are required; the profile id also names the per-user file and keys the
            // login time.
            if (TextUtils.isEmpty(authBean.profile.userName) || TextUtils.isEmpty(authBean.profile.profileId))
            {
                Logger.warn("Auth", Auth.class, "profile needs to have an username  username :" +
                        authBean.profile.userName);
                logged(false);
                return false;
            }

            currentProfile = authBean.profile;
            clearEtags();

            long now = System.currentTimeMillis();
            // set the last sync timestamp according with profile
            currentProfile.lastSyncTime = now + TimeUtils.parseStringTimespan(currentProfile.authenticationValidityTimespan)*1000L;
            currentProfile.lastUpdateTime = now;
            // Runs before initUserSp and updateUserIdLoginTimestamp, so isNewUser compares against
            // earlier logins rather than this one.
            currentProfile.setAuthenticated(isNewUser());

            // Opens the per-user file that storeProfile writes to, so it must come first.
            initUserSp();

            storeCurrentProfileID(currentProfile.profileId);
            storeProfile();
            storeAuthHeader(Auth.getAuthHeader(authBean.token));

            // Recording the login time before checkMaxUsers makes the current user the newest, so
            // it sorts first and is kept.
            updateUserIdLoginTimestamp();

            checkMaxUsers();
        }

        logged(isLoggedIn);

        return isLoggedIn;
    }

    /**
     * The session side of a login response: stores the bean as login(AuthBean) does.
     */
    @Override
    public boolean validateAuthBean(AuthBean authBean, String userName, String calltag)
    {
        return login(authBean);
    }

    public void logout()
    {
        Intent intent = new Intent();
        intent.setAction(LOG_OUT_ACTION);
        // The broadcast goes out before any state is cleared.
        mContext.sendBroadcast(intent, null);

        Logger.debug("Auth", Auth.class, "logout");

        // Uses the stored current id, which logout leaves in place; both that user's login time
        // and per-user file are wiped.
        clearLoginTimeStamp(getCurrentProfileId());

        clearProfilePref(getCurrentProfileId());

        currentProfile = null;
        mUserSp = null;

        logged(false);

        // An empty header makes getAuthToken return an empty string.
        storeAuthHeader("");
    }

    public void setLastUserActivityTime(long time)
    {
        if (mUserSp == null)
            getUserSp();

        if (currentProfile != null && mUserSp != null)
        {
            currentProfile.lastUpdateTime = time;
            getUserSp();
            // Rewrites both the profile and the organisation profile JSON.
            storeProfile();
        }
    }

    public void setOrganisationProfile(OrganizationProfile organizationProfile)
    {
        // The field is updated even when logged out; only the stored copy requires a login.
        this.organizationProfile = organizationProfile;

        if(organizationProfile != null && loggedIn())
        {
            getUserSp();
            mUserSp.edit().putString(mContext.getString(R.string.pref_organisation_profile),
                    OrganizationProfile.toJson(organizationProfile)).commit();
        }
    }

    @Override
    public void sslCertificateError()
    {
        Intent intent = new Intent();
        intent.setAction(SSL_CERTIFICATE_ERROR);
        mContext.sendBroadcast(intent);
    }

    @Override
    public void unAuthenticated()
    {
        Logger.debug("Auth", Auth.class, "unauthenticated");

        logout();
        Intent intent = new Intent();
        intent.setAction(UNAUTHENTICATED);
        // Sent ordered after logout has cleared the session, so receivers see a logged-out state.
        mContext.sendOrderedBroadcast(intent, null);
    }

    @Override
    public void forbidden()
    {
    }

    public String getAuthHeader()
    {
        return mPref.getString(getStringPrefKey(R.string.pref_login_auth_header),"");
    }

    public boolean logged()
    {
        // Counts as logged in only with the stored flag set and a profile that has accepted the
        // disclaimer and needs no update.
        boolean logged = loggedIn();
        if (logged){
            Profile profile = getProfile();
            if (profile != null)
            {
                logged =  profile.isDisclaimerAccepted() && !profile.isProfileUpdateRequired();
            }
            else
                logged = false;
        }

        return logged;
    }

    /**
     *
     * @param idProfile
     * @return SharedPreferences of the user
     */
    private SharedPreferences getUserSp(String idProfile)
    {
        // The same file that getProfilePref and clearProfilePref use for that id.
        return mContext.getSharedPreferences(idProfile, Context.MODE_PRIVATE);
    }

    private void clearProfilePref(String uiId)
    {
        SharedPreferences pref = mContext.getSharedPreferences(uiId, Context.MODE_PRIVATE);
        pref.edit().clear().commit();
    }

    private String getCurrentProfileId()
    {
        return mPref.getString(getStringPrefKey(R.string.pref_current_logged_username_id), "");
    }

    private SharedPreferences getProfilePref(String userId)
    {
        return mContext.getSharedPreferences(userId, Context.MODE_PRIVATE);
    }

    private String getStringPrefKey(int id)
    {
        return mContext.getString(id);
    }

    private long getUserIdLoginTimestamp(String userId)
    {
        // Login times are stored under the bare user id; an absent entry gives 0, which sorts as
        // the oldest.
        return mPref.getLong(userId,  0);
    }

    private Set<String> getUsersIdSet()
    {
        // Returns a copy, since a set from getStringSet must not be changed in place; callers edit
        // the copy and write it back.
        return new HashSet<>(mPref.getStringSet(getStringPrefKey(R.string.pref_auth_users_userId), new HashSet<String>()));
    }

    private boolean loggedIn()
    {
        return mPref.getBoolean(getStringPrefKey(R.string.pref_user_logged), false);
    }

    private void putUsersIdToDelete(Set<String> userIdSet)
    {
        mPref.edit().putStringSet(getStringPrefKey(R.string.pref_user_to_delete), userIdSet).commit();
    }

    private void storeAuthHeader(String mAuthHeader)
    {
        mPref.edit().putString(getStringPrefKey(R.string.pref_login_auth_header), mAuthHeader).commit();
    }

    private void storeCurrentProfileID(String currentProfileID)
    {
        mPref.edit().putString(getStringPrefKey(R.string.pref_current_logged_username_id), currentProfileID).commit();
    }

    private void updateUserIdLoginTimestamp()
    {

        mPref.edit().putLong(currentProfile.profileId, Calendar.getInstance().getTimeInMillis()).commit();
    }

    protected void clearLoginTimeStamp(String userId)
    {
        mPref.edit().remove(userId).commit();
    }

    @Override
    public Boolean hasCleanedDb(String userId)
    {
        // True unless the id is still in the delete set that checkMaxUsers writes.
        return !getUsersIdToDeleteSet().contains(userId);
    }

    @Override
    public void setRememberMe(boolean rememberMe)
    {
        mPref.edit().putBoolean(getStringPrefKey(R.string.pref_remember_me), rememberMe).commit();
    }

    public Boolean getDataPrivacyFlag(String userName)
    {
       // Keyed by user name, not profile id; false when never stored.
       return mPref.getBoolean("user_dp_"+userName, false);
    }

    public int getPasswordExpiryDaysLeft()
    {
        // Returns 0 when no profile is loaded.
        return currentProfile!=null?currentProfile.passwordExpiryDaysLeft:0;
    }

    public Set<String> getUsersIdToDeleteSet()
    {
        return new HashSet<>(mPref.getStringSet(getStringPrefKey(R.string.pref_user_to_delete), new HashSet<String>()));
    }

    public boolean isPasswordExpired()
    {
        return currentProfile!=null && currentProfile.passwordExpired ;
    }

    public void storeDataPrivacyFlag(String userName, boolean disclaimerStatus)
    {
        mPref.edit().putBoolean("user_dp_"+userName, disclaimerStatus).commit();
    }
}

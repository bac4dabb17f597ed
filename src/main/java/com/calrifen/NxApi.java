package com.calrifen;

import com.calrifen.beans.AuthBean;
import com.calrifen.beans.AuthenticationMethod;
import com.calrifen.beans.Catalogue;
import com.calrifen.beans.Certificate;
import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.Profile;
import com.calrifen.beans.RecentHomeItem;
import com.calrifen.beans.RecommendedHomeItem;
import com.calrifen.beans.TitleStatus;
import com.calrifen.beans.UploadPhoto;
import com.calrifen.beans.extrafields.ExtraField;
import com.calrifen.beans.extrafields.RegistrationGroups;
import com.calrifen.beans.extrafields.UserExtraFields;
import com.calrifen.beans.menu.Menu;
import com.calrifen.beans.organization.OrganizationProfile;
import com.calrifen.beans.suggestionhistory.RubiconHistoryItem;
import com.calrifen.calls.NxCall;
import com.calrifen.sync.scorm.ScormSyncMaps;
import com.calrifen.sync.scorm.ScormSyncObj;
import com.calrifen.sync.tincan.TincanSyncObj;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Retrofit service for the Nx server. Paths without a leading slash resolve against the base URL,
 * which must end with "/".
 */
public interface NxApi {

    //url paths
    String USER = "user";
    String LRS = "lrs";
    String TITLELISTING = "titlelisting";
    String SUGGESTION = "suggestion";
    String STATESYNC = "statesync";

    String REPORT_COMPLETIONSTATUS_PATH = "report/completionstatus";
    String REPORT_CERTIFICATES_PATH = "report/certificates";
    /**
     * Two positional arguments, e.g. String.format(CERTIFICATES_DOCUMENT, "a", "b") gives
     * "report/certificates/a/b/document".
     */
    String CERTIFICATES_DOCUMENT = REPORT_CERTIFICATES_PATH + "/%1$s/%2$s/document";
    /**
     * One argument, e.g. "x" gives "nxfiles/imagesets/x/images/bestmatch".
     */
    String IMAGE_URL = "nxfiles/imagesets/%1$s/images/bestmatch";

    //header keys
    String IF_NONE_MATCH = "If-None-Match";
    /**
     * Used only where a call takes its own token. The other calls here send no explicit
     * Authorization header.
     */
    String AUTHORIZATION_HEADER_KEY = "Authorization";

    @GET
    @Streaming
    Call<InputStream> getData( @Url String url);

    /**
     * Returns a plain Call, which the NxCall adapter does not wrap, so a 304 reply must be checked
     * by the caller.
     */
    @GET
    @Streaming
    Call<InputStream> getData(@Url String url, @Header(IF_NONE_MATCH) String ifNoneMatch);

    /**
     * The map goes out as query parameters, not as a header, whatever its name. With encoded =
     * true, keys and values are sent exactly as given, so the caller must percent-encode them.
     */
    @GET
    NxCall<ContentUrlsObj> getStreams(@Url String url, @QueryMap(encoded = true) Map<String, String> authorization);

    @GET
    @Streaming
    Call<InputStream> getData(@Url String url, @QueryMap(encoded = true) Map<String, String> options);

    /**
     * Gets information for the tag names
     *
     * @param tagId the id of the tag to retrieve
     * @return String tag description
     */
    @GET("catalogue/Tags/{tagId}")
    NxCall<String> getTagDescription(@Path("tagId") String tagId);

    /**
     * Gets information for the title description
     *
     * @param titleId the id of the title to retrieve
     * @return String title description
     */
    @GET("catalogue/titles/{titleId}")
    NxCall<String> getTitleDescription(@Path("titleId") String titleId);

    /**
     * Gets Authentication method used by nx instance
     *
     * @param options the options for the authentication type
     * @return AuthenticationMethod
     */
    @GET("user/authenticate")
    NxCall<AuthenticationMethod> getAuthenticationType(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * Gets information for the user
     *
     */
    @GET("user/profile")
    NxCall<Profile> getUserProfile();

    /**
     * Gets History from Rubicon
     *
     */
    @GET("report/history/")
    NxCall<List<RubiconHistoryItem>> getRubiconHistoryTitles();

    /**
     * Get Xapi native syncing from LMS (Learning Management System)
     *
     * @param activityId the activity ID for the scorm title
     * @param actor      the unique user to sync
     * @param lrs        the lrs backend to sync
     * @param deviceType type of a device
     * @return State maps
     */
    @GET(STATESYNC + "/xapi/scorm")
    @Headers({"Content-Type: application/json"})
    NxCall<ScormSyncMaps> getLatestScormMap(@Query(value = "activityId", encoded = true) String activityId, @Query(value = "agent", encoded = true) String actor, @Query(value = "lrs", encoded = true) String lrs, @Query(value = "deviceType", encoded = true) String deviceType);

    /**
     * Syncs scorm map states
     * @param scormSyncObj the object to be synced
     */
    @POST(STATESYNC + "/xapi/scorm")
    @Headers({"Content-Type: application/json"})
    NxCall<ScormSyncObj> syncScormMapStates(@Body ScormSyncObj scormSyncObj);

    /**
     * Syncs a list of Xapi Tincan states with LMS
     * @param objToSync the object to be synced
     * @return the objToSync
     */
    @POST(STATESYNC + "/xapi/states")
    @Headers({"Content-Type: application/json"})
    NxCall<TincanSyncObj> syncTincanStates(@Body TincanSyncObj objToSync);

    /**
     * Logs the user in with basic authentication
     *
     * @return AuthBean
     */
    @POST(USER + "/basic-authentication")
    @Streaming
    NxCall<AuthBean> login(@Body JsonObject authRequest);

    /**
     * Requests a password reset for the user
     *
     * The answer carries no body; only its status code is read.
     */
    @GET(USER + "/reset-password")
    NxCall<Void> forgetPassword(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * Resend user activation email
     *
     * @return void
     */
    @POST(USER + "/user-activation")
    NxCall<Void> resendEmail(@Body JsonObject authRequest);

    /**
     * Resets the password of the user
     *
     * @return the response body
     */
    @POST(USER + "/reset-password")
    NxCall<ResponseBody> resetPassword(@Body JsonObject authRequest);

    /**
     * Call to save a disclaimer on server side
     *
     * @param disclaimerAccepted with true/false
     */
    @PUT(USER + "/profile/disclaimeraccepted")
    NxCall<Void> sendDisclaimerAccepted(@Body boolean disclaimerAccepted);

    /**
     * Gets a list of title suggestions for the given user
     *
     * @return An RecommendedHomeItem Object
     */
    @GET(SUGGESTION + "/suggestions")
    NxCall<RecommendedHomeItem> getTitleSuggestion(@Header(AUTHORIZATION_HEADER_KEY) String authorization, @QueryMap(encoded = true) Map<String, String> options);

    /**
     * Gets a list of user certificates
     */
    @GET(REPORT_CERTIFICATES_PATH)
    NxCall<ArrayList<Certificate>> getUserCertificates();


    /**
     * Gets a list of titles available for a user
     *
     * @param options is a map of parameters requiring titles paths
     * @return a Catalogue object of available titles
     */
    @GET("titlelisting/catalogue")
    NxCall<Catalogue> getTitles(@Header(IF_NONE_MATCH) String nxTag, @QueryMap(encoded = true) Map<String, String> options);


    /**
     * Gets a list of titles for the user history
     *
     * @param options is a map of parameters requiring titles paths
     * @return a RecentHomeItem object of the user history items
     */
    @GET("titlelisting/history")
    NxCall<RecentHomeItem> getTitlesHistory(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * Gets the home screen items for a user
     *
     * @return A list of home screen items
     */
    @GET("titlelisting/homescreen")
    NxCall<ArrayList<HomeScreenItem>> getHomeScreen(@Header(IF_NONE_MATCH) String nxTag);


    /**
     * Gets Menu Configuration
     *
     * @return Menu
     */
    @GET(USER + "/Menu")
    NxCall<Menu> getMenuConfiguration();

    /**
     * Gets digitalBrochure Token for Menu
     *
     * @return digitalBrochure Token
     */
    @GET(USER + "/Menu/digitalbrochure-token")
    NxCall<ResponseBody> getMenuDigitalBrochureToken();

    /**
     * Gets a list of user completion status for titles
     *
     * @return TitleStatus list
     */
    @GET(REPORT_COMPLETIONSTATUS_PATH)
    NxCall<ArrayList<TitleStatus>> getUserCompletionStatus();


    /**
     * Gets a list of user completion status for titles diff
     *
     * @return TitleStatus list
     */
    @GET(REPORT_COMPLETIONSTATUS_PATH+"/diff")
    NxCall<ArrayList<TitleStatus>> getUserCompletionStatusDiff(@Header(IF_NONE_MATCH)String tag);

    @Multipart
    @POST("nxfiles/profile-image")
    NxCall<UploadPhoto> uploadUserPhoto(@Part() MultipartBody.Part userSelfie);


    /**
     * Upload profile information on updates viz. Photo, etc
     */
    @PUT(USER + "/Profile/users")
    NxCall<Profile> updateProfile(@Body JsonObject authRequest);

    /**
     * update Profile Image for specific user
     */
    @PUT(USER + "/profile/photo-profile/{imageName}")
    NxCall<ResponseBody> putProfileImage(@Path("imageName") String imageName);

    /**
     * Delete Profile Image for specific user
     */
    @DELETE(USER + "/Profile/photo-profile")
    NxCall<ResponseBody> deleteProfileImage();

    /**
     * Same path as uploadUserPhoto. Only the HTTP method selects reading or deleting the file.
     */
    @GET("nxfiles/profile-image")
    NxCall<Void> getProfilePhoto();

    @DELETE("nxfiles/profile-image")
    NxCall<ResponseBody> deleteProfileImageFile();

    /**
     * Retrofit percent-encodes orgCode into a single path segment.
     */
    @POST("user/profile/users/selfregistration/{orgCode}")
    NxCall<ResponseBody> registerUser(@Path("orgCode") String orgCode,@Body JsonObject userDetails);

    @GET("user/ExtraField/listvalues")
    NxCall<ArrayList<ExtraField>> getExtraField(@QueryMap(encoded = true) Map<String, String> options);

    /**
     * The trailing slash is sent as written. The options must already be encoded.
     */
    @GET("user/ExtraField/")
    NxCall<ArrayList<UserExtraFields>> getExtraFields(@QueryMap(encoded = true) Map<String, String> options);

    @GET("user/Groups/registrationgroups/{orgCode}")
    NxCall<RegistrationGroups> getRegistrationGroups(@Path("orgCode") String orgCode);

    /**
     * The options are appended already encoded, next to the organizationCode path segment.
     */
    @GET("user/organisationprofiles/{organizationCode}")
    NxCall<OrganizationProfile> getOrganizationProfile(@Path("organizationCode") String organizationCode, @QueryMap(encoded = true) Map<String, String> options);

    /**
     * Sent as a raw request body, not as multipart like uploadUserPhoto.
     */
    @POST("nxfiles/file")
    NxCall<ResponseBody> uploadSpousePhoto(@Body RequestBody spouseFileBody);

}

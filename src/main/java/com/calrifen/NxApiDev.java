package com.calrifen;

import com.calrifen.beans.Catalogue;
import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.Profile;
import com.calrifen.beans.RecentHomeItem;
import com.calrifen.beans.RecommendedHomeItem;
import com.calrifen.calls.NxCall;
import com.calrifen.sync.scorm.ScormSyncMaps;
import com.calrifen.sync.scorm.ScormSyncObj;
import com.calrifen.sync.tincan.TincanSyncObj;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Variant where every call carries the Authorization header explicitly. Paths have no service
 * prefix ("catalogue", "history"), so the base URL must already point at the right service.
 */
public interface NxApiDev {

    /**
     * Retrofit leaves a header out when its value is null, so callers can pass null for an absent
     * token or tag.
     */
    String AUTHORIZATION_HEADER_KEY = "Authorization";
    String IF_NONE_MATCH = "If-None-Match";

    /**
     * Unlike NxApi.getData, the token travels as a header here, not in the query map.
     */
    @GET
    @Streaming
    Call<InputStream> getData(@Header(AUTHORIZATION_HEADER_KEY) String authKey, @Url String url, @QueryMap(encoded = true) Map<String, String> options);


    /**
     * Unlike NxApi.getStreams, the options map carries only query options; the token goes in the
     * header.
     */
    @GET
    NxCall<ContentUrlsObj> getStreams(@Header(AUTHORIZATION_HEADER_KEY) String authKey, @Url String url, @QueryMap(encoded = true) Map<String, String> options);


    /**
     * Get Xapi native syncing from LMS (Learning Management System)
     *
     * @param authKey    User unique auth key
     * @param titleId    the activity ID for the scorm title
     * @param actor      the unique user to sync
     * @param lrs        the lrs backend to sync
     * @param deviceType the type of device the app is running on
     * @return State maps
     */
    @GET("xapi/scorm")
    @Headers({"Content-Type: application/json"})
    NxCall<ScormSyncMaps> getLatestScormMap(@Header(AUTHORIZATION_HEADER_KEY) String authKey, @Query(value = "titleid", encoded = true) String titleId, @Query(value = "agent", encoded = true) String actor, @Query(value = "lrs", encoded = true) String lrs, @Query(value = "deviceType", encoded = true) String deviceType);

    /**
     * Syncs scorm map states
     *
     * @param authKey   User unique auth key
     * @param objToSync The object to sync
     * @return ScormSyncObj
     */
    @POST("xapi/scorm")
    @Headers({"Content-Type: application/json"})
    Call<ScormSyncObj> syncScormMapStates(@Header(AUTHORIZATION_HEADER_KEY) String authKey, @Body ScormSyncObj objToSync);

    /**
     * Syncs a list of Xapi Tincan states with LMS
     *
     * @param authKey   User unique auth key
     * @param objToSync The object to sync
     * @return TincanSyncObj
     */
    @POST("xapi/states")
    @Headers({"Content-Type: application/json"})
    NxCall<TincanSyncObj> syncTincanStates(@Header(AUTHORIZATION_HEADER_KEY) String authKey, @Body TincanSyncObj objToSync);

    /**
     * Gets information for the user
     *
     * @return Profile
     */
    @GET("profile")
    @Streaming
    NxCall<Profile> login(@Header(AUTHORIZATION_HEADER_KEY) String authKey);

    /**
     * Gets a list of title suggestions for the given user
     *
     * @param authKey  Authorization key to get the users suggestions
     * @param password the query options of the request
     * @return An RecommendedHomeItem Object
     */
    @GET("suggestions")
    NxCall<RecommendedHomeItem> getTitleSuggestion(@Header(AUTHORIZATION_HEADER_KEY) String authKey, @QueryMap(encoded = true) Map<String, String> password);


    /**
     * Gets a list of titles available for a user
     *
     * @param nxTag   the If-None-Match tag of the request
     * @param options is a map of parameters requiring titles paths
     * @return a Catalogue object of available titles
     */
    @GET("catalogue")
    NxCall<Catalogue> getTitles(@Header(IF_NONE_MATCH) String nxTag, @Header(AUTHORIZATION_HEADER_KEY) String authKey, @QueryMap(encoded = true) Map<String, String> options);


    /**
     * Gets a list of titles for the user history
     *
     * @param authKey Authorization key to get the users history
     * @return a RecentHomeItem object of the user history items
     */
    @GET("history")
    NxCall<RecentHomeItem> getTitlesHistory(@Header(AUTHORIZATION_HEADER_KEY) String authKey, @QueryMap(encoded = true) Map<String, String> options);

    /**
     * Gets the home screen items for a user
     * @param nxTag the If-None-Match tag of the request
     * @param authKey Authorization key for the users info
     * @return A list of home screen items
     */
    @GET("homescreen")
    NxCall<ArrayList<HomeScreenItem>> getHomeScreen(@Header(IF_NONE_MATCH) String nxTag, @Header(AUTHORIZATION_HEADER_KEY) String authKey);

}

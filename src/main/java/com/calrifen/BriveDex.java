/*
 * Wraps a REST backend for an Android app behind one object that callers usually get through
 * with(), and every public call builds a fresh Retrofit instance, runs one request and returns the
 * parsed body or a status. Each Retrofit instance gets the error-handling call adapter tied to the
 * shared Auth object, the base path from Urls, a response converter chosen per call and an OkHttp
 * client with logging, timeouts, an optional trust manager and an optional Authorization header.
 * ETags are kept in the static preferences under the call tag plus "ETag", so a later call can
 * send them back. Login and profile calls push a new AuthBean into Auth first and only then load
 * the menu and dropdown values, because that loading reads the profile just stored.
 */
package com.calrifen;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.calrifen.auth.Auth;
import com.calrifen.beans.AuthBean;
import com.calrifen.beans.AuthenticationMethod;
import com.calrifen.beans.Catalogue;
import com.calrifen.beans.Certificate;
import com.calrifen.beans.ContentUrlsObj;
import com.calrifen.beans.HomeScreenItem;
import com.calrifen.beans.Profile;
import com.calrifen.beans.RecentHomeItem;
import com.calrifen.beans.RecommendedHomeItem;
import com.calrifen.beans.ResponseResult;
import com.calrifen.beans.TitleStatus;
import com.calrifen.beans.UploadPhoto;
import com.calrifen.beans.extrafields.ExtraField;
import com.calrifen.beans.extrafields.RegistrationGroups;
import com.calrifen.beans.extrafields.ResponseExtraFields;
import com.calrifen.beans.extrafields.UserExtraFields;
import com.calrifen.beans.menu.Menu;
import com.calrifen.beans.organization.OrganizationProfile;
import com.calrifen.beans.suggestionhistory.PaginationValues;
import com.calrifen.beans.suggestionhistory.RubiconHistoryItem;
import com.calrifen.calls.NxBaseCallBack;
import com.calrifen.calls.NxCall;
import com.calrifen.calls.NxCallBack;
import com.calrifen.calls.NxResponse;
import com.calrifen.calls.annotations.CALLTAG;
import com.calrifen.converters.CatalogueTitleConverterFactory;
import com.calrifen.converters.ContentUrlsConverterFactory;
import com.calrifen.converters.ExtraFieldValuesConvertFactory;
import com.calrifen.converters.ExtraFieldsConvertFactory;
import com.calrifen.converters.HistoryResponseConverterFactory;
import com.calrifen.converters.HomeScreenConverterFactory;
import com.calrifen.converters.InputStreamBodyResponseConverterFactory;
import com.calrifen.converters.RegistrationGroupsConvertFactory;
import com.calrifen.converters.RubiconHistoryConverterFactory;
import com.calrifen.converters.SuggestionTitleConverterFactory;
import com.calrifen.converters.TitleDescriptionConverterFactory;
import com.calrifen.sync.scorm.ScormSyncMaps;
import com.calrifen.sync.scorm.ScormSyncObj;
import com.calrifen.sync.tincan.TincanSyncObj;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.logging.HttpLoggingInterceptor;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import logging.Logger;

public class BriveDex
{

	/**
	 * Both keys go to NxTrustManager for every secure client. When this first key is empty,
	 * createSSlSocketFactory returns null and the client keeps OkHttp's default socket factory.
	 */
	private             String       certPublicKey;
	private final       String       secondCertPublicKey;
	/**
	 * Each tag is also a preferences key prefix: getETagKeySp appends "ETag", so LOGIN_CALL_TAG
	 * maps to the key "LOGIN_TAGETag". The same strings are passed to executeSpListener,
	 * setSpResponseCodeCatalogue and the callback-based execute overloads.
	 */
	@CALLTAG
	public static final String       LOGIN_CALL_TAG                = "LOGIN_TAG";
	@CALLTAG
	public static final String       CATALOGUE_CALL_TAG            = "CATALOGUE_TAG";
	/**
	 * getCatalogueFirstLaunch reads its ETag under this tag, while saveEtagCatalogue stores every
	 * catalogue ETag under CATALOGUE_CALL_TAG.
	 */
	@CALLTAG
	public static final String       CATALOGUE_FIRST_CALL_TAG      = "CATALOGUE_FIRTS_TAG";
	@CALLTAG
	public static final String       TITLEs_STATUS_CALL_TAG        = "USER_COMPLETION_STATUS_TAG";
	@CALLTAG
	public static final String       TEST_CALL_TAG                 = "TEST_TAG";
	@CALLTAG
	public static final String       HOME_SCREEN_CALL_TAG          = "HOMESCREEN_TAG";
	@CALLTAG
	public static final String       HISTORY_CALL_TAG              = "HISTORY_TAG";
	@CALLTAG
	public static final String       SUGGESTION_CALL_TAG           = "SUGGESTION_TAG";
	@CALLTAG
	public static final String       GETDATA_CALL_TAG              = "GETDATA_TAG";
	@CALLTAG
	public static final String       CONTENT_URLS_CALL_TAG         = "CONTENT_STREAM_URL_TAG";
	@CALLTAG
	public static final String       GETSTREAM_CALLTAG             = "GETSTREAM_TAG";
	@CALLTAG
	public static final String       LATEST_SCORMMAP_CALL_TAG      = "GETLATEST_SCORMMAP_TAG";
	@CALLTAG
	public static final String       SYNCSCORM_STATES_CALL_TAG     = "SYNC_SCORM_STATES_TAG";
	@CALLTAG
	public static final String       SYNCTINCAN_STATES_CALL_TAG    = "SYNC_TINCAN_STATES_TAG";
	@CALLTAG
	public static final String       RESEND_EMAIL_CALL_TAG         = "RESEND_EMAIL_TAG";
	@CALLTAG
	public static final String       REGISTER_USER_CALL_TAG        = "REGISTER_USER_CALL_TAG";
	/**
	 * Used as the builder tag for extra fields, registration groups, the menu and profile updates.
	 * getBasePath ignores the tag, so this choice does not change the target host.
	 */
	public static final String       UPDATE_USER_CALL_TAG          = "UPDATE_USER_CALL_TAG";
	@CALLTAG
	public static final String       UPLOAD_PROFILE_IMAGE_TAG      = "UPLOAD_PROFILE_IMAGE_TAG";
	@CALLTAG
	public static final String       USER_PROFILE_TAG              = "USER_PROFILE_TAG";
	@CALLTAG
	public static final String       FORGET_PASSWORD_CALL_TAG      = "FORGET_PASSWORD_TAG";
	@CALLTAG
	public static final String       DISCLAIMER_ACCEPTED_TAG       = "DISCLAIMER_ACCEPTED_TAG";
	@CALLTAG
	public static final String       USER_PROFILE_PHOTO_TAG        = "USER_PROFILE_PHOTO_TAG";
	@CALLTAG
	public static final String       UPDATE_IMAGE_NAME_TAG         = "UPDATE_IMAGE_NAME_TAG";
    @CALLTAG
    public static final String       AUTHENTICATION_METHOD_TAG         = "AUTHENTICATION_METHOD_TAG";

	@CALLTAG
	public static final String RESET_PASSWORD_CALL_TAG = "RESET_PASSWORD_CALL_TAG";

	public static final String    NX_CLIENT             = "BriveDex";
	/**
	 * Header name matched case-insensitively in saveETagValueFromResponse, and also the suffix of
	 * every ETag preference key.
	 */
	public static final String    ETAG                  = "ETag";
	/**
	 * Returned by saveETagValueFromResponse when the response carries no ETag header. In that case
	 * nothing is written, so the stored value from an earlier call survives.
	 */
	public static final String    DUMMY_ETAG            = "DUMMY_ETAG";
	public static final int       SUGGESTIONS_LIMIT     = 100;
	public static final int       TOO_MANY_REQUESTS     = 429;
	static final        boolean   DEBUG                 = false;
	/**
	 * Holds the logged-in profile and token. It is handed to every error-handling adapter and
	 * checked on each request by the Authorization interceptor.
	 */
	private final       Auth      mAuth;
	/**
	 * Loaded once in the constructor. getNxBasePath supplies the base URL of every builder and the
	 * prefix of the image and certificate URLs built by hand.
	 */
	public final        Urls      urls;
	/**
	 * Static, so PreferencesStorageManager can read pagination values through it without an
	 * instance.
	 */
	public static       Context   mContext;
	private             ConnectivityManager mConnectivity;
	/**
	 * Static store for ETags and for the response codes written by the adapter. The static ETag
	 * helpers dereference it directly, so a constructor must have run before any of them is
	 * called.
	 */
	public static       SharedPreferences mPref;
	private static BriveDex instance;
	/**
	 * Replacement text used when the weak-validator prefix is stripped from an ETag.
	 */
	private static final String PORTEMPTY = "";


	/**
	 * The instance is created only on the first call. Later calls return it unchanged and ignore
	 * every argument, including a different context, preferences object or key pair.
	 */
	public static BriveDex with(Context mContext, SharedPreferences mPref, boolean testBaseConf
            , String certPublicKey1, String certPublicKey2)
	{
		if (instance == null)
			instance = new BriveDex(mContext, mPref, testBaseConf, certPublicKey1, certPublicKey2);
		return instance;
	}

    /**
     * Unlike with(), this sets the organisation profile on every call, so it can switch the org of
     * an instance that already exists.
     */
    public static BriveDex withOrgProfile(Context mContext, SharedPreferences mPref, boolean testBaseConf
            , String certPublicKey1, String certPublicKey2, OrganizationProfile organizationProfile)
    {
        if (instance == null)
            instance = new BriveDex(mContext, mPref, testBaseConf, certPublicKey1, certPublicKey2);

        instance.mAuth.setOrganisationProfile(organizationProfile);
        return instance;
    }

	public BriveDex(Context mContext, SharedPreferences mPref, boolean testBaseConf
            , String certPublicKey1, String certPublicKey2)
	{
		// mContext and mPref are static. Creating a second BriveDex through this public
		// constructor replaces them for every instance and for the static ETag helpers.
		BriveDex.mContext = mContext;
		// Auth is created before the preferences are chosen, so it works from the context alone.
		mAuth = Auth.with(mContext);
		// testBaseConf is consumed only by Urls, which decides the base path that all requests
		// use.
		urls = new Urls(testBaseConf).load(mContext);

		// A null preferences argument falls back to the app's default shared preferences, so mPref
		// is never left null after construction.
		BriveDex.mPref = mPref == null ? PreferenceManager.getDefaultSharedPreferences(BriveDex.mContext) : mPref;
		// Kept for isConnectionAvailable, whose result is passed to executeSpListener by the home
		// screen and catalogue calls.
		mConnectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.certPublicKey = certPublicKey1;
		this.secondCertPublicKey = certPublicKey2;
	}

	/**
	 * Returns the call without running it, so the two login overloads can choose between callback
	 * execution and a plain execute. BASIC logging writes only the request and response lines,
	 * which keeps the credential body out of the log.
	 */
	private NxCall<AuthBean> getLoginNxCall(String strUser, String strPassword, String organizationCode)
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, BriveDex.LOGIN_CALL_TAG).addConverterFactory(GsonConverterFactory.create());
		NxApi nxApi = builder.build().create(NxApi.class);
		NxCall<AuthBean> authCall = nxApi.login(Auth.getAuthBody(strUser, strPassword, organizationCode));

		return authCall;
	}

	/**
	 * Sends the organisation code and return URL as query parameters and waits for the result.
	 * Retrofit leaves body() null for a non-success status, so a rejected request yields null,
	 * while a network failure throws IOException.
	 */
	public AuthenticationMethod getAuthenticationMethod(String mOrgCode, String redirectUrl) throws IOException{
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("organizationCode", mOrgCode);
        queryMap.put("returnUrl", redirectUrl);

        Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, AUTHENTICATION_METHOD_TAG).addConverterFactory(GsonConverterFactory.create());
        NxApi nxApi = builder.build().create(NxApi.class);
        NxCall<AuthenticationMethod> AuthenticationMethodCall = nxApi.getAuthenticationType(queryMap);

        return AuthenticationMethodCall.execute().body();
    }

	/**
	 * The organisation code is passed to the NxApi method as its own argument; only returnUrl goes
	 * into the query map.
	 */
	public OrganizationProfile getOrganizationProfile(String organizationCode, String redirectUrl) throws IOException{
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("returnUrl", redirectUrl);

        Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, AUTHENTICATION_METHOD_TAG).addConverterFactory(GsonConverterFactory.create());
        NxApi nxApi = builder.build().create(NxApi.class);
        NxCall<OrganizationProfile> call = nxApi.getOrganizationProfile(organizationCode, queryMap);

        return call.execute().body();
    }

	/**
	 * Conditional fetch: the stored ETag, which may be null, is sent with the request. The
	 * executeSpListener path is given the preferences, the tag and the current connectivity.
	 */
	public ArrayList<HomeScreenItem> getHomeScreen()
	{
		String etag = getETagValueForCalltag(HOME_SCREEN_CALL_TAG);
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, HOME_SCREEN_CALL_TAG);
		NxCall<ArrayList<HomeScreenItem>> call = builder.addConverterFactory(HomeScreenConverterFactory.create()).build().create(NxApi.class)
				.getHomeScreen(etag);
		NxResponse bodyResponse = call.executeSpListener(mPref, HOME_SCREEN_CALL_TAG, isConnectionAvailable());
		// executeSpListener can return null, and this method then returns null without touching
		// the stored ETag.
		if (bodyResponse == null)
		{
			Log.d(NX_CLIENT, "homeScreenCall is null");
			return null;
		}
		ArrayList<HomeScreenItem> homeScreen = (ArrayList<HomeScreenItem>) bodyResponse.body;
		// The new ETag is saved only when a body was parsed, so an empty reply leaves the previous
		// ETag in place for the next request.
		if (homeScreen != null)
		{
			String eTag = saveETagValueFromResponse(HOME_SCREEN_CALL_TAG, bodyResponse.response.raw());
			Log.d(NX_CLIENT, "getHomeScreen " + homeScreen.size() + " - eTag: " + eTag);
		}
		return homeScreen;
	}

	/**
	 * No ETag and no paging are sent here, unlike getTitlesHistory.
	 */
	public List<RubiconHistoryItem> getRubiconHistoryTitles() throws IOException
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, HISTORY_CALL_TAG);
		NxCall<List<RubiconHistoryItem>> call = builder.addConverterFactory(RubiconHistoryConverterFactory.create()).build().create(NxApi.class)
				.getRubiconHistoryTitles();
		return call.execute().body();
	}

	/**
	 * Paging comes from the stored history values. For example, a stored offset of 20 and limit of
	 * 10 give offset 30 and limit 10 when getMore is true, and offset 0 and limit 10 otherwise.
	 */
	public RecentHomeItem getTitlesHistory(boolean getMore) throws IOException
	{
		PaginationValues paginationValues = PreferencesStorageManager.getHistoryPaginationValues(mContext);
		String etagValue = PreferencesStorageManager.withSp(mPref).getETagInEtagMap("history_etag");
		int offset = 0;
		if (getMore)
			offset = paginationValues.getOffset() + paginationValues.getLimit();
		int limit = paginationValues.getLimit();
		return getTitlesHistory(offset, limit, etagValue);
	}


	/**
	 * Paging parameters go in only as a pair. With offset 0 and limit 10 both are sent; with limit
	 * 0 or a negative offset neither is. A non-empty ETag travels as the "id" query parameter
	 * rather than as a header.
	 */
	private static Map<String, String> createQueryMapForHS(int offset, int limit, String etag)
	{
		Map<String, String> queryMap = new HashMap<>();
		if (offset >= 0 && limit > 0)
		{
			queryMap.put("limit", Integer.toString(limit));
			queryMap.put("offset", Integer.toString(offset));
		}
		if (!TextUtils.isEmpty(etag))
			queryMap.put("id", etag);
		return queryMap;
	}

    public RecentHomeItem getTitlesHistory(int offset, int limit, String eTag) throws IOException
    {
        // fullUrl is only logged. The request path is relative to the base URL configured in
        // getBuilder.
        String fullUrl = urls.getNxBasePath();
        Map<String, String> queryMap = createQueryMapForHS(offset, limit, eTag);
        Log.d(NX_CLIENT, "getTitlesHistory url: url:" + fullUrl + " query map = " + queryMap.toString());
        Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, HISTORY_CALL_TAG);
        NxCall<RecentHomeItem> call = builder.addConverterFactory(HistoryResponseConverterFactory.create()).build().create(NxApi.class)
                .getTitlesHistory(queryMap);
        return (RecentHomeItem) call.execute().body();
    }

	/**
	 * Reads the same history pagination values as getTitlesHistory, so both lists page with one
	 * offset and limit. Only the ETag entry differs ("suggestions_etag").
	 */
	public RecommendedHomeItem getTitleSuggestions(boolean getMore) throws IOException
	{
		PaginationValues paginationValues = PreferencesStorageManager.getHistoryPaginationValues(mContext);
		String etagValue = PreferencesStorageManager.withSp(mPref).getETagInEtagMap("suggestions_etag");
		int offset = 0;
		if (getMore)
			offset = paginationValues.getOffset() + paginationValues.getLimit();
		int limit = paginationValues.getLimit();
		return getTitleSuggestions(offset, limit, etagValue);
	}

	public RecommendedHomeItem getTitleSuggestions(int offset, int limit, String etag) throws IOException
	{
		String baseUrl = urls.getNxBasePath();
		Map<String, String> queryMap = createQueryMapForHS(offset, limit, etag);
		Log.d(NX_CLIENT, "getTitleSuggestions baseUrl: url:" + baseUrl + " query map = " + queryMap.toString());
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, SUGGESTION_CALL_TAG);
		NxCall<RecommendedHomeItem> call = builder.addConverterFactory(SuggestionTitleConverterFactory.create()).build().create(NxApi.class)
				.getTitleSuggestion(mAuth.getAuthHeader(), queryMap);
		return (RecommendedHomeItem) call.execute().body();
	}

	/**
	 * Fetches an arbitrary URL as a stream and returns the whole Response, so the caller sees the
	 * status and headers. A null queryMap switches to the overload that takes the single filter
	 * string instead.
	 */
	public Response<InputStream> getData(String url, Map<String, String> queryMap, String filter) throws IOException
	{
		String fullUrl = url;
		Log.d(NX_CLIENT, "getData fullUrl: url:" + fullUrl + " query map = " + queryMap);
		// Hosts other than the backend get a client with secure false, which means no custom trust
		// manager and no Authorization interceptor, so the auth header is not sent to them.
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.HEADERS, GETDATA_CALL_TAG, !isExternalUrl(url));
		NxApi nxApi = builder.addConverterFactory(InputStreamBodyResponseConverterFactory.create()).build().create(NxApi.class);
		if (queryMap == null)
			return nxApi.getData(fullUrl, filter).execute();
		return nxApi.getData(fullUrl, queryMap).execute();
	}

	/**
	 * Compares URL authorities, which are the host plus any explicit port, so the backend host on
	 * a different port counts as external. A malformed URL lands in the catch and returns false,
	 * so it is treated as the backend and gets the secure client.
	 */
	private boolean isExternalUrl(String path)
	{
		boolean isExternal = false;
		try
		{
			isExternal = !TextUtils.equals(new URL(path).getAuthority(), new URL(urls.getNxBasePath()).getAuthority());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return isExternal;
	}

	/**
	 * data must be non-null because it is logged with toString(). The call runs through the
	 * callback-based execute under CONTENT_URLS_CALL_TAG, and a null response returns null.
	 */
	public ContentUrlsObj getResourceUrl(NxBaseCallBack callback, String url, Map<String, String> data)
	{
		String fullUrl = url;
		Log.d(NX_CLIENT, "getResourceUrl url: " + fullUrl + " query map = " + data.toString());
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, GETSTREAM_CALLTAG);
		NxCall<ContentUrlsObj> call = builder.addConverterFactory(ContentUrlsConverterFactory.create()).build().create(NxApi.class)
				.getStreams(fullUrl, data);
		Response<ContentUrlsObj> response = call.execute(callback, CONTENT_URLS_CALL_TAG);
		if (response == null)
			return null;
		// A 503 records code 17 under the home screen tag through the adapter. The body is still
		// returned, and Retrofit leaves it null for a non-success status.
		if (response.code() == 503)
			NxErrorHandlingCallAdapter.setSpResponseCodeCatalogue(mPref, HOME_SCREEN_CALL_TAG, 17);
		return response.body();
	}

	/**
	 * The multipart body is built by BriveDexUtilsKt. An IOException is logged and null is
	 * returned, and so is a non-success status, since body() is null then.
	 */
	public UploadPhoto getUploadUserPhoto(File photo)
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.HEADERS, UPLOAD_PROFILE_IMAGE_TAG);
		Retrofit retrofit = builder.addConverterFactory(GsonConverterFactory.create()).build();
		NxApi nxApi = retrofit.create(NxApi.class);
		UploadPhoto uploadPhoto = null;
		try
		{
			NxCall<UploadPhoto> call = nxApi.uploadUserPhoto(BriveDexUtilsKt.createPhotoUploadBody(photo));
			Response<UploadPhoto> response = call.execute();
			uploadPhoto = response.body();
		}
		catch (IOException e)
		{
			Log.d("first launch", e.getMessage());
		}
		return uploadPhoto;
	}

	public ScormSyncMaps getLatestScormMap(NxBaseCallBack callback, String scormMapId, String registrationId)
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, LATEST_SCORMMAP_CALL_TAG);
		Retrofit retrofit = builder.addConverterFactory(GsonConverterFactory.create()).build();
		NxApi nxApi = retrofit.create(NxApi.class);
		// The LRS endpoint from Urls and the literal "mobile" are sent along with the map and
		// registration ids.
		NxCall<ScormSyncMaps> call = nxApi.getLatestScormMap(scormMapId, registrationId, urls.getLrsEndPointUrl(), "mobile");
		Response<ScormSyncMaps> response = call.execute(callback, LATEST_SCORMMAP_CALL_TAG);
		if (response == null)
			return null;
		else
			return response.body();
	}

	/**
	 * Same request as the overload above, but timelete becomes the connect, read and write timeout
	 * in seconds. A value of zero or less skips the timeout setup in getClient and leaves OkHttp's
	 * defaults.
	 */
	public ScormSyncMaps getLatestScormMap(NxBaseCallBack callback, String scormMapId, String registrationId, long timelete)
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, timelete, LATEST_SCORMMAP_CALL_TAG);
		Retrofit retrofit = builder.addConverterFactory(GsonConverterFactory.create()).build();
		NxApi nxApi = retrofit.create(NxApi.class);
		NxCall<ScormSyncMaps> call = nxApi.getLatestScormMap(scormMapId, registrationId, urls.getLrsEndPointUrl(), "mobile");
		Response<ScormSyncMaps> response = call.execute(callback, LATEST_SCORMMAP_CALL_TAG);
		if (response == null)
			return null;
		else
			return response.body();
	}

	public ScormSyncObj syncScormStates(ScormSyncObj scormSyncObj) throws IOException
	{
		// 25 reaches getClient as connTimeout in seconds, the parameter other calls set to 30.
		Gson mapper = (new GsonBuilder()).excludeFieldsWithoutExposeAnnotation().create();
		// excludeFieldsWithoutExposeAnnotation makes this Gson read and write only fields marked
		// @Expose, both in the sent ScormSyncObj and in the parsed reply.
		NxCall<ScormSyncObj> call = getBuilder(HttpLoggingInterceptor.Level.BODY, 25L, SYNCSCORM_STATES_CALL_TAG)
				.addConverterFactory(GsonConverterFactory.create(mapper)).build().create(NxApi.class)
				.syncScormMapStates(scormSyncObj);
		return call.execute().body();
	}

	/**
	 * Uses a default Gson, so every non-transient field of TincanSyncObj is serialised.
	 */
	public TincanSyncObj syncTincanStates(TincanSyncObj tincanSyncObj) throws IOException
	{
		NxCall<TincanSyncObj> call = getBuilder(HttpLoggingInterceptor.Level.BASIC, SYNCTINCAN_STATES_CALL_TAG)
				.addConverterFactory(GsonConverterFactory.create()).build().create(NxApi.class)
				.syncTincanStates(tincanSyncObj);
		return call.execute().body();
	}

	/**
	 * Sends the stored ETag so the server can answer with changes only, and saves the new ETag
	 * when a list comes back.
	 */
	public ArrayList<TitleStatus> getTitlesStatusDiff() throws IOException
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, TITLEs_STATUS_CALL_TAG);
		String etag = getETagValueForCalltag(TITLEs_STATUS_CALL_TAG);
		NxCall<ArrayList<TitleStatus>> call = builder
				.addConverterFactory(GsonConverterFactory.create())
				.build().create(NxApi.class).getUserCompletionStatusDiff(etag);
		Response<ArrayList<TitleStatus>> response = call.execute();

		ArrayList<TitleStatus> list = response.body();
		if (list != null)
		{
			String eTag = saveETagValueFromResponse(TITLEs_STATUS_CALL_TAG, response.raw());
			Log.d(NX_CLIENT, "getTitlesStatus" + list.size() + " - eTag: " + eTag);
		}
		return list;
	}

	/**
	 * Sends no ETag but still stores the one it receives under the same tag, so a later
	 * getTitlesStatusDiff starts from this full fetch.
	 */
	public ArrayList<TitleStatus> getTitlesStatus() throws IOException
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, TITLEs_STATUS_CALL_TAG);
		NxCall<ArrayList<TitleStatus>> call = builder
				.addConverterFactory(GsonConverterFactory.create())
				.build().create(NxApi.class).getUserCompletionStatus();
		Response<ArrayList<TitleStatus>> response = call.execute();

		ArrayList<TitleStatus> list = response.body();
		if (list != null)
		{
			String eTag = saveETagValueFromResponse(TITLEs_STATUS_CALL_TAG, response.raw());
			Log.d(NX_CLIENT, "getTitlesStatus" + list.size() + " - eTag: " + eTag);
		}
		return list;
	}

	/**
	 * Reuses the title status tag for its builder. Since getBasePath ignores tags, this affects
	 * only the tag name, not the target URL.
	 */
	public ArrayList<Certificate> getUserCertificates() throws IOException
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, TITLEs_STATUS_CALL_TAG);
		NxCall<ArrayList<Certificate>> call = builder
				.addConverterFactory(GsonConverterFactory.create())
				.build().create(NxApi.class).getUserCertificates();
		Response<ArrayList<Certificate>> response = call.execute();
		ArrayList<Certificate> list = response.body();
		if (list != null)
		{
			Log.d(NX_CLIENT, "getUserCertificates" + list.size());
		}
		return list;
	}

	/**
	 * Returns null for an empty certificate id. Otherwise the URL is built from the base path, the
	 * current profile's organisation code and the certificate id, which requires a logged-in
	 * profile.
	 */
	public String getCertificateUrl(String certificateId, String titleId)
	{
		String certificateUrl = null;
		if (!TextUtils.isEmpty(certificateId))
		{
			certificateUrl = urls.getNxBasePath() + String.format("report/certificates/%1$s/%2$s/document", mAuth.currentProfile.organisationCode, certificateId);
		}
		return certificateUrl;
	}

	/**
	 * Runs only with a logged-in profile. The menu is fetched and stored on every call, while
	 * dropdown values are fetched only when the profile reports that an update is required.
	 */
	public void loadExtraFieldIfNeeded(String orgCode)
	{
		if (mAuth != null && mAuth.currentProfile != null)
		{
			Menu menu = getMenuConfiguration();
			mAuth.currentProfile.setMenu(menu);
			if (mAuth.currentProfile.isProfileUpdateRequired())
				loadExtraField(mAuth.currentProfile.getUserExtraFields(), orgCode);
		}
	}

	public void login(String strUser, String strPassword, NxCallBack callback, String organizationCode)
	{
		NxCall<AuthBean> call = getLoginNxCall(strUser, strPassword, organizationCode);
		Response<AuthBean> response = call.execute(callback, LOGIN_CALL_TAG);
		// A failed call yields a null response, and Auth.login then receives null. The extra-field
		// step that follows reads Auth, so it must run after this line.
		mAuth.login(response == null ? null : response.body());
		loadExtraFieldIfNeeded(mAuth.getOrgProfile().getOrgCode());
	}

	public Profile login(String strUser, String password, String organizationCode) throws IOException
	{
		// Throws on network failure, unlike the callback overload. The profile from the response
		// is returned, or null when the body is missing.
		Response<AuthBean> response = getLoginNxCall(strUser, password, organizationCode).execute();
		AuthBean authBean = response == null ? null : response.body();
		mAuth.login(authBean);
		loadExtraFieldIfNeeded(mAuth.getOrgProfile().getOrgCode());
		return authBean == null ? null : authBean.profile;
	}

	public void getUserProfile(String token, NxCallBack callback, String sessionToken)
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, USER_PROFILE_TAG);
		// This client carries the given token as its Authorization fallback. Setting it through
		// client() on the builder below replaces the default client created in getBuilder.
		OkHttpClient client = getClient(HttpLoggingInterceptor.Level.BODY, 30, Auth.getAuthHeader(token), true);
		Retrofit retrofitProfile = builder.addConverterFactory(GsonConverterFactory.create()).client(client).build();
		NxApi nxApiProfile = retrofitProfile.create(NxApi.class);
		NxCall<Profile> profileCall = nxApiProfile.getUserProfile();
		Response<Profile> profileResponse = profileCall.execute(callback, USER_PROFILE_TAG);
		AuthBean authBean = null;
		// The AuthBean is built only when the profile response exists. Otherwise Auth.login gets
		// null. A non-null sessionToken is copied onto the fetched profile before it is stored.
		if (profileResponse != null)
		{
			authBean = new AuthBean();
			authBean.token = token;
			authBean.profile = profileResponse.body();
			if (sessionToken != null && authBean.profile != null)
				authBean.profile.sessionToken = sessionToken;
		}
		mAuth.login(authBean);
		loadExtraFieldIfNeeded(mAuth.getOrgProfile().getOrgCode());
	}

	/**
	 * Only fields whose type is "dropdown", compared case-insensitively, get their values fetched,
	 * with one request per field. A null list from the server leaves that field unchanged, while
	 * the empty list returned after an exception replaces its values.
	 */
	private void loadExtraField(ArrayList<UserExtraFields> extraFields, String orgId)
	{
		if (extraFields == null)
			return;
		for (UserExtraFields userExtraFields : extraFields)
			if (userExtraFields.getType().equalsIgnoreCase("dropdown"))
			{
				ArrayList<ExtraField> exList = getExtraField(String.valueOf(userExtraFields.getId()), orgId);
				if (exList == null)
					continue;
				userExtraFields.setExtraFields(exList);
			}
	}

	/**
	 * Explicitly sets a secure client with a 30-second timeout, replacing the builder's default.
	 * Any exception returns an empty list rather than null.
	 */
	private ArrayList<ExtraField> getExtraField(String exFieldId, String organizationCode)
	{
		Log.d("BriveDex", "getExtraField id: " + exFieldId);
		try
		{
			Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, UPDATE_USER_CALL_TAG);
			Retrofit retrofit = builder
					.addConverterFactory(ExtraFieldValuesConvertFactory.create())
					.client(getClient(HttpLoggingInterceptor.Level.BODY))
					.build();
			NxApi nxApi = retrofit.create(NxApi.class);
			Map<String, String> queryMap = new HashMap<>();
			queryMap.put("organizationCode", organizationCode);
			queryMap.put("extrafieldId", exFieldId);
			NxCall<ArrayList<ExtraField>> extraFieldCall = nxApi.getExtraField(queryMap);
			return extraFieldCall.execute().body();
		}
		catch (Exception e) {
			Logger.error(NX_CLIENT, "getExtraField : " + exFieldId + "; error: ", e);
			return new ArrayList<>();
		}
	}

	public Boolean uploadSpousePhoto(File photo)
	{
		Retrofit.Builder builder1 = getBuilder(HttpLoggingInterceptor.Level.BASIC, UPLOAD_PROFILE_IMAGE_TAG);
		Retrofit retrofit1 = builder1.addConverterFactory(GsonConverterFactory.create()).build();
		NxApi nxApi1 = retrofit1.create(NxApi.class);
		// The MIME type is derived from the file extension. When Android has no mapping, "image/"
		// plus the extension is used, so "a.heic" becomes "image/heic".
		String extension = MimeTypeMap.getFileExtensionFromUrl(photo.toString());
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		RequestBody progressBody = RequestBody.create(MediaType.parse(mimeType != null ? mimeType : "image/" + extension), photo);
		MultipartBody.Builder builder = new MultipartBody.Builder().addFormDataPart("file", photo.getName(), progressBody);

		MultipartBody multipartBody = builder.build();

		try
		{
			// Any 2xx status counts as success, and an IOException returns false.
			return nxApi1.uploadSpousePhoto(multipartBody).execute().isSuccessful();
		}
		catch (IOException e)
		{
			Log.d("uploadSpousePhoto", e.getMessage());
			return false;
		}
	}

	public Catalogue getCatalogueFirstLaunch(boolean clearCache)
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, CATALOGUE_FIRST_CALL_TAG);
		NxApi nxApi = builder
				.addConverterFactory(CatalogueTitleConverterFactory.create()).build()
				.create(NxApi.class)
		;
		Map<String, String> queryMap = new HashMap<>();
		// "device=all" asks for titles for every device type, and the stored first-launch ETag
		// goes out with the request.
		queryMap.put("device", "all");
		Response<Catalogue> response = null;
		Catalogue catalogue = null;
		try
		{
			response = nxApi.getTitles(getETagValueForCalltag(CATALOGUE_FIRST_CALL_TAG), queryMap).execute();
			// A 404 without clearCache removes the preference entry named by CATALOGUE_CALL_TAG
			// itself (not its ETag key) and records code 15. Any other non-200 status, including a
			// 404 with clearCache, records 16.
			if (!clearCache && response.code() == 404)
			{
				mPref.edit().remove(CATALOGUE_CALL_TAG).commit();
				NxErrorHandlingCallAdapter.setSpResponseCodeCatalogue(mPref, CATALOGUE_FIRST_CALL_TAG, 15);
			}
			else if (response.code() != 200)
			{
				NxErrorHandlingCallAdapter.setSpResponseCodeCatalogue(mPref, CATALOGUE_FIRST_CALL_TAG, 16);
			}
			// Retrofit leaves body() null for non-success statuses, so saveEtagCatalogue then
			// skips the save and the method returns null.
			catalogue = response.body();
		}
		catch (IOException e)
		{
			Log.d("first launch", e.getMessage());
			return null;
		}
		saveEtagCatalogue(response, catalogue);
		return catalogue;
	}

	public Catalogue getCatalogueTitlesSp()
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, CATALOGUE_CALL_TAG);
		NxApi nxApi = builder
				.addConverterFactory(CatalogueTitleConverterFactory.create()).build()
				.create(NxApi.class)
		;
		Map<String, String> queryMap = new HashMap<>();
		queryMap.put("device", "all");
		// Like getHomeScreen, this goes through executeSpListener with the stored ETag and the
		// current connectivity state.
		NxResponse nxResponse = nxApi.getTitles(getETagValueForCalltag(CATALOGUE_CALL_TAG), queryMap)
				.executeSpListener(mPref, CATALOGUE_CALL_TAG, isConnectionAvailable());
		// As with the home screen call, a null nxResponse returns null.
		if (nxResponse == null)
			return null;
		Catalogue body = (Catalogue) nxResponse.body;
		saveEtagCatalogue(nxResponse.response, body);
		return body;
	}

	/**
	 * Both catalogue fetches store their ETag under CATALOGUE_CALL_TAG, and only when a catalogue
	 * and a response are present.
	 */
	private void saveEtagCatalogue(Response<Catalogue> response, Catalogue catalogue)
	{
		if (catalogue != null && response != null)
		{
			String eTag = saveETagValueFromResponse(CATALOGUE_CALL_TAG, response.raw());
			Log.d(NX_CLIENT, "getTitles: " + catalogue.getTitles().size() + " - eTag: " + eTag);
		}
	}

	/**
	 * Returns the HTTP status, or 0 when no response arrived. The UnsupportedEncodingException
	 * that URLEncoder can throw is an IOException, so it also ends as 0.
	 */
	public int forgetPassword(String orgCode, String userName)
	{
		int code = 0;
		try
		{
			Map<String, String> queryMap = new HashMap<>();
			queryMap.put("email", URLEncoder.encode(userName, "UTF-8"));
			queryMap.put("organisationCode", orgCode);
			NxCall<Void> call = getBuilder(HttpLoggingInterceptor.Level.BODY, FORGET_PASSWORD_CALL_TAG)
					.addConverterFactory(GsonConverterFactory.create()).build()
					.create(NxApi.class).forgetPassword(queryMap);
			code = call.execute().code();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return code;
	}

	public boolean resendEmail(String userName, String orgCode)
	{
		boolean result = false;
		try
		{
			JsonObject request = new JsonObject();
			request.addProperty("username", userName);
			request.addProperty("organisationCode", orgCode);

			NxCall<Void> call = getBuilder(HttpLoggingInterceptor.Level.BODY, RESEND_EMAIL_CALL_TAG)
					.addConverterFactory(GsonConverterFactory.create()).build()
					.create(NxApi.class).resendEmail(request);
			Response<Void> response = call.execute();
			// Only 200 and 204 count as sent; other 2xx statuses return false.
			if (response.code() == 200 || response.code() == 204)
				result = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * errorCode stays 0 when the request never completed. FailureReason is read from the JSON
	 * error body when present and left null otherwise.
	 */
	public ResponseResult registerUser(String orgCode, JsonObject request)
	{
		int errorCode = 0;
		String failureReason = null;
		try
		{
			NxCall<ResponseBody> call = getBuilder(HttpLoggingInterceptor.Level.BASIC, REGISTER_USER_CALL_TAG)
					.addConverterFactory(GsonConverterFactory.create()).build()
					.create(NxApi.class).registerUser(orgCode, request);
			Response<ResponseBody> response = call.execute();
			errorCode = response.code();
			ResponseBody bodyResponse = response.errorBody();
			if (bodyResponse != null) {
				JsonObject error = (new JsonParser()).parse(bodyResponse.string()).getAsJsonObject();
				failureReason = error.has("FailureReason") ? error.get("FailureReason").getAsString() : null;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return new ResponseResult(errorCode, failureReason);
	}

	public ResponseResult updateProfile(JsonObject request, boolean fromUserProfile)
	{
		Log.d(NX_CLIENT, "updateProfile baseUrl: url:" + urls.getNxBasePath());
		String failureReason = null;
		int errorCode = 0;
		try
		{
			// The builder's default client is replaced below by one with a 30-second timeout and
			// the current auth header as fallback.
			Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, UPDATE_USER_CALL_TAG);
			OkHttpClient client = getClient(HttpLoggingInterceptor.Level.BASIC, 30, mAuth.getAuthHeader(), true);
			NxCall<Profile> call = builder
					.addConverterFactory(GsonConverterFactory.create()).client(client).build()
					.create(NxApi.class).updateProfile(request);
			Response<Profile> response = call.execute();
			errorCode = response.code();
			// On 200, the returned profile is stored with the existing token through Auth.login,
			// and the menu and dropdown values are then reloaded for it.
			if (errorCode == 200)
			{
				AuthBean authBean = new AuthBean();
				authBean.token = mAuth.getAuthToken();
				authBean.profile = response.body();
				mAuth.login(authBean);
				loadExtraFieldIfNeeded(mAuth.getOrgProfile().getOrgCode());
			}
			else
			{
				ResponseBody bodyResponse = response.errorBody();
				if (bodyResponse != null)
					failureReason = (new JsonParser()).parse(bodyResponse.string())
							.getAsJsonObject().get("FailureReason").getAsString();
			}
		}
		catch (Exception e)
		{
			Logger.error(NX_CLIENT, "updateProfile error: ", e);
		}

		return new ResponseResult(errorCode, failureReason);
	}

	/**
	 * No converter factory is added, which works because Retrofit converts ResponseBody itself.
	 * True needs a 200 exactly, so a 204 reports failure.
	 */
	public boolean deleteProfileImage()
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, UPDATE_IMAGE_NAME_TAG);
		Retrofit retrofit = builder
				.build();
		NxApi nxApi = retrofit.create(NxApi.class);
		NxCall<ResponseBody> call = nxApi.deleteProfileImage();
		boolean result = false;
		try
		{
			Response<ResponseBody> profileResponse = call.execute();
			if (profileResponse.isSuccessful() && profileResponse.code() == 200)
				result = true;
		}
		catch (IOException e)
		{
			Log.d("first launch", e.getMessage());
		}
		return result;
	}

	/**
	 * Same success rule as deleteProfileImage: only a successful 200 returns true.
	 */
	public boolean deleteProfileImageFile()
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, UPDATE_IMAGE_NAME_TAG);
		Retrofit retrofit = builder
				.build();
		NxApi nxApi = retrofit.create(NxApi.class);
		NxCall<ResponseBody> call = nxApi.deleteProfileImageFile();
		boolean result = false;
		try
		{
			Response<ResponseBody> profileResponse = call.execute();
			if (profileResponse.isSuccessful() && profileResponse.code() == 200)
				result = true;
		}
		catch (IOException e)
		{
			Log.d("first launch", e.getMessage());
		}
		return result;
	}

	/**
	 * The image name goes to NxApi.putProfileImage, and as above only a 200 returns true.
	 */
	public boolean putUserImage(String imageName)
	{
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, UPDATE_IMAGE_NAME_TAG);
		Retrofit retrofit = builder
				.build();
		NxApi nxApi = retrofit.create(NxApi.class);
		NxCall<ResponseBody> call = nxApi.putProfileImage(imageName);
		boolean result = false;
		try
		{
			Response<ResponseBody> profileResponse = call.execute();
			if (profileResponse.isSuccessful() && profileResponse.code() == 200)
				result = true;
		}
		catch (IOException e)
		{
			Log.d("first launch", e.getMessage());
		}
		return result;
	}

	public boolean sendDisclaimerAccepted(boolean isAccepted)
	{
		boolean result = false;
		try
		{
			Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, USER_PROFILE_TAG);
			OkHttpClient client = getClient(HttpLoggingInterceptor.Level.BODY, 30, mAuth.getAuthHeader(), true);
			NxCall<Void> call = builder
					.addConverterFactory(GsonConverterFactory.create()).client(client).build()
					.create(NxApi.class).sendDisclaimerAccepted(isAccepted);
			Response<Void> response = call.execute();
			// Like resendEmail, only 200 and 204 count as accepted.
			if (response.code() == 200 || response.code() == 204)
				result = true;
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return result;
	}

	public ResponseResult resetPassword(String newPassword)
	{
		int code = 0;
		String errorString = null;
		try
		{
			// This overload puts the timeout and auth header directly into the builder's client,
			// so no later client() call is needed.
			Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, RESET_PASSWORD_CALL_TAG, 30, mAuth.getAuthHeader(), true);
			Retrofit retrofit = builder.addConverterFactory(GsonConverterFactory.create()).build();
			NxApi nxApi = retrofit.create(NxApi.class);
			JsonObject request = new JsonObject();
			request.addProperty("password", newPassword);
			NxCall<ResponseBody> call = nxApi.resetPassword(request);
			Response<ResponseBody> response = call.execute();
			code = response.code();
			ResponseBody bodyResponse = response.errorBody();
			// Any error body is parsed for FailureReason. Because Exception is caught, a parse
			// failure leaves the code read above with a null message.
			if (bodyResponse != null)
				errorString = (new JsonParser()).parse(bodyResponse.string())
						.getAsJsonObject().get("FailureReason").getAsString();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return new ResponseResult(code, errorString);
	}

	/**
	 * Returns true for any 2xx answer and false for other statuses or exceptions. No body is read.
	 */
	public boolean checkProfilePhoto()
	{
		boolean result = false;
		Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BASIC, USER_PROFILE_PHOTO_TAG);
		OkHttpClient httpClient = getClient(HttpLoggingInterceptor.Level.BASIC, 30, mAuth.getAuthHeader(), true);
		Retrofit retrofit = builder
				.addConverterFactory(GsonConverterFactory.create())
				.client(httpClient)
				.build();
		NxApi nxApi = retrofit.create(NxApi.class);
		NxCall<Void> call = nxApi.getProfilePhoto();
		try
		{
			Response<Void> callResponse = call.execute();
			result = callResponse.isSuccessful();
		}
		catch (Exception e)
		{
			Log.e("BriveDex", "checkProfilePhoto: ", e);
		}
		return result;
	}

	/**
	 * Get Extra Fields of Organisation
	 *
	 * @param orgId org code
	 * @return Response Extra fields
	 */
	public ResponseExtraFields getExtraFields(String orgId)
	{
		Log.d(NX_CLIENT, "getExtraFields orgId: " + orgId);

		// Created before the request, so a failure still returns a non-null object with the error
		// flag set.
		ResponseExtraFields responseExtraFields = new ResponseExtraFields();
		try
		{
			Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, UPDATE_USER_CALL_TAG);
			Retrofit retrofit = builder.addConverterFactory(ExtraFieldsConvertFactory.create())
					.client(getClient(HttpLoggingInterceptor.Level.BODY)).build();
			NxApi nxApi = retrofit.create(NxApi.class);
			Map<String, String> queryMap = new HashMap<>();
			queryMap.put("organizationCode", orgId);
			queryMap.put("areaValue", "Person");
			NxCall<ArrayList<UserExtraFields>> enumCall = nxApi.getExtraFields(queryMap);
			Response<ArrayList<UserExtraFields>> response = enumCall.execute();
			// The error flag reflects the HTTP status. Dropdown values are still loaded from
			// whatever list came back, which may be null.
			responseExtraFields.setError(!response.isSuccessful());
			ArrayList<UserExtraFields> fieldList = response.body();
			loadExtraField(fieldList, orgId);
			responseExtraFields.setExtraFields(fieldList);
		}
		catch (Exception e) {
			Logger.error(NX_CLIENT, "getExtraFields : " + orgId + "; error: ", e);
			responseExtraFields.setError(true);
		}

		return responseExtraFields;
	}

	/**
	 * Returns null after any exception and also for a non-success status, where body() is null.
	 */
	public RegistrationGroups getRegistrationGroups(String orgId)
	{
		Log.d(NX_CLIENT, "getRegistrationGroups orgId: " + orgId);
		RegistrationGroups registrationGroups = null;
		try
		{
			Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, UPDATE_USER_CALL_TAG);
			Retrofit retrofit = builder
					.addConverterFactory(RegistrationGroupsConvertFactory.create())
					.client(getClient(HttpLoggingInterceptor.Level.BODY))
					.build();
			NxApi nxApi = retrofit.create(NxApi.class);
			NxCall<RegistrationGroups> registrationGroupsCall = nxApi.getRegistrationGroups(orgId);
			registrationGroups = registrationGroupsCall.execute().body();
		}  catch (Exception e) {
			Logger.error(NX_CLIENT, "getRegistrationGroups : " + orgId + "; error: ", e);
			}
		return registrationGroups;
	}

	/**
	 * The tag is not used, so every builder gets the same base path.
	 */
	private String getBasePath(@CALLTAG String tag)
	{
		return urls.getNxBasePath();
	}

	/**
	 * The converter yields a String description, and an IOException returns null after logging.
	 */
	public String getTagDescription(String tagId)
	{
		NxApi nxApi = getBuilder(HttpLoggingInterceptor.Level.BODY, TITLEs_STATUS_CALL_TAG)
				.addConverterFactory(TitleDescriptionConverterFactory.create()).build().create(NxApi.class);
		String description = null;
		try
		{
			description = (String) nxApi.getTagDescription(tagId).execute().body();
			Logger.debug(NX_CLIENT, "getTagDescription, description: " + description);
		}
		catch (IOException e)
		{
			e.printStackTrace();
			Logger.error(NX_CLIENT, "getTagDescription " + description, e);
		}
		return description;
	}

	/**
	 * Same converter as getTagDescription, and null on IOException.
	 */
	public String getTitleDescription(String titleId)
	{
		NxApi nxApi = getBuilder(HttpLoggingInterceptor.Level.BODY, TITLEs_STATUS_CALL_TAG)
				.addConverterFactory(TitleDescriptionConverterFactory.create()).build().create(NxApi.class);
		String description;
		try
		{
			description = (String) nxApi.getTitleDescription(titleId).execute().body();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			description = null;
		}
		return description;
	}

	public String getMenuDigitalBrochureToken()
	{
		String token = null;
		try
		{
			Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, HOME_SCREEN_CALL_TAG);
			NxCall<ResponseBody> call = builder
					.addConverterFactory(HomeScreenConverterFactory.create()).build().create(NxApi.class)
					.getMenuDigitalBrochureToken();
			// A non-success status leaves body() null. The failure this causes is caught below
			// like any other, and the method returns null.
			String jsonResp = call.execute().body().string();
			if (jsonResp != null)
			{
				JSONObject jsonObject = new JSONObject(jsonResp);
				token = jsonObject.getString("token");
			}

		}
		catch (Exception e)
		{
			Logger.error(NX_CLIENT, "Cannot get DigitalBrochureToken ", e);
		}
		return token;
	}

	/**
	 * Sends the current auth header through a dedicated client. Only IOException is caught, and it
	 * returns null.
	 */
	public Menu getMenuConfiguration()
	{
		Menu menu = null;
		try
		{
			OkHttpClient httpClient = getClient(HttpLoggingInterceptor.Level.BODY, 30, mAuth.getAuthHeader(), true);
			Retrofit.Builder builder = getBuilder(HttpLoggingInterceptor.Level.BODY, BriveDex.UPDATE_USER_CALL_TAG);
			NxCall<Menu> menuCall = builder
					.addConverterFactory(GsonConverterFactory.create())
					.client(httpClient)
					.build().create(NxApi.class).getMenuConfiguration();
			Response<Menu> response = menuCall.execute();
			menu = response.body();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return menu;

	}

	/**
	 * Every getBuilder variant sets the error-handling adapter and base path but no converter.
	 * Callers add a converter, and a later client() call replaces the client set here.
	 */
	protected Retrofit.Builder getBuilder(HttpLoggingInterceptor.Level level, @CALLTAG String calltag, boolean secure)
	{
		return new Retrofit.Builder()
				.addCallAdapterFactory(new NxErrorHandlingCallAdapter.ErrorHandlingCallAdapterFactory(mAuth))
				.baseUrl(getBasePath(calltag))
				.client(getClient(level, secure));
	}
	/**
	 * Uses a secure client with a 30-second timeout and no explicit token.
	 */
	protected Retrofit.Builder getBuilder(HttpLoggingInterceptor.Level level, @CALLTAG String calltag)
	{
		return new Retrofit.Builder()
				.addCallAdapterFactory(new NxErrorHandlingCallAdapter.ErrorHandlingCallAdapterFactory(mAuth))
				.baseUrl(getBasePath(calltag))
				.client(getClient(level));
	}

	/**
	 * Secure client with a caller-chosen timeout in seconds.
	 */
	protected Retrofit.Builder getBuilder(HttpLoggingInterceptor.Level level, long timeOut, @CALLTAG String calltag)
	{
		return new Retrofit.Builder()
				.addCallAdapterFactory(new NxErrorHandlingCallAdapter.ErrorHandlingCallAdapterFactory(mAuth))
				.baseUrl(getBasePath(calltag))
				.client(getClient(level, timeOut, true));
	}

	/**
	 * Lets the caller supply the fallback Authorization value that the interceptor uses when no
	 * user is logged in.
	 */
	protected Retrofit.Builder getBuilder(HttpLoggingInterceptor.Level level, @CALLTAG String calltag, long timeOut, String authToken, boolean secure)
	{
		return new Retrofit.Builder()
				.addCallAdapterFactory(new NxErrorHandlingCallAdapter.ErrorHandlingCallAdapterFactory(mAuth))
				.baseUrl(getBasePath(calltag))
				.client(getClient(level, timeOut, authToken, secure));
	}

	/**
	 * Defaults to a 30-second timeout and a secure client.
	 */
	private OkHttpClient getClient(HttpLoggingInterceptor.Level level)
	{
		return getClient(level, 30, true);
	}

	private OkHttpClient getClient(HttpLoggingInterceptor.Level level, boolean secure)
	{
		return getClient(level, 30, secure);
	}

	private OkHttpClient getClient(HttpLoggingInterceptor.Level level, long connTimeout, boolean secure)
	{
		return getClient(level, connTimeout, null, secure);
	}

	/**
	 * Central client factory that every other getClient overload and getBuilder delegates to, with
	 * a new client built per call.
	 */
	private OkHttpClient getClient(HttpLoggingInterceptor.Level level, long connTimeout, String authToken, boolean secure)
	{

		HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
		loggingInterceptor.setLevel(level);
		OkHttpClient.Builder okBuilder;
		okBuilder = new OkHttpClient.Builder();
		// Zero or a negative timeout skips this block and keeps OkHttp's default timeouts.
		if (connTimeout > 0)
			okBuilder.connectTimeout(connTimeout, TimeUnit.SECONDS)
					.writeTimeout(connTimeout, TimeUnit.SECONDS)
					.readTimeout(connTimeout, TimeUnit.SECONDS);
		if (secure)
		{
			NxTrustManager trustman = new NxTrustManager(certPublicKey, secondCertPublicKey);
			SSLSocketFactory sslSocketFactory = createSSlSocketFactory(trustman);
			// A null factory, which comes from an empty first key or an init failure, leaves the
			// platform's default TLS setup in place. The trust manager is then not used.
			if (sslSocketFactory != null)
			{
				okBuilder.sslSocketFactory(sslSocketFactory, trustman);
			}
			else
			{
				Logger.debug(NX_CLIENT, "SSLSocketFactory, sslSocketFactory: " + sslSocketFactory);
			}
		}
		// Interceptors run in the order they are added, so the logger sees the request before the
		// Authorization header is attached below, and that header never appears in the log.
		okBuilder.addInterceptor(loggingInterceptor);
		// Whether to add the header is decided when the client is built. The value is chosen per
		// request: the logged-in header always wins, and authToken is used only while nobody is
		// logged in.
		if (secure && (mAuth.logged() || !TextUtils.isEmpty(authToken)))
			okBuilder.addInterceptor(new Interceptor()
			{
				@Override
				public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException
				{
					Request original = chain.request();

					// Request customization: add request headers
					Request.Builder requestBuilder = original.newBuilder()
							.header("Authorization",
									mAuth.logged() ? mAuth.getAuthHeader() : authToken)
							.method(original.method(), original.body());

					Request request = requestBuilder.build();
					return chain.proceed(request);
				}
			});
		return okBuilder.build();
	}

	/**
	 * Builds a TLS context around the given trust manager only when certPublicKey is non-empty.
	 * The second key is not checked here. Null key managers and a null random source make
	 * SSLContext use its defaults, and any Throwable yields null.
	 */
	private SSLSocketFactory createSSlSocketFactory(NxTrustManager trustman)
	{
		Logger.debug(NX_CLIENT, "SSLSocketFactory, certPublicKey: " + certPublicKey);

		SSLSocketFactory sslSocketFactory = null;
		if (!TextUtils.isEmpty(certPublicKey))
		{
			try
			{
				SSLContext sslContext = SSLContext.getInstance("TLS");
				TrustManager[] trustManagers = new TrustManager[]{trustman};
				sslContext.init(null, trustManagers, null);
				sslSocketFactory = sslContext.getSocketFactory();
			}
			catch (Throwable e)
			{
				Logger.error(NX_CLIENT, "SSLSocketFactory", e);
				sslSocketFactory = null;
			}
		}
		return sslSocketFactory;
	}

	/**
	 * Returns null when no ETag has been stored yet, which callers pass straight to the request.
	 */
	public static String getETagValueForCalltag(@CALLTAG String calltag)
	{
		String key = getETagKeySp(calltag);
		return mPref.getString(key, null);
	}

	/**
	 * Plain concatenation, for example "HISTORY_TAG" gives "HISTORY_TAGETag".
	 */
	public static String getETagKeySp(@CALLTAG String calltag)
	{
		final String sp = calltag + ETAG;
		return sp;
	}

	/**
	 * This method stores etag from response Header in sp
	 */
	public static String saveETagValueFromResponse(@CALLTAG String calltag, okhttp3.Response response)
	{
		// Each header name equal to "ETag" in any case is handled. The weak-validator marker is
		// removed case-insensitively wherever it appears, so W/"abc" is stored as "abc". An empty
		// header value is stored as an empty string.
		String eTagResult = DUMMY_ETAG;
		Headers headers = response.headers();
		for (String name : headers.names())
		{
			if (ETAG.equalsIgnoreCase(name))
			{
				eTagResult = headers.get(name);
				if (!TextUtils.isEmpty(eTagResult))
					eTagResult = eTagResult.replaceAll("(?i)W/", PORTEMPTY);
				storeEtagInSp(eTagResult, getETagKeySp(calltag));
			}
		}
		return eTagResult;
	}

	private boolean isConnectionAvailable()
	{
		// No active network counts as offline; otherwise the active network's connected state is
		// returned.
		NetworkInfo networkInfo = mConnectivity.getActiveNetworkInfo();
		if (networkInfo == null)
		{
			return false;
		}
		else
		{
			return networkInfo.isConnected();
		}
	}

	public static void storeEtagInSp(String eTag, String key)
	{
		// commit() writes synchronously, so the ETag is on disk before the next request reads it.
		mPref.edit().putString(key, eTag).commit();
	}

	public SharedPreferences getSp()
	{
		return mPref;
	}

	public Urls getUrls()
	{
		return urls;
	}

	public String getImageUrl(String imageId, String width, String height)
	{
		String imageUrl = null;
		if (!TextUtils.isEmpty(imageId))
		{
			// Retrofit requires the base URL to end with "/", so plain concatenation yields a
			// valid path. For image id "x1" with width "200" and height "100", the result ends in
			// "nxfiles/imagesets/x1/images/bestmatch?width=200&height=100".
			imageUrl = urls.getNxBasePath() + String.format("nxfiles/imagesets/%1$s/images/bestmatch", imageId);
			imageUrl = Uri.parse(imageUrl)
					.buildUpon()
					.appendQueryParameter("width", width)
					.appendQueryParameter("height", height)
					.build().toString();
		}
		return imageUrl;
	}
}

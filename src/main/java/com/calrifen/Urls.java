/*
 * Reads URL templates from the urls.properties asset and returns them by name. When GO_LIVE is
 * true, each getter reads the key with a "_live" suffix and returns the value unchanged. Otherwise
 * it reads the plain key and, for most getters, replaces the {ENVIRONMENT} placeholder. GO_LIVE is
 * static, so the mode of the last constructed instance applies to all instances.
 */
package com.calrifen;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Urls extends Properties {
    private static final String URLS_FILENAME = "urls.properties";
    public static final String NX_BASE_PATH = "nx_base_path";
    public static final String NX_CATALOGUE_URL = "nx_catalogue_url";
    public static final String NX_HISTORY_URL = "nx_history_url";
    private static final String NX_LOGIN_URL = "nx_login_url";
    public static final String LRS_ENDPOINT_URL = "lrs_endpoint_url";
    public static final String LRS_ENDPOINT_URL_DEV = "lrs_endpoint_url";
    private final String environment;
    public static final String ENVIRONMENT_PARAMETER = "{ENVIRONMENT}";
    private String INT_ENVIRONMENT = "dev";
    public static boolean GO_LIVE;

    /**
     * The environment is always "live" here because the constructor lowercases a fixed string, so
     * "api-{ENVIRONMENT}" becomes "api-live". Unless GO_LIVE is true, the value must exist, since
     * it is dereferenced.
     */
    private String checkEnvironment(String value) {

        if (GO_LIVE) {
            return value;
        } else if (TextUtils.isEmpty(environment))
            return value.replace(ENVIRONMENT_PARAMETER, INT_ENVIRONMENT);
        else
            return value.replace(ENVIRONMENT_PARAMETER, environment);
    }

    public Urls (boolean isLiveMode) {
        this.GO_LIVE = isLiveMode;
        String back = "live";
        environment = TextUtils.isEmpty(back) ? null : back.toLowerCase();
    }

    public Urls load(Context context) {
        try (InputStream in = context.getAssets().open(URLS_FILENAME)) {
            // On an IOException the error is only logged and this object is still returned, with
            // whatever properties it already held.
            load(in);
        } catch (IOException e) {
            Log.e("PropertiesReader", e.toString());
        }
        return this;
    }

    private String getLiveKey(String key){
       // For example, "nx_history_url" becomes "nx_history_url_live".
       return key + "_live";
    }

    public String getCatalogueUrl()
    {
        return checkEnvironment(getProperty(GO_LIVE == true ? getLiveKey(NX_CATALOGUE_URL) : NX_CATALOGUE_URL));
    }
    public String getHistoryUrl()
    {
        // Unlike the other getters, this value is returned without placeholder substitution.
        return getProperty(GO_LIVE == true ? getLiveKey(NX_HISTORY_URL) : NX_HISTORY_URL );
    }
    public String getLoginUrl()
    {
        return checkEnvironment(getProperty(GO_LIVE == true ? getLiveKey(NX_LOGIN_URL) : NX_LOGIN_URL));
    }
    public String getLrsEndPointUrl()
    {
        return checkEnvironment(getProperty(GO_LIVE == true ? getLiveKey(LRS_ENDPOINT_URL) : LRS_ENDPOINT_URL ));
    }

    public String getLrsEndPointUrlDEV(){
        // Reads the same key as the non-live LRS getter, but without substitution.
        return getProperty(LRS_ENDPOINT_URL_DEV);
    }

    public String getNxBasePath()
    {
        return checkEnvironment(getProperty(GO_LIVE ? getLiveKey(NX_BASE_PATH) : NX_BASE_PATH));
    }
}

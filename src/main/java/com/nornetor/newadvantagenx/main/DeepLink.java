/*
 * Turns an incoming link's path into a saved title reference and restores it later. saveFromUri
 * walks the path segments using a DeepLink as a small state machine: segments are skipped until
 * one reads title or catalogue. After that, each non-empty segment becomes value and pushes the
 * earlier value into previousValue. The result is stored as Gson JSON under deep_link_title_id,
 * which fromJson reads back, and Parcelable support carries value, previousValue and catalogue
 * between components.
 */
package com.nornetor.newadvantagenx.main;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonSyntaxException;

import java.util.List;

import com.google.gson.Gson;

public class DeepLink implements Parcelable {
    /**
     * True once a title or catalogue segment has been seen, after which saveFromUri treats later
     * segments as values. Gson includes it in the JSON, but writeToParcel does not write it, so an
     * unparcelled link has it false.
     */
    private boolean keySegment;
    private String value;
    private String previousValue;
    private boolean catalogue;

    /**
     * Returns true when the link is handled: either a login link, accepted without saving
     * anything, or a path that yields a value. Example: /app/catalogue/abc/123 skips app, sets
     * catalogue on the catalogue segment, then ends with value 123 and previousValue abc.
     */
    public static boolean saveFromUri(SharedPreferences preferences, Uri uri, String domainName) {
        if (uri == null || !uri.toString().contains(domainName))
            return false;

        //Do no handle
        String lastPathSegment = uri.getLastPathSegment();
        if ("login".equalsIgnoreCase(lastPathSegment)) {
            return true;
        }

        //Try to parse title
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments != null && pathSegments.size() > 0) {
            DeepLink deepLink = new DeepLink();
            for (String segment : pathSegments) {
                if (!deepLink.isKeySegment()) {
                    boolean isKey = isTitleKey(segment);
                    deepLink.addSegment(isKey, segment);
                } else {
                    if (!TextUtils.isEmpty(segment)) {
                        String old = deepLink.getValue();
                        if (!TextUtils.isEmpty(old)) {
                            deepLink.setPreviousValue(old);
                        }
                        deepLink.setValue(segment);
                    }
                }
            }

            // A path that ends at the key segment, such as /title, leaves both empty, so nothing
            // is stored and the method returns false.
            if (!TextUtils.isEmpty(deepLink.getValue()) || !TextUtils.isEmpty(deepLink.getPreviousValue())) {
                String deepLinkJson = deepLink.toJson();
                // commit writes synchronously, so the value is saved before the method returns
                // true.
                preferences.edit().putString("deep_link_title_id", deepLinkJson).commit();
                return true;
            }
        }

        return false;
    }

    /**
     * Returns null for empty input and for malformed JSON, which is logged rather than thrown.
     */
    public static DeepLink fromJson(String json) {
        if (TextUtils.isEmpty(json)) return null;
        Gson mapper = new Gson();
        DeepLink deepLink = null;
        try {
            deepLink = mapper.fromJson(json, DeepLink.class);
        } catch (JsonSyntaxException e) {
            Log.e("DeepLink", "can not parse deep link object. ", e);
        }
        return deepLink;
    }

    public static boolean isTitleKey(String segment) {
        if (TextUtils.isEmpty(segment)) return false;
        return segment.equalsIgnoreCase("title") || segment.equalsIgnoreCase("catalogue");
    }

    public DeepLink() {
    }

    /**
     * Only a key segment changes catalogue, and saveFromUri calls this only until the first key is
     * found, so the first key decides it.
     */
    public void addSegment(boolean isKey, String segment) {
        if (isKey) {
            setCatalogue(segment.equalsIgnoreCase("catalogue"));
        }

        this.keySegment = isKey;
    }

    public String toJson() {
        Gson mapper = new Gson();
        return mapper.toJson(this);
    }

    public boolean isKeySegment() {
        return keySegment;
    }

    public String getValue() {
        return value;
    }

    public String getPreviousValue() {
        return previousValue;
    }

    public boolean isCatalogue() {
        return catalogue;
    }

    public void setPreviousValue(String previousValue) {
        this.previousValue = previousValue;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCatalogue(boolean catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.value);
        dest.writeString(this.previousValue);
        dest.writeByte(this.catalogue ? (byte) 1 : (byte) 0);
    }

    protected DeepLink(Parcel in) {
        this.value = in.readString();
        this.previousValue = in.readString();
        this.catalogue = in.readByte() != 0;
    }

    public static final Parcelable.Creator<DeepLink> CREATOR = new Parcelable.Creator<DeepLink>() {
        @Override
        public DeepLink createFromParcel(Parcel source) {
            return new DeepLink(source);
        }

        @Override
        public DeepLink[] newArray(int size) {
            return new DeepLink[size];
        }
    };
}

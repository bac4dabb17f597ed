/*
 * Parcelable pair of an HTTP status code and a message, plus string constants for error messages
 * such as password-rule failures. Success is judged from the code alone and never from the
 * message.
 */
package com.calrifen.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.net.HttpURLConnection;

public class ResponseResult implements Parcelable {

    /**
     * Keep each value exactly as written; the casing and style differ between them, e.g.
     * "passwordTooLong", "PasswordNotChanged" and "email already exist".
     */
    public static final String PASSWORD_TOO_LONG = "passwordTooLong";
    public static final String PASSWORD_TOO_SHORT = "passwordTooShort";
    public static final String PASSWORD_NOT_CHANGED = "PasswordNotChanged";
    public static final String PASSWORD_EXPIRED = "passwordExpired";
    public static final String USERNAME_EXISTS = "UsernameAlreadyExists";
    public static final String EMAIL_EXISTS = "email already exist";
    public static final String PASSWORD_SHOULD_CONTAIN_UPPERCASE = "PasswordShouldContainUppercaseLetter";
    public static final String PASSWORD_SHOULD_CONTAIN_LOWERCASE = "PasswordShouldContainLowercaseLetter";
    public static final String PASSWORD_SHOULD_CONTAIN_NUMBER = "PasswordShouldContainNumber";
    public static final String PASSWORD_SHOULD_CONTAIN_SPECIAL_CHAR = "PasswordShouldContainSpecialCharacter";
    private final int mCode;
    private final String mMessage;

    public ResponseResult(int code, String message) {
        mCode = code;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public boolean isSuccess() {
        // Only 201 Created and 204 No Content count as success, so a 200 OK response returns
        // false.
        return mCode == HttpURLConnection.HTTP_CREATED || mCode == HttpURLConnection.HTTP_NO_CONTENT;
    }

    public String getErrorMessage() {
        return mMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code is written before the message, matching the read order in
        // ResponseResult(Parcel).
        dest.writeInt(this.mCode);
        dest.writeString(this.mMessage);
    }

    protected ResponseResult(Parcel in) {
        // Both fields are final, so this constructor must assign each exactly once.
        this.mCode = in.readInt();
        this.mMessage = in.readString();
    }

    public static final Parcelable.Creator<ResponseResult> CREATOR = new Parcelable.Creator<ResponseResult>() {
        @Override
        public ResponseResult createFromParcel(Parcel source) {
            return new ResponseResult(source);
        }

        @Override
        public ResponseResult[] newArray(int size) {
            return new ResponseResult[size];
        }
    };
}

/*
 * Defines the outcome hooks a caller implements for a request, one for each kind of HTTP or
 * transport result, plus integer codes that name those outcomes. success, clientError,
 * serverError, networkError and unexpectedError are abstract and must be implemented. The other
 * hooks default to doing nothing, so a subclass overrides only the cases it cares about. Each hook
 * also receives the call tag the request was started with, so one callback can serve several
 * requests.
 */
package com.calrifen.calls;

import com.calrifen.calls.annotations.CALLTAG;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.Response;

public abstract class NxCallBack<T> {

    public abstract void success(Response<T> response, @CALLTAG String callTag);

    /**
     * Empty default: an unauthenticated response is ignored unless a subclass overrides this. Like
     * notModified, clientError, serverError and unHandledState, it takes a Response<?> instead of
     * a Response<T>.
     */
    public void unAuthenticated(Response<?> response, @CALLTAG String callTag) {
    }

    public void unAuthorized(Response<T> response, @CALLTAG String callTag) {
    }

    public void conflict(Response<T> response, @CALLTAG String callTag) {
    }

    public void notFound(Response<T> response, @CALLTAG String callTag) {
    }

    public void notModified(Response<?> response, @CALLTAG String callTag) {
    }

    public abstract void clientError(Response<?> response, @CALLTAG String callTag);

    public abstract void serverError(Response<?> response, @CALLTAG String callTag);

    public void unHandledState(Response<?> response, @CALLTAG String callTag) {
    }

    /**
     * Transport failures arrive here as an IOException, while unexpectedError takes any Throwable,
     * so the two kinds of failure reach different hooks.
     */
    public abstract void networkError(IOException e, @CALLTAG String callTag);

    public abstract void unexpectedError(Throwable t, @CALLTAG String callTag);

    /**
     * Each code declared below has a distinct value, so a code stored in an NxResponse maps back
     * to exactly one name.
     */
    public static final int CALLBACK_SUCCESS = 0;
    public static final int CALLBACK_UNAUTHENTICATED = 1;
    public static final int CALLBACK_FORBIDDEN = 2;
    public static final int CALLBACK_CLIENT_ERROR = 3;
    public static final int CALLBACK_SERVER_ERROR = 4;
    public static final int CALLBACK_NOT_MODIFIED = 5;
    public static final int CALLBACK_UNHANDLED_STATE = 6;
    public static final int CALLBACK_NETWORK_ERROR = 7;
    public static final int CALLBACK_UNEXPECTED_ERROR = 8;
    public static final int CALLBACK_LOADING = 9;
    public static final int CALLBACK_CONNECTION_NOT_AVAILABLE = 10;
    public static final int CALLBACK_NOT_FOUND = 11;


    public static final int CALLBACK_FIRST_LOADING = 15;
    public static final int CALLBACK_FIRST_LOAD_FAILED = 16;
    public static final int CALLBACK_SERVER_TEMPORARILY_UNAVAILABLE = 17;

    public static final int CALLBACK_DEFAULT = -1;
    public static final int CALLBACK_NOTDEFINED = 1231;

    public static final int ERROR_CODE = 111111;

    /**
     * With source retention, this marker is dropped at compile time and cannot be read through
     * reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallBackCodes {
    }
}

package com.calrifen.calls;

import android.content.SharedPreferences;

import com.calrifen.calls.annotations.CALLTAG;

import java.io.IOException;

import retrofit2.Response;

/**
 * Call wrapper typed by T, the body type carried by the Response and NxResponse it returns and
 * passed to its callbacks.
 */
public interface NxCall<T> {

    /**
     * Executes the request and returns a {@link NxResponse} object.
     * Response which indicates the status of call
     */
    NxResponse<T> executeSpListener(SharedPreferences sp,
                                    @CALLTAG String tag, boolean listener);

    Response<T> execute() throws IOException;

    Response<T> execute(NxBaseCallBack<T> callback,
                        @CALLTAG String tag);

    Response<T> execute(NxCallBack<T> callback,
                        @CALLTAG String tag);

    void enqueue(NxCallBack<T> callback, @CALLTAG String callTag);

    void cancel();

    NxCall<T> clone();
}

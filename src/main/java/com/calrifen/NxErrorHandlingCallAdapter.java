/*
 * Turns Retrofit service methods whose return type is NxCall into NxCallAdapter objects. These run
 * the underlying Call, map each HTTP status to a numeric callback code and call the matching
 * NxCallBack method. Asynchronous results are posted to the Android main thread through
 * MainThreadExecutor, while the synchronous variants run callbacks on the calling thread. Status
 * 401 and 403, and SSL handshake failures in the plain execute, are also reported to one
 * AuthValidation listener shared by every adapter the factory creates. executeSpListener
 * additionally records progress and result codes in SharedPreferences, keyed by the call tag.
 */
package com.calrifen;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.calrifen.auth.AuthValidation;
import com.calrifen.calls.NxBaseCallBack;
import com.calrifen.calls.NxCall;
import com.calrifen.calls.NxCallBack;
import com.calrifen.calls.NxResponse;
import com.calrifen.calls.annotations.CALLTAG;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLHandshakeException;


import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Wraps Retrofit calls into {@link NxCall} and adds global error handling
 */
public final class NxErrorHandlingCallAdapter {

    /**
     * commit() writes synchronously, so a reader of the preferences right after this call sees the
     * new code; each call tag owns one key that is overwritten every time.
     */
    public static void setSpResponseCode(SharedPreferences sp, @CALLTAG String callTag, int response) {
        sp.edit().putInt(callTag, response).commit();
    }

    /**
     * The key is removed in its own commit before the value is written, so this costs two disk
     * writes; the stored result is the same as with setSpResponseCode.
     */
    public static void setSpResponseCodeCatalogue(SharedPreferences sp, @CALLTAG String callTag, int response) {
        sp.edit().remove(callTag).commit();
        sp.edit().putInt(callTag, response).commit();
    }

    /**
     * Covers 300 to 399. Callers test 304 as its own case first, so in practice this matches the
     * other 3xx codes.
     */
    public static boolean isUnhandledCase(int responseCode) {
        return responseCode >= 300 && responseCode < 400;
    }

    /**
     * 503 is left out because both getNxCallBackCode and manageCallBackResponse give it its own
     * case (code 17, serverError).
     */
    public static boolean isInternalError(int responseCode) {
        return responseCode >= 500 && responseCode < 600 && responseCode != 503;
    }

    /**
     * Also true for 401, 403, 404 and 409, but callers match those exact codes before falling back
     * to this range test.
     */
    public static boolean isBadRequest(int responseCode) {
        return responseCode >= 400 && responseCode < 500;
    }

    // Maps an HTTP status code to the callback code
    public static int getNxCallBackCode(int responseCode) {
        // Exact codes win over ranges, which are tried only in default. For example, 418 gives 3,
        // 502 gives 4, 302 gives 6, and 100 or 600 give 8. 409 also gives 3 here, even though
        // manageCallBackResponse sends it to conflict.
        return switch (responseCode) {
            case 401 -> 1;
            case 403 -> 2;
            case 404 -> 11;
            case 304 -> 5;
            case 503 -> 17;
            default -> {
                if (responseCode >= 200 && responseCode < 300)
                    yield 0;
                else if (isBadRequest(responseCode))
                    yield 3;
                else if (isInternalError(responseCode))
                    yield 4;
                else if (isUnhandledCase(responseCode))
                    yield 6;
                else yield 8;
            }
        };
    }

    /**
     * Each Runnable is posted to a Handler on the main Looper, so it runs later on the UI thread,
     * never inline on the caller's thread.
     */
    public static class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    }

    /* NxCall adapter Factory
     * */
    public static class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

        private final Executor callBackExecutor;
        private final AuthValidation authValidationListener;

        /**
         * Each factory creates its own main-thread executor and hands it, together with the
         * listener, to every adapter it builds.
         */
        ErrorHandlingCallAdapterFactory(AuthValidation authValidationListener) {
            callBackExecutor = new MainThreadExecutor();
            this.authValidationListener = authValidationListener;
        }

        @Override
        public CallAdapter<NxCall<?>, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the return type, so
            // Retrofit moves on to its other adapter factories.
            if (getRawType(type) != NxCall.class) {
                return null;
            }
            if (!(type instanceof ParameterizedType)) {
                throw new IllegalStateException("NxCall must have generic type (e.g., NxCall<ResponseBody>)");
            }
            // For NxCall<Profile> the response type is Profile, and Retrofit's converter uses it
            // to parse the body.
            Type responseType = ((ParameterizedType) type).getActualTypeArguments()[0];
            return new CallAdapter<NxCall<?>, Object>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Object adapt(Call<NxCall<?>> call) {
                    // Each invocation of a service method gets a new adapter around its own Call.
                    return new NxCallAdapter<>(callBackExecutor, call, authValidationListener);
                }
            };
        }
    }

    /*
     * Nx Call adapter
     * */
    static class NxCallAdapter<T> implements NxCall<T> {
        private final Call<T> delegate;
        private final Executor callBackExecutor;
        private final AuthValidation authValidationListener;

        NxCallAdapter(Executor callBackExecutor, Call<T> delegate, AuthValidation authValidationListener) {
            this.delegate = delegate;
            this.callBackExecutor = callBackExecutor;
            this.authValidationListener = authValidationListener;
        }

        @Override
        public void enqueue(NxCallBack<T> callback, @CALLTAG String callTag) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Both outcomes are re-posted through callBackExecutor, so the NxCallBack
                    // methods run on the main thread.
                    callBackExecutor.execute(() -> manageCallBackResponse(response, callback, callTag));
                }

                @Override
                public void onFailure(Call<T> call, Throwable throwable) {
                    callBackExecutor.execute(() -> manageCallBackErrorReponse(throwable, callback, callTag));
                }
            });
        }

        /**
         * Blocks the caller and runs the callback on the current thread. Returns null when the
         * request throws an IOException, after the failure has gone to networkError.
         */
        @Override
        public Response<T> execute(NxCallBack<T> callback, @CALLTAG String callTag) {
            Response<T> response = null;
            try {
                response = delegate.execute();
                manageCallBackResponse(response, callback, callTag);
            } catch (IOException e) {
                manageCallBackErrorReponse(e, callback, callTag);
            }
            return response;
        }

        // Executes the call and stores its callback code in the preferences under the call tag
        @Override
        public NxResponse<T> executeSpListener(SharedPreferences sp, @CALLTAG String callTag, boolean shouldExecute) {
            // Code 9 is stored before anything else so readers see an entry for the tag right
            // away. When shouldExecute is false, 10 replaces it and null is returned without any
            // request.
            setSpResponseCode(sp, callTag, 9);
            if (!shouldExecute) {
                setSpResponseCode(sp, callTag, 10);
                return null;
            }
            NxResponse<T> nxResponse = new NxResponse<>(callTag);
            Response<T> response = null;
            int callBackCode;
            try {
                response = delegate.execute();
                // With a null callback, only the numeric code and the auth listener react to the
                // status.
                callBackCode = manageCallBackResponse(response, null, callTag);
            } catch (IOException e) {
                callBackCode = manageCallBackErrorReponse(e, null, callTag);
            }
            // The body is copied only for 2xx (code 0); for 304, 4xx and the rest, nxResponse.body
            // stays unset.
            if (callBackCode == 0) {
                nxResponse.body = response.body();
            }
            setSpResponseCode(sp, callTag, callBackCode);
            nxResponse.setCallBackCode(callBackCode);
            nxResponse.setResponse(response);
            return nxResponse;
        }

        /**
         * Unlike the NxCallBack variant, this reports the outcome through one onResponse(code)
         * call instead of per-status methods. It returns the raw Response, which is null after an
         * IOException.
         */
        @Override
        public Response<T> execute(NxBaseCallBack<T> callback,
                                   @CALLTAG String callTag) {
            NxResponse<T> nxResponse = new NxResponse<>(callTag);
            Response<T> response = null;
            // -1 survives an IOException, so the body is not read. The callback then receives the
            // exception itself.
            int callBackCode = -1;
            try {
                response = delegate.execute();
                callBackCode = manageCallBackResponse(response, null, callTag);
                callback.onResponse(callBackCode, callTag);
            } catch (IOException e) {
                callback.onError(e, callTag);
            }
            if (callBackCode == 0) {
                nxResponse.body = response.body();
            }
            nxResponse.setCallBackCode(callBackCode);
            nxResponse.setResponse(response);
            return response;
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }


        /**
         * Only the delegate is cloned, so a used call can be sent again; the executor and listener
         * are shared with the original.
         */
        @Override
        public NxCall<T> clone() {
            return new NxCallAdapter<>(callBackExecutor, delegate.clone(), authValidationListener);
        }

        /**
         * Skips the status mapping entirely. Only an SSLHandshakeException is reported to the
         * listener, and then the exception is rethrown unchanged.
         */
        @Override
        public Response<T> execute() throws IOException {
            Response<T> execute;
            try {
                execute = delegate.execute();
            } catch (Exception e) {
                if (e instanceof SSLHandshakeException) {
                    authValidationListener.sslCertificateError();
                }
                throw e;
            }
            return execute;
        }

        /**
         * An IOException yields 7 and goes to networkError. Any other Throwable yields 8 and goes
         * to unexpectedError.
         */
        public int manageCallBackErrorReponse(Throwable throwable, NxCallBack<T> callback,
                                              @CALLTAG String callTag) {
            if (throwable instanceof IOException) {
                if (callback != null) {
                    callback.networkError((IOException) throwable, callTag);
                }
                return 7;
            } else {
                callback.unexpectedError(throwable, callTag);
                return 8;
            }
        }


        public int manageCallBackResponse(Response<T> response, NxCallBack<T> callback, @CALLTAG String callTag) {
            int statusCode = response.code();
            int callBackResId = getNxCallBackCode(statusCode);
            // The switch only picks which callback fires; the returned value always comes from
            // getNxCallBackCode. For example, 409 fires conflict but returns 3.
            switch (statusCode) {
                // The listener is notified even when the callback is null, so the synchronous and
                // preference-based paths also trigger it.
                case 401 -> {
                    if (callback != null)
                        callback.unAuthenticated(response, callTag);
                    if (authValidationListener != null)
                        authValidationListener.unAuthenticated();
                }
                case 403 -> {
                    if (callback != null)
                        callback.unAuthorized(response, callTag);
                    if (authValidationListener != null)
                        authValidationListener.forbidden();
                }
                case 404 -> {
                    if (callback != null)
                        callback.notFound(response, callTag);
                }
                case 409 -> {
                    if (callback != null)
                        callback.conflict(response, callTag);
                }
                case 304 -> {
                    if (callback != null)
                        callback.notModified(response, callTag);
                }
                case 503 -> {
                    if (callback != null)
                        callback.serverError(response, callTag);
                }
                default -> {
                    if (statusCode >= 200 && statusCode < 300) {
                        if (callback != null)
                            callback.success(response, callTag);
                    } else if (isBadRequest(statusCode)) {
                        if (callback != null)
                            callback.clientError(response, callTag);
                    } else if (isInternalError(statusCode)) {
                        if (callback != null)
                            callback.serverError(response, callTag);
                    } else {
                        if (callback != null) {
                            callback.unexpectedError(new RuntimeException("Unexpected response " + response), callTag);
                        }
                    }

                    // Reached only for 3xx codes other than 304, which have already gone through
                    // the else branch above. So a 302 calls unexpectedError and then
                    // unHandledState, and returns 6.
                    if (isUnhandledCase(statusCode) && callback != null) {
                        callback.unHandledState(response, callTag);
                    }
                }
            }

            return callBackResId;
        }
    }
}

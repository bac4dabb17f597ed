/*
 * Installs a Retrofit call adapter that wraps each parameterized Call in ErrorMappingCall, which
 * runs the same request but turns every failure into a RetrofitException. execute throws it, while
 * enqueue hands it to onFailure, and successes to onResponse, through the Config's executor.
 * Cancellation, cloning, the request and the timeout go straight to the wrapped call, and clones
 * are wrapped again.
 */
package com.nornetor.newadvantagenx.client;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Adapts the Call of a service method so that every failure reaches the caller as a
 * {@link RetrofitException}: an IOException as NETWORK, a response outside 2xx as HTTP, anything
 * else as UNEXPECTED.
 */
public class ClientCallAdapterFactory extends CallAdapter.Factory {

    /**
     * Where enqueued calls deliver their callbacks; by default on the thread that completes the
     * request.
     */
    public static class Config {
        /**
         * The public constructor always sets Runnable::run, so callbacks run inline on whatever
         * thread the wrapped call delivers them.
         */
        final Executor callbackExecutor;

        public Config() {
            this.callbackExecutor = Runnable::run;
        }
    }

    private final Config config;

    public ClientCallAdapterFactory(Config config) {
        this.config = config;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory declines the type so other adapters get a
        // turn; a raw Call with no type argument is declined too.
        if (getRawType(returnType) != Call.class || !(returnType instanceof ParameterizedType))
            return null;
        // The body type is the upper bound of Call's argument: Call<User> and Call<? extends User>
        // both give User.
        Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new ErrorMappingCall<>(call, retrofit, config.callbackExecutor);
            }
        };
    }

    static final class ErrorMappingCall<T> implements Call<T> {
        private final Call<T> delegate;
        private final Retrofit retrofit;
        private final Executor callbackExecutor;

        ErrorMappingCall(Call<T> delegate, Retrofit retrofit, Executor callbackExecutor) {
            this.delegate = delegate;
            this.retrofit = retrofit;
            this.callbackExecutor = callbackExecutor;
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // A RetrofitException passes through unwrapped; execute relies on this because checked
            // throws one inside its own try.
            if (throwable instanceof RetrofitException)
                return (RetrofitException) throwable;
            if (throwable instanceof IOException)
                return RetrofitException.networkError((IOException) throwable);
            return RetrofitException.unexpectedError(throwable);
        }

        private Response<T> checked(Response<T> response) {
            // isSuccessful holds only for codes 200 to 299, so a 404 throws here, carrying the
            // request's URL.
            if (!response.isSuccessful())
                throw RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
            return response;
        }

        @Override
        public Response<T> execute() {
            try {
                return checked(delegate.execute());
            } catch (Exception e) {
                throw asRetrofitException(e);
            }
        }

        @Override
        public void enqueue(Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    callbackExecutor.execute(() -> {
                        if (response.isSuccessful())
                            callback.onResponse(ErrorMappingCall.this, response);
                        else
                            callback.onFailure(ErrorMappingCall.this, asRetrofitException(
                                    RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit)));
                    });
                }

                @Override
                public void onFailure(Call<T> call, Throwable throwable) {
                    // An IOException, such as a timeout, becomes a network error; any other
                    // throwable becomes an unexpected one.
                    callbackExecutor.execute(() -> callback.onFailure(ErrorMappingCall.this, asRetrofitException(throwable)));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // A Retrofit call runs only once, so a retry needs clone; the copy keeps the same
            // error mapping and executor.
            return new ErrorMappingCall<>(delegate.clone(), retrofit, callbackExecutor);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}

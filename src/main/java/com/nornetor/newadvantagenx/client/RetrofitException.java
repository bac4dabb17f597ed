package com.nornetor.newadvantagenx.client;

import java.io.IOException;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Wraps a request failure as one of three kinds. url, response and retrofit are set only for HTTP
 * errors.
 */
public class RetrofitException extends RuntimeException {
    /** Identifies the event kind which triggered a {@link RetrofitException}. */
    public enum ErrorKind {
        /** An {@link IOException} occurred while communicating to the server. */
        NETWORK,
        /** An HTTP error response was received from the server. */
        HTTP,
        /** An unexpected error occurred while attempting to execute a request. */
        UNEXPECTED
    }

    private final String url;
    private final Response response;
    private final ErrorKind kind;
    private final Retrofit retrofit;

    /**
     * Package-private, so code outside this package builds instances through the static factories.
     */
    RetrofitException(String message, String url, Response response, ErrorKind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // Example: code 404 with message "Not Found" gives "404 Not Found", with no cause.
        String message = response.code() + " " + response.message();
        return new RetrofitException(message, url, response, ErrorKind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        // The message is the IOException's own message, which may be null. The exception is kept
        // as the cause.
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.UNEXPECTED, exception, null);
    }

    /** The event kind which triggered this error. */
    public ErrorKind getKind() {
        return kind;
    }

}

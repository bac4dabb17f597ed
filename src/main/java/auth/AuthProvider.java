package auth;

import login.LoginRequest;

/**
 * The signed-in user's credentials as the application hands them to players and services.
 * EvteLixApplication implements it.
 */
public interface AuthProvider {

    String getAuthHeader();

    String getAuthToken();

    /**
     * The signed-in user's id, or an empty string when nobody is signed in.
     */
    String getCurrentUserId();

    String getProfileUserId();

    String getUserAgent();

    LoginRequest loginRequest();
}

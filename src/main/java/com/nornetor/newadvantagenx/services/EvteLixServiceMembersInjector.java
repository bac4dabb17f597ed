/*
 * Assigns each collaborator of EvteLixService by writing straight into its fields, one static
 * method per field; the service's public and package-private fields let these methods reach them.
 */
package com.nornetor.newadvantagenx.services;

import persistent.HomeDataSource;
import persistent.PersistentDataSource3;

import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;

public final class EvteLixServiceMembersInjector {

    /**
     * Plain assignment with no null check, so a null delegate leaves apiClient null.
     */
    public static void injectApiClient(EvteLixService instance, BriveDexDelegate delegate) {
        instance.apiClient = delegate;
    }

    public static void injectSessionManager(EvteLixService instance, AuthSession session) {
        instance.sessionManager = session;
    }

    public static void injectContentStore(EvteLixService instance, PersistentDataSource3 contentDataSource) {
        instance.contentStore = contentDataSource;
    }

    public static void injectSuggestionStore(EvteLixService instance, HomeDataSource suggestionDataSource) {
        instance.suggestionStore = suggestionDataSource;
    }
}

/*
 * Supplies MenuPresenter instances through the javax.inject Provider interface. Each get call
 * takes a session from sessionProvider, hands it to ApiFactory.createApi, and passes the result
 * through Dagger's Preconditions null check before returning it.
 */
package app.brivedex;

import app.menu.presenter.MenuPresenter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiProvider implements Provider<MenuPresenter> {
    private final ApiFactory factory;
    private final Provider<AuthSession> sessionProvider;

    public ApiProvider(ApiFactory factory, Provider<AuthSession> sessionProvider) {
        this.factory = factory;
        this.sessionProvider = sessionProvider;
    }

    public static ApiProvider create(ApiFactory factory, Provider<AuthSession> sessionProvider) {
        return new ApiProvider(factory, sessionProvider);
    }

    public static MenuPresenter provideApi(ApiFactory factory, AuthSession session) {
        return Preconditions.checkNotNullFromProvides(factory.createApi(session));
    }

    @Override
    public MenuPresenter get() {
        // Nothing is cached in this class, so every get asks sessionProvider again and builds a
        // new presenter through the factory.
        return provideApi(factory, sessionProvider.get());
    }
}

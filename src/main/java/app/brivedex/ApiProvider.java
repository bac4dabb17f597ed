package app.brivedex;

import app.menu.presenter.MenuPresenter;

public final class ApiProvider implements gf.a_2 {
    private final ApiFactory factory;
    private final gf.a_2<AuthSession> sessionProvider;

    public ApiProvider(ApiFactory factory, gf.a_2<AuthSession> sessionProvider) {
        this.factory = factory;
        this.sessionProvider = sessionProvider;
    }

    public static ApiProvider create(ApiFactory factory, gf.a_2<AuthSession> sessionProvider) {
        return new ApiProvider(factory, sessionProvider);
    }

    public static MenuPresenter provideApi(ApiFactory factory, AuthSession session) {
        return ff.f_2.e(factory.createApi(session));
    }

    @Override
    public MenuPresenter get() {
        return provideApi(factory, sessionProvider.get());
    }
}

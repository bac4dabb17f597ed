/*
 * Builds a MenuPresenter for an AuthSession by wrapping it in a new MenuPresenterImpl.
 */
package app.brivedex;

import app.menu.presenter.MenuPresenter;
import app.menu.presenter.MenuPresenterImpl;

public class ApiFactory {
    public MenuPresenter createApi(AuthSession session) {
        return new MenuPresenterImpl(session);
    }
}

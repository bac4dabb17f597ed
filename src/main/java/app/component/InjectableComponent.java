package app.component;

import androidx.lifecycle.ViewModelProvider;

import app.brivedex.AuthSession;

/**
 * A view component that the application component fills through injectComponent: it receives the
 * shared view model factory and the auth session.
 */
public interface InjectableComponent {

    void setViewModelFactory(ViewModelProvider.Factory factory);

    void setAuthSession(AuthSession authSession);
}

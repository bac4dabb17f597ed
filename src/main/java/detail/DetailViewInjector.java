/*
 * Static helpers that each forward one dependency, a ViewModelProvider.Factory or an AuthSession,
 * to an InjectableComponent through the matching setter; the private constructor prevents
 * instances.
 */
package detail;

import androidx.lifecycle.ViewModelProvider;

import app.brivedex.AuthSession;
import app.component.InjectableComponent;

/**
 * Sets the members of an InjectableComponent, one method per member.
 */
public final class DetailViewInjector {

    private DetailViewInjector() {
    }

    public static void injectViewModel(InjectableComponent instance, ViewModelProvider.Factory factory) {
        instance.setViewModelFactory(factory);
    }

    public static void injectAuth(InjectableComponent instance, AuthSession authSession) {
        instance.setAuthSession(authSession);
    }
}

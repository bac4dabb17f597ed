/*
 * Writes a view model factory and an auth session straight into a PasswordExpiredAct's fields;
 * each method only assigns, so it must run before the activity uses those fields.
 */
package login;

import androidx.lifecycle.ViewModelProvider;

import app.brivedex.AuthSession;
import com.nornetor.newadvantagenx.login.passwordexp.PasswordExpiredAct;

/**
 * Sets the injected fields of PasswordExpiredAct, one method per field.
 */
public final class PasswordExpiredInjector {

    private PasswordExpiredInjector() {
    }

    public static void injectViewModel(PasswordExpiredAct instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectAuth(PasswordExpiredAct instance, AuthSession authModel) {
        instance.authModel = authModel;
    }
}

package loginscreen;

import app.brivedex.AuthSession;
import com.nornetor.newadvantagenx.login.LoginActivity;

/**
 * Sets the injected fields of LoginActivity, one method per field.
 */
public final class LoginActivityInjector {

    private LoginActivityInjector() {
    }

    public static void injectAuthSession(LoginActivity instance, AuthSession authManager) {
        instance.authManager = authManager;
    }
}

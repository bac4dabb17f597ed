package reset;

import app.brivedex.AuthSession;
import com.nornetor.newadvantagenx.login.reset.ResetPasswordActivity;

/**
 * Sets the injected fields of ResetPasswordActivity, one method per field.
 */
public final class ResetPasswordInjector {

    private ResetPasswordInjector() {
    }

    public static void injectAuthSession(ResetPasswordActivity instance, AuthSession session) {
        instance.session = session;
    }
}

package forget;

import app.brivedex.AuthSession;
import com.nornetor.newadvantagenx.login.forget.ForgetPasswordActivity;

/**
 * Sets the injected fields of ForgetPasswordActivity, one method per field.
 */
public final class ForgetPasswordInjector {

    private ForgetPasswordInjector() {
    }

    public static void injectAuthSession(ForgetPasswordActivity instance, AuthSession session) {
        instance.session = session;
    }
}

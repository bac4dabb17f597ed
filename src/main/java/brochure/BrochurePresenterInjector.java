package brochure;

import app.brivedex.AuthSession;
import com.nornetor.newadvantagenx.brochure.BrochurePresenterImpl;

/**
 * Sets the injected fields of BrochurePresenterImpl, one method per field.
 */
public final class BrochurePresenterInjector {

    private BrochurePresenterInjector() {
    }

    public static void injectAuthSession(BrochurePresenterImpl instance, AuthSession authModel) {
        instance.authModel = authModel;
    }
}

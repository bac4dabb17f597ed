package startup;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.calrifen.auth.Auth;
import com.nornetor.newadvantagenx.utils.AuthReceiver;

/**
 * Registers, for the life of the process, the receivers the application needs before any screen
 * opens: an expired token (Auth.UNAUTHENTICATED, sent as an implicit broadcast that only a
 * registered receiver gets) sends the user back to login.
 */
public final class AppInitializer {

    private AppInitializer() {
    }

    public static void register(Application application) {
        IntentFilter filter = new IntentFilter(Auth.UNAUTHENTICATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(new AuthReceiver(), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(new AuthReceiver(), filter);
        }
    }
}

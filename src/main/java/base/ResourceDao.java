package base;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches one content uri (and the uris below it) of the app's data provider; onChange runs on the
 * main thread while it is registered.
 */
public class ResourceDao extends ContentObserver {

    private final Uri uri;

    public ResourceDao(Uri uri) {
        super(new Handler(Looper.getMainLooper()));
        this.uri = uri;
    }

    public void register(Context context) {
        context.getContentResolver().registerContentObserver(uri, true, this);
    }

    public void unregister(Context context) {
        context.getContentResolver().unregisterContentObserver(this);
    }
}

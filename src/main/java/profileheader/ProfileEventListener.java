package profileheader;

import android.net.Uri;

/**
 * Told which image the user picked for the profile.
 */
public interface ProfileEventListener {
    void onImagePicked(Uri uri);
}

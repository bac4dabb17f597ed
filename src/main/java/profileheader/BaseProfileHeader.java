package profileheader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * Lets the user pick a profile image with the system's image picker and hands the picked image's
 * uri to the listener. The pick is started from the fragment when there is one, so its
 * onActivityResult gets the answer; the host passes that on to handleResult.
 */
public class BaseProfileHeader {

    private static final int REQUEST_PICK_IMAGE = 7101;

    private final Activity activity;
    private final Fragment fragment;
    private final ProfileEventListener listener;

    public BaseProfileHeader(Activity activity, Fragment fragment, ProfileEventListener listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * With internalOnly, only images stored on the device are offered, not those of cloud
     * providers.
     */
    public void open(boolean internalOnly) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_LOCAL_ONLY, internalOnly);
        if (fragment != null) {
            fragment.startActivityForResult(pick, REQUEST_PICK_IMAGE);
        } else {
            activity.startActivityForResult(pick, REQUEST_PICK_IMAGE);
        }
    }

    /**
     * Takes the answer to open(); a cancelled pick tells the listener nothing.
     */
    public void handleResult(int resultCode, int requestCode, Intent data) {
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri != null) {
            listener.onImagePicked(uri);
        }
    }
}

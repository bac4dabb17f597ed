package callbacks;

import android.net.MailTo;
import android.net.Uri;

/**
 * Handles the content's tel: and mailto: links; true when the link was handled.
 */
public interface LinkHandler {
    boolean dialUri(Uri uri);

    boolean handleMailto(MailTo mailTo);
}

/*
 * Cancels a stored title's download off the main thread, taking the title id as the first
 * argument. It loads the stored content and logs an analytics event with the content's type and
 * current resource id. It then detaches that resource from the active profile's group in the
 * storage index, and deletes the stored files only if the index reports them orphaned. Finally it
 * drops the title from the in-progress items and resets its download record.
 */
package app.download;

import android.content.Context;
import android.os.AsyncTask;

import com.calrifen.beans.Content;
import com.nornetor.newadvantagenx.EvteLixApplication;

import app.brivedex.AuthSession;
import app.util.AdditionalType;
import app.util.ResourceIndex;
import persistent.PersistentDataSource3;

public class CancelDownloadTask extends AsyncTask<String, Void, Void> {

    private final Context context;
    private final AuthSession profileProvider;
    private final PersistentDataSource3 contentStore;

    public CancelDownloadTask(Context context, AuthSession profileProvider,
                              PersistentDataSource3 contentStore) {

        this.context = context;
        this.profileProvider = profileProvider;
        this.contentStore = contentStore;
    }

    @Override
    protected Void doInBackground(String... strings) {

        String titleId = strings[0];
        Content content = contentStore.getContent(titleId);

        EvteLixApplication application = EvteLixApplication.getInstance(context);
        application.analyticsModel.logEvent("CANCEL_DOWNLOAD_TITLE"
                + ", type: " + content.getContentType()
                + "; resourceId: " + content.getCurrentResourceId());
        String profileId = profileProvider.getProfile().profileId;
        String resourceId = content.getCurrentResourceId();

        ResourceIndex resourceIndex = application.getStorageHelper();
        // The detach must come before the orphan check, so this profile's own reference is already
        // gone when isOrphan is asked.
        resourceIndex.removeFromGroup(profileProvider.getProfile().profileId, content.getCurrentResourceId());
        if (resourceIndex.isOrphan(profileId, resourceId)) {
            application.getStorageMan().deleteByName(resourceId);
        }

        application.getLoadingItemsKeeper().remove(titleId);
        // Resets the stored download state to not downloaded, with an empty path, zero and
        // AdditionalType.None.
        contentStore.updateContentDownload(titleId, false, "", 0, AdditionalType.None);

        return null;
    }
}

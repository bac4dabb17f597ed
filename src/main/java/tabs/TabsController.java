package tabs;

import android.app.Activity;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrifen.beans.TagItem;
import com.calrifen.beans.TileElement;

import java.util.List;
import java.util.Map;

import app.di.BaseFragment;
import discovery.TagResultsContract;
import discovery2.BaseDiscoveryFragment;
import hosts.DownloadHost;
import hosts.ItemFactory;

/**
 * Base of fragments that show search results grouped by tag. The host activity must be a
 * DownloadHost. Like the catalogue pages, new results are broadcast as "actionUpdateView" unless
 * notifyOnChange is cleared.
 */
public abstract class TabsController extends BaseFragment {

    protected BaseDiscoveryFragment.TileClickListener tileListener;
    protected DownloadHost downloadListener;
    protected ItemFactory hostActivity;
    protected RecyclerView recyclerView;
    protected TagResultsContract adapter;
    protected boolean notifyOnChange = true;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        downloadListener = (DownloadHost) activity;
    }

    public void onResultsLoaded(Map<TagItem, List<TileElement>> items) {
        if (notifyOnChange) {
            Intent intent = new Intent("actionUpdateView");
            intent.putExtra("updateViewCount", true);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
        adapter.updateResults(items);
    }
}

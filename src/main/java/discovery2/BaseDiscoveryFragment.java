/*
 * Abstract base for fragments that list discovery tiles in a RecyclerView. onAttach takes the host
 * activity as DownloadHost, NxBaseActivity and ItemFactory and, on AdvantageMainHomeActivity
 * hosts, takes the current fragment as tile listener and content callbacks. onCreate reads the
 * tile and the column count from the fragment arguments. setupAdapter then hands those listeners
 * to a new DiscoveryAdapter on recyclerView, so it must run after onAttach and after a subclass
 * has assigned recyclerView. setTiles pushes later element lists into that adapter and broadcasts
 * a view-count update when the size changes.
 */
package discovery2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.BaseFragment;
import app.discovery.DiscoveryAdapter;
import hosts.DownloadHost;
import hosts.ItemFactory;
import app.scroll.NavigationScrollCallback;
import ui.BaseView;

import com.calrifen.beans.TileElement;
import com.calrifen.beans.Title;
import com.nornetor.newadvantagenx.AdvantageMainHomeActivity;
import com.nornetor.newadvantagenx.AdvantageMainNxTabletActivity;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.EvteLixHandsetActivity;
import com.nornetor.newadvantagenx.NxBaseActivity;

import java.util.List;

public abstract class BaseDiscoveryFragment extends BaseFragment implements BaseView {


    /**
     * Tile read from the "tileElement" argument; its type decides the title text.
     */
    protected TileElement tileElement;
    protected int columnsCount;
    protected String titleText;

    protected TileClickListener tileListener;
    protected DownloadHost downloadListener;
    protected NavigationScrollCallback tagFragment;
    protected ItemFactory hostActivity;
    protected RecyclerView recyclerView;
    protected DiscoveryAdapter adapter;
    /**
     * When false, setTiles swaps the elements without broadcasting a count change.
     */
    protected boolean notifyOnChange = true;

    ContentCallbacks tagTileListener;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        return null;
    }

    public abstract void onTagSelectedWithCount(String tag,int deviceTagCount);
    public abstract void onTagSelected(String tag);
    public abstract<T extends TileElement> T getSelectedTile();

    protected void setupAdapterFresh() {
        setupAdapterDefault(false);
    }

    public abstract void refreshContent();

    /**
     * Title tiles give their title and "Tag" tiles their name; no tile, or any other type, yields
     * the empty string.
     */
    private String getTitleText() {
        String text = "";
        if(tileElement!=null){
            String tagElementType = tileElement.getTagElementType();
            switch (tagElementType){
                case "Title":
                    Title title = (Title) tileElement;
                    text = title.getTitle();
                    break;
                case "Tag":
                    text = tileElement.getName();
                    break;
            }
        }
        return text;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        try {
            downloadListener = (DownloadHost) activity;
            NxBaseActivity host = (NxBaseActivity) activity;
            Fragment currentFragment = null;

            // to get parent fragment and set element selection listener
            if(activity instanceof AdvantageMainHomeActivity){
                // Tablet hosts give the current fragment through the tablet activity; only the
                // handset branch also stores it as tagFragment.
                if(EvteLixApplication.tablet){
                    AdvantageMainNxTabletActivity advantageMainNxTabletActivity = (AdvantageMainNxTabletActivity) host;
                    currentFragment = advantageMainNxTabletActivity.getCurrentFragment();
                }else {
                    EvteLixHandsetActivity evteLixHandsetActivity = (EvteLixHandsetActivity) host;
                    currentFragment = evteLixHandsetActivity.getCurrentFragment();

                    if(currentFragment!=null){
                        this.tagFragment = (NavigationScrollCallback) currentFragment;
                    }
                }
            }

            hostActivity = host;

            // Without a current fragment, tileListener and tagTileListener stay null and the
            // adapter receives a null tile listener.
            if(currentFragment!=null){
                tileListener = (TileClickListener) currentFragment;
                tagTileListener = (ContentCallbacks) currentFragment;
            }
        } catch (ClassCastException e) {
            // A failed cast is logged and then rethrown as a new ClassCastException that names the
            // activity, so attaching to an unsuitable host still fails.
            EvteLixApplication.getInstance(getActivity()).analyticsModel.logError("BaseDiscoveryFragment must implement DownloadContentListener and Fragment must  implement"
                    + " TagTileListener", e);
            throw new ClassCastException(activity.toString()
                    + " must implement DownloadContentListener and Fragment must  implement"
                    + " TagTileListener");
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set data from the bundle
        Bundle bundle = getArguments();
        if (bundle != null) {
            tileElement = bundle.getParcelable("tileElement");
            // columnsCount falls back to 4 when that argument is absent; without any arguments the
            // tile, count and title keep their field defaults.
            columnsCount = bundle.getInt("columnsCount", 4);
            titleText = getTitleText();
        }

    }


    public void refreshAdapter(){
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public interface TileClickListener {
        void onTileClicked(TileElement tileElement);
    }

    public interface ContentCallbacks {

        void onTitleChanged(String titleName);

        void onItemSelected(String name);

        void onDataUpdated();
    }


    /**
     * Nothing happens before an adapter exists, and a null or empty list is ignored, which leaves
     * the adapter's current elements in place.
     */
    public void setTiles(List<TileElement> tileElements) {
        if(adapter!=null){
            if(tileElements!=null && tileElements.size()>0){
                // Example: 12 shown items and 10 new ones send the broadcast when notifyOnChange
                // is set; 10 shown and 10 new do not.
                if (adapter.getItemCount() != tileElements.size() && notifyOnChange) {
                    Intent intent = new Intent("actionUpdateView");
                    intent.putExtra("updateViewCount", true);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                String tagTitle = getTitleText();
                // The title changes only when the tile yields non-empty text that differs from the
                // current title, ignoring case.
                if(!TextUtils.isEmpty(tagTitle) && !tagTitle.equalsIgnoreCase(titleText)){
                    titleText = tagTitle;
                }
                adapter.setElements(tileElements);
            }
        }


    }


    /**
     * Uses the activity captured in onAttach as the download host.
     */
    private void setupAdapterDefault(boolean hasTabs) {
        setupAdapter(hasTabs, downloadListener);
    }

    public TileElement getTileElement(){
        return tileElement;
    }

    /**
     * The listeners are passed with their current values, so a tileListener that is still null
     * stays null inside the adapter; recyclerView must already be assigned.
     */
    protected void setupAdapter(boolean hasTabs, DownloadHost host) {
        adapter = new DiscoveryAdapter(EvteLixApplication.getInstance(getActivity()), tileListener,
                host, hostActivity, (NxBaseActivity) getActivity(), hasTabs, authSession);
        recyclerView.setAdapter(adapter);
    }

     public abstract CharSequence getHeaderText();
}

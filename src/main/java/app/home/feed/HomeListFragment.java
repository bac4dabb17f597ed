/*
 * Home list variant that uses RecommendedHomeAdapter in a vertical LinearLayoutManager and listens
 * for tags expanding and collapsing. When a tag expands, the current scroll position is saved
 * under its id; when it collapses, the list scrolls back to that position. onReset drops every
 * saved position. onPause and onResume forward visibility to the adapter, so loadContent must have
 * created the adapter before either runs.
 */
package app.home.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;

import java.util.HashMap;
import java.util.Map;

import app.tiles2.TagExpandableAdapter;

public class HomeListFragment extends HomeBaseFragment implements TagExpandableAdapter.TagToggleListener {

  /**
   * Saved scroll position per tag id. Each expand overwrites the entry, and a collapse only reads
   * it.
   */
  private Map<String, ScrollState> scrollStates = new HashMap<>();


  @Override
  protected void loadContent() {


    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
    // This fragment is passed as one of the adapter's arguments alongside the activity from
    // getNxActivity().
    adapter = new RecommendedHomeAdapter(EvteLixApplication.getInstance(getActivity()), homeItems, getNxActivity(), getNxActivity(), getNxActivity(), this, getNxActivity(), authSession, menuPresenter.isNavigable(), menuPresenter.isHighlighted());

    binding.homeRecyclerView.setHasFixedSize(true);
    binding.homeRecyclerView.addItemDecoration(new HomeItemDecoration(getActivity()));


    binding.homeRecyclerView.setAdapter(adapter);
    binding.homeRecyclerView.setLayoutManager(layoutManager);
    binding.homeRecyclerView.setAdapter(adapter);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  /**
   * On expand, saves the position from findFirstVisibleItemPosition() and child 0's top minus the top padding. Example: top 40
   * with padding 16 stores 24. Collapsing a tag with nothing saved does nothing.
   */
  @Override
  public void onToggle(boolean expanded, String tagId) {
    if (expanded) {

      RecyclerView.LayoutManager layoutManager = binding.homeRecyclerView.getLayoutManager();
      if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
        int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        View firstVisibleView = binding.homeRecyclerView.getChildAt(0);
        int topOffset = firstVisibleView != null ? firstVisibleView.getTop() - binding.homeRecyclerView.getPaddingTop() : 0;
        scrollStates.put(tagId, new ScrollState(firstVisiblePosition, topOffset));
      }

    } else {
      RecyclerView.LayoutManager layoutManager = binding.homeRecyclerView.getLayoutManager();
      if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
        ScrollState state = scrollStates.get(tagId);

        if (state != null) {

          ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(state.firstVisiblePosition, state.topOffset);
        }
      }
    }
  }



  @Override
  public void onPause() {
    super.onPause();
    // Tells the adapter its screen is hidden; the adapter created in loadContent must exist here.
    adapter.onFragmentHidden();
  }

  @Override
  public void onResume() {
    super.onResume();
    adapter.onFragmentVisible();
  }

  public static HomeListFragment newInstance() {
    HomeListFragment fragment = new HomeListFragment();
    return fragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * After this, collapsing any tag does nothing until that tag is expanded again.
   */
  @Override
  public void onReset() {
    scrollStates.clear();
  }

  /**
   * Snapshot of the list position: the adapter index of the first visible row and its top in
   * pixels, measured from the list's top padding.
   */
  class ScrollState {
    int firstVisiblePosition;
    int topOffset;

    public ScrollState(int firstVisiblePosition, int topOffset) {
      this.firstVisiblePosition = firstVisiblePosition;
      this.topOffset = topOffset;
    }

  }
}

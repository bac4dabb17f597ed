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
   * Scroll state saved per tag id when the tag expands and restored when it collapses.
   */
  private Map<String, ScrollState> scrollStates = new HashMap<>();


  @Override
  protected void loadContent() {


    LinearLayoutManager layoutManager = new LinearLayoutManager(C0(), LinearLayoutManager.VERTICAL, false);
    adapter = new RecommendedHomeAdapter(EvteLixApplication.getInstance(C0()), homeItems, getNxActivity(), getNxActivity(), getNxActivity(), this, getNxActivity(), authSession, homeSettings.isSuggestionsVisible(), homeSettings.isRecentVisible());

    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.i(new HomeItemDecoration(C0()));


    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);
  }


  @Override
  public View Q1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.Q1(inflater, container, savedInstanceState);
    Y2(true);
    return binding.getRoot();
  }

  /**
   * On expand, saves the position from Y1 and child 0's top minus the top padding. Example: top 40
   * with padding 16 stores 24. Collapsing a tag with nothing saved does nothing.
   */
  @Override
  public void onToggle(boolean expanded, String tagId) {
    if (expanded) {

      RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
      if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
        int firstVisiblePosition = ((LinearLayoutManager) layoutManager).Y1();
        View firstVisibleView = binding.recyclerView.getChildAt(0);
        int topOffset = firstVisibleView != null ? firstVisibleView.getTop() - binding.recyclerView.getPaddingTop() : 0;
        scrollStates.put(tagId, new ScrollState(firstVisiblePosition, topOffset));
      }

    } else {
      RecyclerView.LayoutManager layoutManager = binding.recyclerView.getLayoutManager();
      if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
        ScrollState state = scrollStates.get(tagId);

        if (state != null) {

          ((LinearLayoutManager) layoutManager).y2(state.firstVisiblePosition, state.topOffset);
        }
      }
    }
  }



  @Override
  public void c2() {
    super.c2();
    adapter.onFragmentVisible();
  }

  @Override
  public void h2() {
    super.h2();
    adapter.onFragmentHidden();
  }

  public static HomeListFragment newInstance() {
    HomeListFragment fragment = new HomeListFragment();
    return fragment;
  }

  @Override
  public void M1(@Nullable Bundle savedInstanceState) {
    super.M1(savedInstanceState);
  }

  /**
   * Forgets every saved scroll state.
   */
  @Override
  public void onReset() {
    scrollStates.clear();
  }

  class ScrollState {
    int firstVisiblePosition;
    int topOffset;

    public ScrollState(int firstVisiblePosition, int topOffset) {
      this.firstVisiblePosition = firstVisiblePosition;
      this.topOffset = topOffset;
    }

  }
}

/*
 * Shows the home sections in a vertical list backed by RecentHomeAdapter. loadContent configures
 * the binding's RecyclerView and creates the adapter from the base fragment's homeItems,
 * authSession and menu presenter flags. onCreateView lets the base build the binding, then retains
 * the instance and enables the options menu. The action bar title is set again in
 * onActivityCreated and in onResume, so it comes back after a restore or a return to the screen.
 */
package app.home.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornetor.herbalife.R;
import com.nornetor.newadvantagenx.EvteLixApplication;
import com.nornetor.newadvantagenx.home.HomeBaseFragment;

/**
 * Single-column home list that re-applies the action bar title after view state restore and in onResume.
 */
public class HomeFragment extends HomeBaseFragment {


  private void setActionBarTitle() {
    // Returns without setting a title when getActivity() is null.
    AppCompatActivity activity = (AppCompatActivity) getActivity();
    if (activity != null) {
      activity.getSupportActionBar().setTitle(getResources().getText(R.string.home_screen_title));
    }
  }

  @Override
  protected void loadContent() {

    // The RecyclerView keeps its own size when its items change.
    binding.homeRecyclerView.setHasFixedSize(true);
    binding.homeRecyclerView.addItemDecoration(new HomeItemDecoration(getActivity()));
    binding.homeRecyclerView.setNestedScrollingEnabled(true);
    binding.homeRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The activity from getNxActivity() fills three listener and host slots, and null is passed
    // for one constructor argument.
    adapter = new RecentHomeAdapter(EvteLixApplication.getInstance(getActivity()), homeItems, getNxActivity(), getNxActivity(), getNxActivity(), null, authSession, menuPresenter.isNavigable(), menuPresenter.isHighlighted());
    binding.homeRecyclerView.setAdapter(adapter);

  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setActionBarTitle();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base call must create binding before getRoot is read below.
    super.onCreateView(inflater, container, savedInstanceState);
    setRetainInstance(true);
    setHasOptionsMenu(true);
    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    setActionBarTitle();
  }

  /**
   * Makes the activity rebuild its options menu; getActivity() must be non-null when this is
   * called.
   */
  public void refreshOptionsMenu() {
    getActivity().invalidateOptionsMenu();
  }
}

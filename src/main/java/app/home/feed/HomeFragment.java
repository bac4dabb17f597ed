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
 * Single-column home list that re-applies the action bar title after view state restore and in h2.
 */
public class HomeFragment extends HomeBaseFragment {


  private void setActionBarTitle() {
    // Returns without setting a title when C0 is null.
    AppCompatActivity activity = (AppCompatActivity) C0();
    if (activity != null) {
      activity.z0().z(e1().getText(R.string.home_screen_title));
    }
  }

  @Override
  protected void loadContent() {

    binding.recyclerView.setHasFixedSize(true);
    binding.recyclerView.i(new HomeItemDecoration(C0()));
    binding.recyclerView.setNestedScrollingEnabled(true);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(C0()));
    // The page controller is null, so the recent row never switches to "view all" or refreshes on
    // click.
    adapter = new RecentHomeAdapter(EvteLixApplication.getInstance(C0()), homeItems, getNxActivity(), getNxActivity(), getNxActivity(), null, authSession, homeSettings.isSuggestionsVisible(), homeSettings.isRecentVisible());
    binding.recyclerView.setAdapter(adapter);

  }

  @Override
  public void G1(@Nullable Bundle savedInstanceState) {
    super.G1(savedInstanceState);
    setActionBarTitle();
  }

  @Override
  public View Q1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.Q1(inflater, container, savedInstanceState);
    f3(true);
    Y2(true);
    return binding.getRoot();
  }

  @Override
  public void h2() {
    super.h2();
    setActionBarTitle();
  }

  @Override
  public void refreshOptionsMenu() {
    activity.invalidateOptionsMenu();
  }
}

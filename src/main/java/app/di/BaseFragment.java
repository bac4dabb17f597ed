package app.di;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.nornetor.newadvantagenx.EvteLixApplication;

import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import app.menu.presenter.MenuPresenter;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import lrs.LrsClient;

/**
 * Base of the app's fragments. It is injected when it attaches: through the nearest parent
 * fragment or activity whose injector knows this fragment's class, else through the component's
 * injectBaseFragment, which fills the four fields below.
 */
public class BaseFragment extends Fragment {

  public BriveDexDelegate briveDex;
  public AuthSession authSession;
  public LrsClient lrsClient;
  public MenuPresenter menuPresenter;

  @Override
  public void onAttach(Context context) {
    if (!injectThroughHost()) {
      EvteLixApplication.applicationComponent.injectBaseFragment(this);
    }
    super.onAttach(context);
  }

  private boolean injectThroughHost() {
    for (Fragment parent = getParentFragment(); parent != null; parent = parent.getParentFragment()) {
      if (parent instanceof HasAndroidInjector) {
        return maybeInject(((HasAndroidInjector) parent).androidInjector());
      }
    }
    if (getActivity() instanceof HasAndroidInjector) {
      return maybeInject(((HasAndroidInjector) getActivity()).androidInjector());
    }
    return false;
  }

  @SuppressWarnings("unchecked")
  private boolean maybeInject(AndroidInjector<Object> injector) {
    return injector instanceof DispatchingAndroidInjector
        && ((DispatchingAndroidInjector<Object>) injector).maybeInject(this);
  }

  public FragmentActivity getHostActivity() {
    return getActivity();
  }

  /**
   * True while the fragment is shown to the user.
   */
  public boolean isUserVisible() {
    return isResumed() && isVisible();
  }

  public boolean isTablet() {
    return EvteLixApplication.tablet;
  }
}

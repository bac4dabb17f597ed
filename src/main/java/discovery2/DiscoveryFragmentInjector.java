/*
 * Stores a menu presenter in a discovery fragment's public settings field.
 */
package discovery2;

import app.menu.presenter.MenuPresenter;

public final class DiscoveryFragmentInjector {

  public static void injectSettings(DiscoveryBaseFragment baseFragment, MenuPresenter menuPresenter) {
    baseFragment.settings = menuPresenter;
  }
}

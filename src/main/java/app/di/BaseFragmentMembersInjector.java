/*
 * Static setters that write injected services straight into BaseFragment's public fields. Each
 * call overwrites what the field held, and a null argument is stored as is. All four must be
 * called for the fragment to have every service; one left out keeps its field null.
 */
package app.di;

import app.brivedex.AuthSession;
import app.brivedex.BriveDexDelegate;
import app.menu.presenter.MenuPresenter;
import lrs.LrsClient;

/**
 * Sets the four BaseFragment fields, one method per field.
 */
public final class BaseFragmentMembersInjector {

  private BaseFragmentMembersInjector() {
  }

  public static void injectDelegate(BaseFragment instance, BriveDexDelegate briveDex) {
    instance.briveDex = briveDex;
  }

  public static void injectAuth(BaseFragment instance, AuthSession authSession) {
    instance.authSession = authSession;
  }

  public static void injectLrs(BaseFragment instance, LrsClient lrsClient) {
    instance.lrsClient = lrsClient;
  }

  public static void injectPresenter(BaseFragment instance, MenuPresenter menuPresenter) {
    instance.menuPresenter = menuPresenter;
  }
}

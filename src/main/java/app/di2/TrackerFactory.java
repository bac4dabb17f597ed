/*
 * Supplies ViewState by resolving the application and passing it to TrackerModule.provideTracker,
 * which builds a new DataSynchronizer each time; the static provideTracker throws
 * NullPointerException when the module returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.brivedex.ViewState;
import javax.inject.Provider;
import com.nornetor.newadvantagenx.EvteLixApplication;

public final class TrackerFactory implements Provider<ViewState> {
  private final TrackerModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  public TrackerFactory(
      TrackerModule module, Provider<EvteLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ViewState get() {
    return provideTracker(module, applicationProvider.get());
  }

  /**
   * create stores only the module and provider; the application is resolved on each get(), not
   * here.
   */
  public static TrackerFactory create(
      TrackerModule module, Provider<EvteLixApplication> applicationProvider) {
    return new TrackerFactory(module, applicationProvider);
  }

  public static ViewState provideTracker(TrackerModule module, EvteLixApplication application) {
    return Preconditions.checkNotNull(module.provideTracker(application));
  }
}

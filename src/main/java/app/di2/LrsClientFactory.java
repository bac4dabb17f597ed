/*
 * Provides LrsClient via LrsClientModule.provideLrsClient, which needs the application and a
 * BriveDexDelegate; get() resolves both providers in that order on each call, and a null module
 * result throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import lrs.LrsClient;
import app.brivedex.BriveDexDelegate;
import javax.inject.Provider;
import com.nornetor.newadvantagenx.EvteLixApplication;

public final class LrsClientFactory implements Provider<LrsClient> {
  private final LrsClientModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  /**
   * The BriveDexDelegate type NxApiFactory supplies; the module reads the LRS endpoint URL from
   * its Urls.
   */
  private final Provider<BriveDexDelegate> nxApiProvider;

  public LrsClientFactory(
      LrsClientModule module,
      Provider<EvteLixApplication> applicationProvider,
      Provider<BriveDexDelegate> nxApiProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.nxApiProvider = nxApiProvider;
  }

  @Override
  public LrsClient get() {
    return provideLrsClient(module, applicationProvider.get(), nxApiProvider.get());
  }

  public static LrsClientFactory create(
      LrsClientModule module,
      Provider<EvteLixApplication> applicationProvider,
      Provider<BriveDexDelegate> nxApiProvider) {
    return new LrsClientFactory(module, applicationProvider, nxApiProvider);
  }

  /**
   * The module builds a new ActorIds on each call, and this factory keeps no reference, so no
   * client is reused here.
   */
  public static LrsClient provideLrsClient(
      LrsClientModule module, EvteLixApplication application, BriveDexDelegate nxApi) {
    return Preconditions.checkNotNull(module.provideLrsClient(application, nxApi));
  }
}

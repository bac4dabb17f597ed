/*
 * Resolves the server URLs by handing the application to NetworkModule.provideUrls. The
 * application is fetched from its Provider only when get() runs, and the factory keeps just the
 * module and that provider.
 */
package app.di2;

import com.calrifen.Urls;
import com.nornetor.newadvantagenx.EvteLixApplication;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the server URLs from NetworkModule.provideUrls.
 */
public final class UrlsFactory implements Provider<Urls> {
  private final NetworkModule module;

  private final Provider<EvteLixApplication> applicationProvider;

  public UrlsFactory(NetworkModule module, Provider<EvteLixApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Urls get() {
    // A null from the module throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(module.provideUrls(applicationProvider.get()));
  }

  public static UrlsFactory create(NetworkModule module, Provider<EvteLixApplication> applicationProvider) {
    return new UrlsFactory(module, applicationProvider);
  }
}

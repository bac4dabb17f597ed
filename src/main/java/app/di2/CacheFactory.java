package app.di2;

import app.http.HttpsTrustClient;
import app.inject.Preconditions;
import app.provider.Provider;
import com.calrifen.Urls;
import data.remote.ApiService;

/**
 * Produces ApiService from an HttpsTrustClient and Urls through NetworkModule.provideApiService.
 */
public final class CacheFactory implements Provider<ApiService> {
  private final NetworkModule module;

  private final Provider<HttpsTrustClient> clientProvider;

  private final Provider<Urls> urlsProvider;

  public CacheFactory(
      NetworkModule module,
      Provider<HttpsTrustClient> clientProvider,
      Provider<Urls> urlsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.urlsProvider = urlsProvider;
  }

  @Override
  public ApiService get() {
    // The client and URLs re-resolve on each call, and no ApiService is held by this factory.
    return provideApiService(module, clientProvider.get(), urlsProvider.get());
  }

  public static CacheFactory create(
      NetworkModule module,
      Provider<HttpsTrustClient> clientProvider,
      Provider<Urls> urlsProvider) {
    return new CacheFactory(module, clientProvider, urlsProvider);
  }

  /**
   * Null-checks the module's ApiService.
   */
  public static ApiService provideApiService(
      NetworkModule module, HttpsTrustClient client, Urls urls) {
    return Preconditions.checkNotNull(module.provideApiService(client, urls));
  }
}

/*
 * Adapts NetworkModule.provideApiService to Provider: get() resolves the client provider before
 * the Urls provider on every call, since Java evaluates arguments left to right, then delegates to
 * the static method.
 */
package app.di2;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.calrifen.Urls;
import data.remote.ApiService;

/**
 * Produces ApiService from an OkHttpClient and Urls through NetworkModule.provideApiService.
 */
public final class CacheFactory implements Provider<ApiService> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Urls> urlsProvider;

  public CacheFactory(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Urls> urlsProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.urlsProvider = urlsProvider;
  }

  @Override
  public ApiService get() {
    return provideApiService(module, clientProvider.get(), urlsProvider.get());
  }

  public static CacheFactory create(
      NetworkModule module,
      Provider<OkHttpClient> clientProvider,
      Provider<Urls> urlsProvider) {
    return new CacheFactory(module, clientProvider, urlsProvider);
  }

  /**
   * Its OkHttpClient input is the type SslClientFactory produces and its ApiService output the
   * type ClientFactory takes; a null from the module throws NullPointerException instead of being
   * returned.
   */
  public static ApiService provideApiService(
      NetworkModule module, OkHttpClient client, Urls urls) {
    return Preconditions.checkNotNull(module.provideApiService(client, urls));
  }
}

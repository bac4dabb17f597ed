package app.di2;

import app.http.HttpsTrustClient;
import app.inject.Preconditions;
import app.brivedex.AuthSession;
import app.provider.Provider;
import javax.net.ssl.X509TrustManager;

/**
 * Builds HttpsTrustClient from an X509TrustManager and the AuthSession through
 * NetworkModule.provideOkHttpClient.
 */
public final class SslClientFactory implements Provider<HttpsTrustClient> {
  private final NetworkModule module;

  private final Provider<X509TrustManager> trustManagerProvider;

  private final Provider<AuthSession> sessionProvider;

  public SslClientFactory(
      NetworkModule module,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<AuthSession> sessionProvider) {
    this.module = module;
    this.trustManagerProvider = trustManagerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public HttpsTrustClient get() {
    // The trust manager and session come fresh from their providers on each get().
    return provideOkHttpClient(module, trustManagerProvider.get(), sessionProvider.get());
  }

  public static SslClientFactory create(
      NetworkModule module,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<AuthSession> sessionProvider) {
    return new SslClientFactory(module, trustManagerProvider, sessionProvider);
  }

  /**
   * Its output type is the HttpsTrustClient input of CacheFactory, and a null result is rejected.
   */
  public static HttpsTrustClient provideOkHttpClient(
      NetworkModule module, X509TrustManager trustManager, AuthSession session) {
    return Preconditions.checkNotNull(module.provideOkHttpClient(trustManager, session));
  }
}

/*
 * get() resolves the trust manager before the session on each call and hands both to the static
 * provideOkHttpClient, so each get() yields whatever client the module builds from those two
 * values; nothing here caches it.
 */
package app.di2;

import okhttp3.OkHttpClient;
import dagger.internal.Preconditions;
import app.brivedex.AuthSession;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

/**
 * Builds OkHttpClient from an X509TrustManager and the AuthSession through
 * NetworkModule.provideOkHttpClient.
 */
public final class SslClientFactory implements Provider<OkHttpClient> {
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

  /**
   * A provider failure propagates from get() unchanged; because the trust manager is resolved
   * first, its failure leaves the session provider untouched.
   */
  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(module, trustManagerProvider.get(), sessionProvider.get());
  }

  /**
   * create only captures the module and providers; building a client waits for get().
   */
  public static SslClientFactory create(
      NetworkModule module,
      Provider<X509TrustManager> trustManagerProvider,
      Provider<AuthSession> sessionProvider) {
    return new SslClientFactory(module, trustManagerProvider, sessionProvider);
  }

  /**
   * Its output type is the OkHttpClient input of CacheFactory, and a null result is rejected.
   */
  public static OkHttpClient provideOkHttpClient(
      NetworkModule module, X509TrustManager trustManager, AuthSession session) {
    return Preconditions.checkNotNull(module.provideOkHttpClient(trustManager, session));
  }
}

package modules;

import app.di2.NetworkModule;

import android.content.Context;
import javax.inject.Provider;
import javax.net.ssl.X509TrustManager;

/**
 * Provides the pinning trust manager from NetworkModule.provideTrustManager. It is null when no
 * pinning key is configured, and the HTTP client then keeps the platform's trust.
 */
public final class X509TrustManagerFactory implements Provider<X509TrustManager> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public X509TrustManagerFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public X509TrustManager get() {
    return module.provideTrustManager(contextProvider.get());
  }

  public static X509TrustManagerFactory create(NetworkModule module, Provider<Context> contextProvider) {
    return new X509TrustManagerFactory(module, contextProvider);
  }
}

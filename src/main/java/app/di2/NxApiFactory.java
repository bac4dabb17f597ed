/*
 * Turns a BriveDex into a BriveDexDelegate through BriveDexModule.provideNxApi, with the static
 * provideNxApi rejecting a null result by NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.brivedex.BriveDexDelegate;
import javax.inject.Provider;
import com.calrifen.BriveDex;

/**
 * No caching here: every get() resolves an BriveDex and wraps it in a new delegate.
 */
public final class NxApiFactory implements Provider<BriveDexDelegate> {
  private final BriveDexModule module;

  /**
   * The BriveDex type that BriveDexFactory builds anew per get(); when that factory backs this
   * provider, each delegate wraps its own new BriveDex.
   */
  private final Provider<BriveDex> briveDexProvider;

  public NxApiFactory(
      BriveDexModule module, Provider<BriveDex> briveDexProvider) {
    this.module = module;
    this.briveDexProvider = briveDexProvider;
  }

  @Override
  public BriveDexDelegate get() {
    return provideNxApi(module, briveDexProvider.get());
  }

  public static NxApiFactory create(
      BriveDexModule module, Provider<BriveDex> briveDexProvider) {
    return new NxApiFactory(module, briveDexProvider);
  }

  /**
   * Static path for callers holding a BriveDex already; the module wraps it without resolving
   * anything.
   */
  public static BriveDexDelegate provideNxApi(BriveDexModule module, BriveDex briveDex) {
    return Preconditions.checkNotNull(module.provideNxApi(briveDex));
  }
}

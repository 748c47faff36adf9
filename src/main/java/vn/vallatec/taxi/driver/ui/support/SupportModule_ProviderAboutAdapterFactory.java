/*
 * Supplies AboutAdapter instances from SupportModule.providerAboutAdapter. Both get() and the
 * static helper go through checkNotNullFromProvides, so a null from the module method fails with
 * an exception instead of being injected.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SupportModule_ProviderAboutAdapterFactory implements Factory<AboutAdapter> {
  private final SupportModule module;

  public SupportModule_ProviderAboutAdapterFactory(SupportModule module) {
    this.module = module;
  }

  @Override
  public AboutAdapter get() {
    return providerAboutAdapter(module);
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static SupportModule_ProviderAboutAdapterFactory create(SupportModule module) {
    return new SupportModule_ProviderAboutAdapterFactory(module);
  }

  public static AboutAdapter providerAboutAdapter(SupportModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerAboutAdapter());
  }
}

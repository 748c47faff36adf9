/*
 * Wraps the module's adapter method as a Dagger Factory. get() calls the static helper, which
 * calls the module and rejects a null result through checkNotNullFromProvides, so each get()
 * returns whatever that module method builds.
 */
package vn.vallatec.taxi.driver.ui.operator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OperatorModule_ProviderOperatorsAroundAdapterFactory implements Factory<OperatorsAroundAdapter> {
  private final OperatorModule module;

  public OperatorModule_ProviderOperatorsAroundAdapterFactory(OperatorModule module) {
    this.module = module;
  }

  @Override
  public OperatorsAroundAdapter get() {
    return providerOperatorsAroundAdapter(module);
  }

  /**
   * Static creation matches the constructor and keeps the module for later get() calls.
   */
  public static OperatorModule_ProviderOperatorsAroundAdapterFactory create(OperatorModule module) {
    return new OperatorModule_ProviderOperatorsAroundAdapterFactory(module);
  }

  public static OperatorsAroundAdapter providerOperatorsAroundAdapter(OperatorModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerOperatorsAroundAdapter());
  }
}

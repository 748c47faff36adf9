/*
 * Supplies the SchedulerProvider from ServiceModule without any other dependency. Each get() calls
 * the module afresh and checks the result for null, so whether one provider is shared depends on
 * the module and on how this factory is scoped.
 */
package vn.vallatec.taxi.driver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ServiceModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
  private final ServiceModule module;

  public ServiceModule_ProvideSchedulerProviderFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module);
  }

  public static ServiceModule_ProvideSchedulerProviderFactory create(ServiceModule module) {
    return new ServiceModule_ProvideSchedulerProviderFactory(module);
  }

  public static SchedulerProvider provideSchedulerProvider(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerProvider());
  }
}

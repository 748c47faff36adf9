/*
 * Supplies a CompositeDisposable from ServiceModule and needs no other dependency. get() calls the
 * module on every invocation, so callers receive whatever container the module returns, after a
 * null check.
 */
package vn.vallatec.taxi.driver.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ServiceModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final ServiceModule module;

  public ServiceModule_ProvideCompositeDisposableFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }

  public static ServiceModule_ProvideCompositeDisposableFactory create(ServiceModule module) {
    return new ServiceModule_ProvideCompositeDisposableFactory(module);
  }

  public static CompositeDisposable provideCompositeDisposable(ServiceModule instance) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}

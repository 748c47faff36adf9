/*
 * Supplies the main shift-off presenter as ShiftOffContract.Presenter, taking a ShiftOffPresenter
 * from its provider and passing it through the module's binding method.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShiftOffModule_ProviderShiftOffPresenterFactory implements Factory<ShiftOffContract.Presenter<ShiftOffContract.View>> {
  private final ShiftOffModule module;

  private final Provider<ShiftOffPresenter<ShiftOffContract.View>> presenterProvider;

  public ShiftOffModule_ProviderShiftOffPresenterFactory(ShiftOffModule module,
      Provider<ShiftOffPresenter<ShiftOffContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShiftOffContract.Presenter<ShiftOffContract.View> get() {
    // Each call asks the provider again, so the lifetime of the result follows that provider's
    // scope.
    return providerShiftOffPresenter(module, presenterProvider.get());
  }

  public static ShiftOffModule_ProviderShiftOffPresenterFactory create(ShiftOffModule module,
      Provider<ShiftOffPresenter<ShiftOffContract.View>> presenterProvider) {
    return new ShiftOffModule_ProviderShiftOffPresenterFactory(module, presenterProvider);
  }

  /**
   * Wraps the module call in a not-null check that throws a NullPointerException when the module
   * returns null.
   */
  public static ShiftOffContract.Presenter<ShiftOffContract.View> providerShiftOffPresenter(
      ShiftOffModule instance, ShiftOffPresenter<ShiftOffContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerShiftOffPresenter(presenter));
  }
}

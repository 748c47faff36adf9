/*
 * Supplies the shift-off history presenter typed as its contract interface. It takes the concrete
 * presenter from a provider and routes it through the module method that binds it.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryContract;
import vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryPresenter;

public final class ShiftOffModule_ProviderShiftOffHistoryPresenterFactory implements Factory<ShiftOffHistoryContract.Presenter<ShiftOffHistoryContract.View>> {
  private final ShiftOffModule module;

  private final Provider<ShiftOffHistoryPresenter<ShiftOffHistoryContract.View>> presenterProvider;

  public ShiftOffModule_ProviderShiftOffHistoryPresenterFactory(ShiftOffModule module,
      Provider<ShiftOffHistoryPresenter<ShiftOffHistoryContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShiftOffHistoryContract.Presenter<ShiftOffHistoryContract.View> get() {
    // The presenter provider is asked on every get() call; the module method adds no state and
    // returns the same object it receives.
    return providerShiftOffHistoryPresenter(module, presenterProvider.get());
  }

  public static ShiftOffModule_ProviderShiftOffHistoryPresenterFactory create(
      ShiftOffModule module,
      Provider<ShiftOffHistoryPresenter<ShiftOffHistoryContract.View>> presenterProvider) {
    return new ShiftOffModule_ProviderShiftOffHistoryPresenterFactory(module, presenterProvider);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides if the module method yields
   * null, so callers of get() never receive null.
   */
  public static ShiftOffHistoryContract.Presenter<ShiftOffHistoryContract.View> providerShiftOffHistoryPresenter(
      ShiftOffModule instance,
      ShiftOffHistoryPresenter<ShiftOffHistoryContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerShiftOffHistoryPresenter(presenter));
  }
}

/*
 * Supplies the history-detail presenter as its contract interface. get() takes the concrete
 * presenter from its provider and passes it through the module's binding method, which returns it
 * unchanged.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.shiftoff.history.detail.ShiftOffHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.shiftoff.history.detail.ShiftOffHistoryDetailPresenter;

public final class ShiftOffModule_ProviderShiftOffHistoryDetailPresenterFactory implements Factory<ShiftOffHistoryDetailContract.Presenter<ShiftOffHistoryDetailContract.View>> {
  private final ShiftOffModule module;

  /**
   * Holds the provider of the concrete presenter; that provider, not this class, decides whether
   * get() yields a shared or a fresh instance.
   */
  private final Provider<ShiftOffHistoryDetailPresenter<ShiftOffHistoryDetailContract.View>> presenterProvider;

  public ShiftOffModule_ProviderShiftOffHistoryDetailPresenterFactory(ShiftOffModule module,
      Provider<ShiftOffHistoryDetailPresenter<ShiftOffHistoryDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ShiftOffHistoryDetailContract.Presenter<ShiftOffHistoryDetailContract.View> get() {
    return providerShiftOffHistoryDetailPresenter(module, presenterProvider.get());
  }

  /**
   * Static entry point that builds the factory from the module and the presenter provider.
   */
  public static ShiftOffModule_ProviderShiftOffHistoryDetailPresenterFactory create(
      ShiftOffModule module,
      Provider<ShiftOffHistoryDetailPresenter<ShiftOffHistoryDetailContract.View>> presenterProvider) {
    return new ShiftOffModule_ProviderShiftOffHistoryDetailPresenterFactory(module, presenterProvider);
  }

  /**
   * Can also be called without a factory instance; the null check throws a NullPointerException if
   * the module returns null.
   */
  public static ShiftOffHistoryDetailContract.Presenter<ShiftOffHistoryDetailContract.View> providerShiftOffHistoryDetailPresenter(
      ShiftOffModule instance,
      ShiftOffHistoryDetailPresenter<ShiftOffHistoryDetailContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerShiftOffHistoryDetailPresenter(presenter));
  }
}

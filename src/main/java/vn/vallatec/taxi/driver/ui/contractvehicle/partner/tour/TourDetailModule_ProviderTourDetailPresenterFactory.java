/*
 * Supplies the presenter interface by taking a TourDetailPresenter from its provider and passing
 * it through TourDetailModule's providerTourDetailPresenter method. Each get call asks the
 * provider again and rejects a null result.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TourDetailModule_ProviderTourDetailPresenterFactory implements Factory<TourDetailContract.Presenter<TourDetailContract.View>> {
  private final TourDetailModule module;

  private final Provider<TourDetailPresenter<TourDetailContract.View>> presenterProvider;

  public TourDetailModule_ProviderTourDetailPresenterFactory(TourDetailModule module,
      Provider<TourDetailPresenter<TourDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TourDetailContract.Presenter<TourDetailContract.View> get() {
    // Delegates to the static method so the Provider path and direct callers share one null check.
    return providerTourDetailPresenter(module, presenterProvider.get());
  }

  public static TourDetailModule_ProviderTourDetailPresenterFactory create(TourDetailModule module,
      Provider<TourDetailPresenter<TourDetailContract.View>> presenterProvider) {
    return new TourDetailModule_ProviderTourDetailPresenterFactory(module, presenterProvider);
  }

  public static TourDetailContract.Presenter<TourDetailContract.View> providerTourDetailPresenter(
      TourDetailModule instance, TourDetailPresenter<TourDetailContract.View> presenter) {
    // checkNotNullFromProvides throws if the module method returns null, so this factory never
    // hands out a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerTourDetailPresenter(presenter));
  }
}

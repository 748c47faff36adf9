/*
 * Dagger factory for the presenter binding. get() draws a TourDetailPresenter from its provider,
 * passes it through TourDetailModule.providerTourDetailPresenter and checks the result is not
 * null. It adds no caching, so each get() yields whatever the underlying provider returns.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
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
    // Delegates to the static helper so both paths share the same null check.
    return providerTourDetailPresenter(module, presenterProvider.get());
  }

  public static TourDetailModule_ProviderTourDetailPresenterFactory create(
      TourDetailModule module,
      Provider<TourDetailPresenter<TourDetailContract.View>> presenterProvider) {
    return new TourDetailModule_ProviderTourDetailPresenterFactory(module, presenterProvider);
  }

  public static TourDetailContract.Presenter<TourDetailContract.View> providerTourDetailPresenter(
      TourDetailModule instance,
      TourDetailPresenter<TourDetailContract.View> presenter) {
    // Throws if the module method returns null; the module returns its argument unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providerTourDetailPresenter(presenter));
  }
}

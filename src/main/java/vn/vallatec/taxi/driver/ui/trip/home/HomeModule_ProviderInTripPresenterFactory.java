/*
 * Supplies the in-trip presenter binding for the home screen by taking an InTripPresenter from its
 * provider and passing it through HomeModule.providerInTripPresenter. The returned value is
 * checked for null before it is handed on, and no caching takes place here, so each get call reads
 * the provider again.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.InTripPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ProviderInTripPresenterFactory implements Factory<InTripContract.Presenter<InTripContract.View>> {
  private final HomeModule module;

  private final Provider<InTripPresenter<InTripContract.View>> presenterProvider;

  public HomeModule_ProviderInTripPresenterFactory(HomeModule module,
      Provider<InTripPresenter<InTripContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InTripContract.Presenter<InTripContract.View> get() {
    // The module instance is kept so that its method, rather than a static one, performs the
    // binding.
    return providerInTripPresenter(module, presenterProvider.get());
  }

  public static HomeModule_ProviderInTripPresenterFactory create(HomeModule module,
      Provider<InTripPresenter<InTripContract.View>> presenterProvider) {
    return new HomeModule_ProviderInTripPresenterFactory(module, presenterProvider);
  }

  public static InTripContract.Presenter<InTripContract.View> providerInTripPresenter(
      HomeModule instance, InTripPresenter<InTripContract.View> presenter) {
    // Throws if providerInTripPresenter returns null; otherwise it passes back the same presenter
    // reference.
    return Preconditions.checkNotNullFromProvides(instance.providerInTripPresenter(presenter));
  }
}

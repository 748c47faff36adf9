/*
 * Supplies the home screen's presenter. Each get call takes a HomePresenter from its provider and
 * passes it through HomeModule.providerHomePresenter. The result is checked by
 * Preconditions.checkNotNullFromProvides, so a null return throws instead of reaching the
 * activity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeModule_ProviderHomePresenterFactory implements Factory<HomeContract.Presenter<HomeContract.View>> {
  private final HomeModule module;

  private final Provider<HomePresenter<HomeContract.View>> presenterProvider;

  public HomeModule_ProviderHomePresenterFactory(HomeModule module,
      Provider<HomePresenter<HomeContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeContract.Presenter<HomeContract.View> get() {
    // A new HomePresenter is requested from the provider on every call.
    return providerHomePresenter(module, presenterProvider.get());
  }

  public static HomeModule_ProviderHomePresenterFactory create(HomeModule module,
      Provider<HomePresenter<HomeContract.View>> presenterProvider) {
    return new HomeModule_ProviderHomePresenterFactory(module, presenterProvider);
  }

  public static HomeContract.Presenter<HomeContract.View> providerHomePresenter(HomeModule instance,
      HomePresenter<HomeContract.View> presenter) {
    // The module method returns its argument unchanged; the check only rejects a null.
    return Preconditions.checkNotNullFromProvides(instance.providerHomePresenter(presenter));
  }
}

/*
 * Dagger factory for the presenter contract binding. get pulls a concrete HomeTicketsPresenter
 * from the injected provider and passes it through the module method, which returns it as the
 * contract interface. The null check throws if the module method yields null.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeTicketsModule_ProviderHomeTicketsPresenterFactory implements Factory<HomeTicketsContract.Presenter<HomeTicketsContract.View>> {
  private final HomeTicketsModule module;

  private final Provider<HomeTicketsPresenter<HomeTicketsContract.View>> presenterProvider;

  public HomeTicketsModule_ProviderHomeTicketsPresenterFactory(HomeTicketsModule module,
      Provider<HomeTicketsPresenter<HomeTicketsContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeTicketsContract.Presenter<HomeTicketsContract.View> get() {
    // The concrete presenter's provider is asked on every get, so whether presenters are shared
    // depends on how that provider is bound, not on this factory.
    return providerHomeTicketsPresenter(module, presenterProvider.get());
  }

  public static HomeTicketsModule_ProviderHomeTicketsPresenterFactory create(
      HomeTicketsModule module,
      Provider<HomeTicketsPresenter<HomeTicketsContract.View>> presenterProvider) {
    return new HomeTicketsModule_ProviderHomeTicketsPresenterFactory(module, presenterProvider);
  }

  public static HomeTicketsContract.Presenter<HomeTicketsContract.View> providerHomeTicketsPresenter(
      HomeTicketsModule instance, HomeTicketsPresenter<HomeTicketsContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerHomeTicketsPresenter(presenter));
  }
}

/*
 * Supplies the home presenter binding by taking a HomePresenter from its provider and passing it
 * through HomeModule.providerHomePresenter. The result is checked for null, so a module method
 * that returns null fails when the dependency is requested rather than later inside the activity.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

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
    // Reads the provider on every call, so the presenter's lifetime follows that provider's
    // scoping.
    return providerHomePresenter(module, presenterProvider.get());
  }

  public static HomeModule_ProviderHomePresenterFactory create(HomeModule module,
      Provider<HomePresenter<HomeContract.View>> presenterProvider) {
    return new HomeModule_ProviderHomePresenterFactory(module, presenterProvider);
  }

  public static HomeContract.Presenter<HomeContract.View> providerHomePresenter(
      HomeModule instance, HomePresenter<HomeContract.View> presenter) {
    // checkNotNullFromProvides throws if the module method returns null and otherwise returns the
    // same reference.
    return Preconditions.checkNotNullFromProvides(instance.providerHomePresenter(presenter));
  }
}

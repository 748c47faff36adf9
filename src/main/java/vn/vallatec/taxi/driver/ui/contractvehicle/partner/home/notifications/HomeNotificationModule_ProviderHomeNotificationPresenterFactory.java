/*
 * Supplies the notification presenter through HomeNotificationModule. Each get takes a concrete
 * HomeNotificationPresenter from presenterProvider and hands it to the module, which returns it as
 * the contract's presenter type.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeNotificationModule_ProviderHomeNotificationPresenterFactory implements Factory<HomeNotificationContract.Presenter<HomeNotificationContract.View>> {
  private final HomeNotificationModule module;

  private final Provider<HomeNotificationPresenter<HomeNotificationContract.View>> presenterProvider;

  public HomeNotificationModule_ProviderHomeNotificationPresenterFactory(
      HomeNotificationModule module,
      Provider<HomeNotificationPresenter<HomeNotificationContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public HomeNotificationContract.Presenter<HomeNotificationContract.View> get() {
    // presenterProvider is queried anew on every get, so whether successive calls yield the same
    // presenter depends on that provider.
    return providerHomeNotificationPresenter(module, presenterProvider.get());
  }

  public static HomeNotificationModule_ProviderHomeNotificationPresenterFactory create(
      HomeNotificationModule module,
      Provider<HomeNotificationPresenter<HomeNotificationContract.View>> presenterProvider) {
    return new HomeNotificationModule_ProviderHomeNotificationPresenterFactory(module, presenterProvider);
  }

  public static HomeNotificationContract.Presenter<HomeNotificationContract.View> providerHomeNotificationPresenter(
      HomeNotificationModule instance,
      HomeNotificationPresenter<HomeNotificationContract.View> presenter) {
    // A null from the module method throws here instead of reaching the fragment.
    return Preconditions.checkNotNullFromProvides(instance.providerHomeNotificationPresenter(presenter));
  }
}

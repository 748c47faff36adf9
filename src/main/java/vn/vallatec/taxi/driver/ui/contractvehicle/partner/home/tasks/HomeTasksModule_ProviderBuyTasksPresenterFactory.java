/*
 * Supplies the BuyTasksContract presenter for Dagger by asking the module to map a concrete
 * BuyTasksPresenter to its contract interface. create builds the factory once. get pulls a
 * presenter from the provider on each call and passes it through the static helper, which also
 * rejects a null result from the module.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy.BuyTasksContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy.BuyTasksPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeTasksModule_ProviderBuyTasksPresenterFactory implements Factory<BuyTasksContract.Presenter<BuyTasksContract.View>> {
  private final HomeTasksModule module;

  private final Provider<BuyTasksPresenter<BuyTasksContract.View>> presenterProvider;

  public HomeTasksModule_ProviderBuyTasksPresenterFactory(HomeTasksModule module,
      Provider<BuyTasksPresenter<BuyTasksContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public BuyTasksContract.Presenter<BuyTasksContract.View> get() {
    // Delegates to the static helper so the null check is applied on every path.
    return providerBuyTasksPresenter(module, presenterProvider.get());
  }

  public static HomeTasksModule_ProviderBuyTasksPresenterFactory create(HomeTasksModule module,
      Provider<BuyTasksPresenter<BuyTasksContract.View>> presenterProvider) {
    return new HomeTasksModule_ProviderBuyTasksPresenterFactory(module, presenterProvider);
  }

  public static BuyTasksContract.Presenter<BuyTasksContract.View> providerBuyTasksPresenter(
      HomeTasksModule instance, BuyTasksPresenter<BuyTasksContract.View> presenter) {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providerBuyTasksPresenter(presenter));
  }
}

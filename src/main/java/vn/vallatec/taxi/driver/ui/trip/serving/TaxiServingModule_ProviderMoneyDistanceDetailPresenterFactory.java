/*
 * Supplies a MoneyDistanceDetail presenter to the component through the module's binding method.
 * get() takes a concrete presenter from the stored provider, passes it through the module and
 * checks that the result is not null. A binding that returns null therefore fails at injection
 * time rather than later. The static helper holds this logic so it can run without a factory
 * instance, and create builds the factory from the module and the provider.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailContract;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaxiServingModule_ProviderMoneyDistanceDetailPresenterFactory implements Factory<MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View>> {
  private final TaxiServingModule module;

  private final Provider<MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View>> presenterProvider;

  public TaxiServingModule_ProviderMoneyDistanceDetailPresenterFactory(TaxiServingModule module,
      Provider<MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> get() {
    return providerMoneyDistanceDetailPresenter(module, presenterProvider.get());
  }

  public static TaxiServingModule_ProviderMoneyDistanceDetailPresenterFactory create(
      TaxiServingModule module,
      Provider<MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View>> presenterProvider) {
    return new TaxiServingModule_ProviderMoneyDistanceDetailPresenterFactory(module, presenterProvider);
  }

  public static MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> providerMoneyDistanceDetailPresenter(
      TaxiServingModule instance,
      MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View> presenter) {
    // checkNotNullFromProvides throws a NullPointerException if the @Provides method returned
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providerMoneyDistanceDetailPresenter(presenter));
  }
}

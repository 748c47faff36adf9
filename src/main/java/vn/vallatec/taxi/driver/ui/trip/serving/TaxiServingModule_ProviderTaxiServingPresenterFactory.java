/*
 * Resolves the TaxiServingContract presenter interface for injection, for example into the
 * activity's servingPresenter field. Each get() takes a TaxiServingPresenter from the stored
 * provider, passes it through the module's binding and checks it is not null before returning it.
 * The static helper keeps that logic callable without a factory instance.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaxiServingModule_ProviderTaxiServingPresenterFactory implements Factory<TaxiServingContract.Presenter<TaxiServingContract.View>> {
  private final TaxiServingModule module;

  private final Provider<TaxiServingPresenter<TaxiServingContract.View>> presenterProvider;

  public TaxiServingModule_ProviderTaxiServingPresenterFactory(TaxiServingModule module,
      Provider<TaxiServingPresenter<TaxiServingContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TaxiServingContract.Presenter<TaxiServingContract.View> get() {
    return providerTaxiServingPresenter(module, presenterProvider.get());
  }

  public static TaxiServingModule_ProviderTaxiServingPresenterFactory create(TaxiServingModule module,
      Provider<TaxiServingPresenter<TaxiServingContract.View>> presenterProvider) {
    return new TaxiServingModule_ProviderTaxiServingPresenterFactory(module, presenterProvider);
  }

  public static TaxiServingContract.Presenter<TaxiServingContract.View> providerTaxiServingPresenter(
      TaxiServingModule instance, TaxiServingPresenter<TaxiServingContract.View> presenter) {
    // Throws a NullPointerException if the module's binding returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerTaxiServingPresenter(presenter));
  }
}

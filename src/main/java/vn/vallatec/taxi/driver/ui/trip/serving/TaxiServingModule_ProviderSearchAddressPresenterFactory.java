/*
 * Supplies the search-address presenter interface to the component. get() takes a concrete
 * SearchAddressPresenter from the stored provider, hands it to the module's binding method and
 * rejects a null result, so the interface resolves to the object the provider built. The
 * constructor and create only store the module and the provider, and nothing is built until get()
 * runs.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressContract;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaxiServingModule_ProviderSearchAddressPresenterFactory implements Factory<SearchAddressContract.Presenter<SearchAddressContract.View>> {
  private final TaxiServingModule module;

  private final Provider<SearchAddressPresenter<SearchAddressContract.View>> presenterProvider;

  public TaxiServingModule_ProviderSearchAddressPresenterFactory(TaxiServingModule module,
      Provider<SearchAddressPresenter<SearchAddressContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchAddressContract.Presenter<SearchAddressContract.View> get() {
    // Each call asks the provider again, so repeat calls give new presenters unless the provider
    // is scoped.
    return providerSearchAddressPresenter(module, presenterProvider.get());
  }

  public static TaxiServingModule_ProviderSearchAddressPresenterFactory create(
      TaxiServingModule module,
      Provider<SearchAddressPresenter<SearchAddressContract.View>> presenterProvider) {
    return new TaxiServingModule_ProviderSearchAddressPresenterFactory(module, presenterProvider);
  }

  public static SearchAddressContract.Presenter<SearchAddressContract.View> providerSearchAddressPresenter(
      TaxiServingModule instance,
      SearchAddressPresenter<SearchAddressContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerSearchAddressPresenter(presenter));
  }
}

/*
 * Supplies the search presenter contract. Each get() takes a SearchPresenter from
 * presenterProvider and passes it through SearchDataModule's providerSearchPresenter, which
 * returns it as the contract type.
 */
package vn.vallatec.taxi.driver.ui.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchDataModule_ProviderSearchPresenterFactory implements Factory<SearchContract.Presenter<SearchContract.View>> {
  private final SearchDataModule module;

  private final Provider<SearchPresenter<SearchContract.View>> presenterProvider;

  public SearchDataModule_ProviderSearchPresenterFactory(SearchDataModule module,
      Provider<SearchPresenter<SearchContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SearchContract.Presenter<SearchContract.View> get() {
    // Takes a presenter from presenterProvider on each call, so any reuse depends on how that
    // provider is bound.
    return providerSearchPresenter(module, presenterProvider.get());
  }

  public static SearchDataModule_ProviderSearchPresenterFactory create(SearchDataModule module,
      Provider<SearchPresenter<SearchContract.View>> presenterProvider) {
    return new SearchDataModule_ProviderSearchPresenterFactory(module, presenterProvider);
  }

  public static SearchContract.Presenter<SearchContract.View> providerSearchPresenter(
      SearchDataModule instance, SearchPresenter<SearchContract.View> presenter) {
    // Throws if the module returns null instead of a presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerSearchPresenter(presenter));
  }
}

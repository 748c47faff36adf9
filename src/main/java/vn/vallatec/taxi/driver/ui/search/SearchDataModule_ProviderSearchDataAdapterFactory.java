/*
 * Supplies a SearchDataAdapter on each get() by calling SearchDataModule's
 * providerSearchDataAdapter, with a null check on the result.
 */
package vn.vallatec.taxi.driver.ui.search;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchDataModule_ProviderSearchDataAdapterFactory implements Factory<SearchDataAdapter> {
  private final SearchDataModule module;

  public SearchDataModule_ProviderSearchDataAdapterFactory(SearchDataModule module) {
    this.module = module;
  }

  @Override
  public SearchDataAdapter get() {
    return providerSearchDataAdapter(module);
  }

  public static SearchDataModule_ProviderSearchDataAdapterFactory create(SearchDataModule module) {
    return new SearchDataModule_ProviderSearchDataAdapterFactory(module);
  }

  public static SearchDataAdapter providerSearchDataAdapter(SearchDataModule instance) {
    // A null return from the module fails here rather than where the adapter is used.
    return Preconditions.checkNotNullFromProvides(instance.providerSearchDataAdapter());
  }
}

/*
 * Binds the search screen's adapter to a new SearchDataAdapter on each request, and its presenter
 * contract to the injected SearchPresenter.
 */
package vn.vallatec.taxi.driver.ui.search;

import dagger.Module;
import dagger.Provides;

@Module
public class SearchDataModule {

    @Provides
    SearchDataAdapter providerSearchDataAdapter() {
        return new SearchDataAdapter();
    }

    @Provides
    SearchContract.Presenter<SearchContract.View> providerSearchPresenter(SearchPresenter<SearchContract.View> presenter) {
        return presenter;
    }

}

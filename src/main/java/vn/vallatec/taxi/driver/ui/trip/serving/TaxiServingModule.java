/*
 * Binds the trip-serving screen's presenter interfaces to concrete presenters and supplies the
 * search-address adapter. Each presenter method returns the instance the graph built, so the
 * presenters' injectable constructors do the building. The adapter method has no scope annotation,
 * so it makes a new adapter with new on every call.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressAdapter;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressContract;
import vn.vallatec.taxi.driver.ui.trip.serving.search_address.SearchAddressPresenter;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailContract;
import vn.vallatec.taxi.driver.ui.trip.serving.showdatabox.MoneyDistanceDetailPresenter;

@Module
public class TaxiServingModule {
    @Provides
    TaxiServingContract.Presenter<TaxiServingContract.View> providerTaxiServingPresenter(
            TaxiServingPresenter<TaxiServingContract.View> presenter) {
        return presenter;
    }

    @Provides
    MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> providerMoneyDistanceDetailPresenter(
            MoneyDistanceDetailPresenter<MoneyDistanceDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    SearchAddressAdapter providerSearchAddressAdapter() {
        return new SearchAddressAdapter();
    }

    @Provides
    SearchAddressContract.Presenter<SearchAddressContract.View> providerSearchAddressPresenter(
            SearchAddressPresenter<SearchAddressContract.View> presenter) {
        return presenter;
    }
}

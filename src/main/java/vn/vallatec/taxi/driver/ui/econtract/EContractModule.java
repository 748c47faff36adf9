/*
 * Dagger module for the e-contract screens. It builds a new adapter each time one is requested. It
 * also binds three presenter interfaces to concrete presenters that Dagger constructs itself, so
 * each presenter method just returns its argument typed as the interface.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.econtract.contract.EContractAdapter;
import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractContract;
import vn.vallatec.taxi.driver.ui.econtract.contract.TripEContractPresenter;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermOfEContractPresenter;
import vn.vallatec.taxi.driver.ui.econtract.terms.TermsOfEContract;

@Module
public class EContractModule {
    @Provides
    EContractAdapter providerEContractAdapter() {
        return new EContractAdapter();
    }

    /**
     * The concrete presenter arrives as a parameter, so Dagger builds it through its injectable
     * constructor and this method only narrows the type.
     */
    @Provides
    TripEContractContract.Presenter<TripEContractContract.View> providerTripEContractPresenter(TripEContractPresenter<TripEContractContract.View> presenter) {
        return presenter;
    }

    @Provides
    TripDetailContract.Presenter<TripDetailContract.View> providerTripDetailPresenter(TripDetailPresenter<TripDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    TermsOfEContract.Presenter<TermsOfEContract.View> providerTermOfEContractPresenter(TermOfEContractPresenter<TermsOfEContract.View> presenter) {
        return presenter;
    }
}

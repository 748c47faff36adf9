/*
 * Binds the presenter interface to TourDetailPresenter, so a request for the interface receives
 * the injected concrete presenter unchanged.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour;

import dagger.Module;
import dagger.Provides;

@Module
public class TourDetailModule {

    @Provides
    TourDetailContract.Presenter<TourDetailContract.View> providerTourDetailPresenter(
            TourDetailPresenter<TourDetailContract.View> presenter) {
        return presenter;
    }

}

/*
 * Dagger binding that hands out TourDetailPresenter as the screen's presenter interface.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import dagger.Module;
import dagger.Provides;

@Module
public class TourDetailModule {
    @Provides
    TourDetailContract.Presenter<TourDetailContract.View> providerTourDetailPresenter(TourDetailPresenter<TourDetailContract.View> presenter) {
        return presenter;
    }
}

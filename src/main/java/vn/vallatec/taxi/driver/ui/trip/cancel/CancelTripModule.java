/*
 * Binds the contract presenter interface to CancelTripPresenter, which the dialog then receives.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import dagger.Module;
import dagger.Provides;

@Module
public class CancelTripModule {
    @Provides
    CancelTripContract.Presenter<CancelTripContract.View> providerCancelTripPresenter(
            CancelTripPresenter<CancelTripContract.View> presenter) {
        return presenter;
    }
}

/*
 * Dagger module for the continue-trip screen. It supplies the pager adapter and binds the list and
 * detail presenter interfaces to their concrete presenters, which Dagger builds through their own
 * injectable constructors.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailContract;
import vn.vallatec.taxi.driver.ui.trip.continues.detail.TripContinueDetailPresenter;

@Module
public class TripContinuesModule {
    @Provides
    TripsContinuePagerAdapter providerTripsContinuePagerAdapter(Activity _activity) {
        // The cast assumes the injected Activity is a FragmentActivity. Any other Activity throws
        // a ClassCastException when the adapter is requested.
        return new TripsContinuePagerAdapter((FragmentActivity) _activity);
    }

    @Provides
    TripsContinueContract.Presenter<TripsContinueContract.View> providerTripsContinuePresenter(
            TripsContinuePresenter<TripsContinueContract.View> presenter) {
        return presenter;
    }

    @Provides
    TripContinueDetailContract.Presenter<TripContinueDetailContract.View> providerTripContinueDetailPresenter(
            TripContinueDetailPresenter<TripContinueDetailContract.View> presenter) {
        return presenter;
    }
}

/*
 * Supplies the route screen's dependencies within each activity component: a RouteTripAdapter
 * built on the activity's context, and the presenter contract bound to the injectable
 * RouteTripPresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.qualifiers.ActivityContext;

@Module
@InstallIn(ActivityComponent.class)
public class RouteTripModule {

    @Provides
    RouteTripAdapter providerRouteTripAdapter(@ActivityContext Context context) {
        return new RouteTripAdapter(context);
    }

    /**
     * Returns the argument unchanged, only exposing it under the contract type that the activity's
     * field asks for.
     */
    @Provides
    RouteTripContract.Presenter<RouteTripContract.View> providerRouteTripPresenter(
            RouteTripPresenter<RouteTripContract.View> presenter) {
        return presenter;
    }

}

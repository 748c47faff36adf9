/*
 * Dagger bindings for the ticket detail screen: the contract presenter is met by the injected
 * TicketDetailPresenter, and each adapter request builds a new TaskListAdapter on the graph's
 * Activity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

@Module
public class TicketDetailModule {

    @Provides
    TicketDetailContract.Presenter<TicketDetailContract.View> providerTripDetailPresenter(
            TicketDetailPresenter<TicketDetailContract.View> presenter) {
        return presenter;
    }

    @Provides
    TaskListAdapter providerTaskListAdapter(Activity context) {
        return new TaskListAdapter(context);
    }
}

/*
 * Tells Dagger how to supply the calendar screen's objects. The adapter is a new, empty one for
 * each request, and the presenter interface is bound to CalendarVehiclePresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import dagger.Module;
import dagger.Provides;

@Module
public class CalendarVehicleModule {

    @Provides
    CalendarVehicleAdapter providerChooseDriversAdapter() {
        return new CalendarVehicleAdapter();
    }

    @Provides
    CalendarVehicleContract.Presenter<CalendarVehicleContract.View> providerCalendarVehiclePresenter(CalendarVehiclePresenter<CalendarVehicleContract.View> presenter) {
        return presenter;
    }
}

/*
 * Dagger module that gives a new SeatAdapter and SeatDiagramAdapter on every call and binds the
 * presenter interface to a TicketDetailPresenter that Dagger builds.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import dagger.Module;
import dagger.Provides;

@Module
public class TicketDetailModule {

    @Provides
    SeatAdapter providerSeatAdapter(){
        return new SeatAdapter();
    }

    @Provides
    SeatDiagramAdapter providerSeatDiagramAdapter(){
        return new SeatDiagramAdapter();
    }

    @Provides
    TicketDetailContract.Presenter<TicketDetailContract.View> providerTicketDetailPresenter(
            TicketDetailPresenter<TicketDetailContract.View> presenter) {
        return presenter;
    }
}

/*
 * Tells Dagger how to build the ticket list adapter. It also maps each concrete presenter to the
 * contract interface that views ask for, covering both the ticket list and the reply dialog.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply.ReplyTicketContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply.ReplyTicketPresenter;

@Module
public class HomeTicketsModule {

    @Provides
    HomeTicketsAdapter providerHomeTicketsAdapter() {
        // Unscoped, so each request gets a fresh adapter.
        return new HomeTicketsAdapter();
    }

    @Provides
    HomeTicketsContract.Presenter<HomeTicketsContract.View> providerHomeTicketsPresenter(
            HomeTicketsPresenter<HomeTicketsContract.View> presenter) {
        return presenter;
    }

    @Provides
    ReplyTicketContract.Presenter<ReplyTicketContract.View> providerReplyTicketPresenter(
            ReplyTicketPresenter<ReplyTicketContract.View> presenter) {
        return presenter;
    }
}

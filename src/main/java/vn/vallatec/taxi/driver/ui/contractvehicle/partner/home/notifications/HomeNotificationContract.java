/*
 * Pairs the view and presenter interfaces for the notification list: the view shows pages,
 * progress and the tour or ticket a notification leads to, while the presenter loads a page by
 * number and resolves a tapped notification, optionally marking it read first.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.NotificationModel;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeNotificationContract {

    public interface View extends MVPView {

        void hideProgressView();

        void showDataNavigation(TourModel tour, TicketModel ticket, int notificationType, String _msg);

        void showProgressView();

        void showData(ArrayList<NotificationModel> data, String msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData(int page);

        void navigationNotification(NotificationModel request, boolean isSendRead);

    }
}

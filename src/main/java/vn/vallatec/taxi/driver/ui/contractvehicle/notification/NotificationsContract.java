/*
 * Defines the contract between the notifications screen and its presenter. The view shows
 * progress, a page of data or the result of opening a notification, and the presenter loads pages
 * and opens a notification.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import android.content.Intent;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.NotificationModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class NotificationsContract {
    public interface View extends MVPView {
        void showProgressView();

        void hideProgressView();

        /**
         * A null list means the load failed, and _msg then carries the server message if there is
         * one.
         */
        void showData(ArrayList<NotificationModel> _data, String _msg);

        void showDataNavigation(Intent _intent, String _msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int page);

        void navigationNotification(NotificationModel notification, boolean isSendRead);
    }
}

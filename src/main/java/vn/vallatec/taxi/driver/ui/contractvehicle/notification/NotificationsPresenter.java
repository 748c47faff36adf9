/*
 * Loads notification pages and turns a tapped notification into a screen to open. Requests go
 * through the data manager's API service on the io scheduler and report back on the ui scheduler.
 * Each subscription is added to the composite disposable held by the base presenter. Opening a
 * notification can chain up to three steps: mark it read, then either build a tour intent directly
 * or fetch the ticket and check that it belongs to this driver. Every path ends by calling
 * showDataNavigation or hideProgressView, and the activity closes its progress dialog in both.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import android.content.Context;
import android.content.Intent;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.xhd.NotificationModel;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.TourDetailActivity;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket.TicketDetailActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class NotificationsPresenter<V extends NotificationsContract.View> extends BasePresenter<V> implements NotificationsContract.Presenter<V> {
    /**
     * Used only to build navigation intents.
     */
    private final Context context;

    @Inject
    public NotificationsPresenter(Context context, DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
        this.context = context;
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void loadData(int page) {
        getCompositeDisposable().add(getDataManager()
                .getApiXHDService().getNotifications(page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Success passes the list with no message. A server error passes null data
                    // with its message. A thrown error passes two nulls, which the view shows as a
                    // network error and uses to step its page back.
                    if(parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, throwable -> getMvpView().showData(null, null)));
    }

    @Override
    public void navigationNotification(NotificationModel notification, boolean isSendRead) {
        // The progress view covers the read call. Navigation continues only if the server accepts
        // the read; otherwise its message is shown and nothing opens.
        if (isSendRead) {
            getMvpView().showProgressView();
            getCompositeDisposable().add(getDataManager()
                    .getApiXHDService().readNotification(notification.getId())
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(parser -> {
                        if(parser.isNotError()) {
                            getData(notification);
                        } else {
                            getMvpView().showDataNavigation(null,parser.getMessage());
                        }
                    }, throwable -> getMvpView().showDataNavigation(null, null))
            );
        } else {
            getData(notification);
        }

    }

    private void getData(NotificationModel notification) {
        // Type 23 opens nothing; only the progress view is closed.
        if (notification.getType() == 23) {
            getMvpView().hideProgressView();
            return;
        }

        // A tour booking needs only its booking id, so the intent is built without another
        // request. A missing id just closes the progress view.
        if (notification.getTypeBooking() == 1) {//Xe hợp đồng -> Xe tour
            getMvpView().hideProgressView();
            if (StringUtils.isEmpty(notification.getBookingId())) return;
            getMvpView().showDataNavigation(TourDetailActivity.newIntent(context, notification.getBookingId()), null);
        } else {//Xe tuyến cố định -> Xe vé
            if (StringUtils.isEmpty(notification.getRequestId())) {
                getMvpView().hideProgressView();
                return;
            }
            // A ticket booking first needs the ticket fetched, to get its model and its driver.
            getTicketDetail(notification);
        }
    }

    private void getTicketDetail(NotificationModel notification) {
        // Shown again because getData can be reached without the read step, and in that case no
        // dialog is open yet.
        getMvpView().showProgressView();
        getCompositeDisposable().add(getDataManager().getApiXHDService()
                .getTicketDetail(notification.getRequestId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // The response must pass the wrapper checks and also have error 0 and
                    // non-empty data; only the first ticket in the list is used.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        if (parser.getError() == 0 && parser.getData() != null && parser.getData().size() > 0) {
                            TicketModel ticket = parser.getData().get(0);
                            // The ticket opens only when its driver id, as a string, equals the
                            // cached driver id. For example, driverId 57 matches a cached "57".
                            // Any other ticket produces a fixed message saying the trip was
                            // cancelled.
                            if(getCacheDataModel().getDriverId().equals(String.valueOf(ticket.getDriverId()))) {
                                Intent intent =  TicketDetailActivity.newIntent(context, String.valueOf(ticket.getId()), ticket, false);
                                getMvpView().showDataNavigation(intent, null);
                            } else {
                                getMvpView().showDataNavigation(null, "Chuyến đi này đã bị hủy.");
                            }
                        } else {
                            getMvpView().showDataNavigation(null, parser.getMessage());
                        }
                    } else {
                        getMvpView().showDataNavigation(null, parser.getMessage());
                    }
                }, throwable -> getMvpView().showDataNavigation(null, null)));
    }
}

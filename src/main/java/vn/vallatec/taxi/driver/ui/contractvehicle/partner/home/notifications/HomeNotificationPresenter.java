/*
 * Fetches notification pages and resolves a tapped notification into the tour or ticket it refers
 * to, reporting each outcome back to the attached view. Every request runs on the io scheduler,
 * delivers on the ui scheduler and is added to the shared CompositeDisposable. Navigation is a
 * chain: navigationNotification may send the read flag first, getData then picks tour or ticket by
 * booking type, and getTourDetail or getTicketDetail fetches it and calls showDataNavigation.
 * Failures reach the view as null data, carrying the server message for an error response and no
 * message for a thrown error.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.notifications;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.xhd.NotificationModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HomeNotificationPresenter<V extends HomeNotificationContract.View> extends BasePresenter<V> implements HomeNotificationContract.Presenter<V> {


    @Inject
    public HomeNotificationPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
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
        // A response without error passes its data with no message, and an empty list ends paging
        // in the view. An error response passes null data with the server message. A thrown error
        // passes null for both, which the view shows as the network error text.
        getCompositeDisposable().add(getDataManager()
                .getApiXHDService()
                .getNotifications(page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, e -> {
                    getMvpView().showData(null, null);
                }));
    }

    @Override
    public void navigationNotification(NotificationModel notification, boolean isSendRead) {
        if (isSendRead) {
            // Progress is shown before the read request; every path below ends in
            // showDataNavigation or hideProgressView, and the view hides it there.
            getMvpView().showProgressView();
            getCompositeDisposable().add(getDataManager()
                    .getApiXHDService()
                    .readNotification(notification.getId())
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(parser -> {
                        if (parser.isNotError()) {
                            // The detail is fetched only after the server accepts the read flag; a
                            // rejected read skips navigation and shows the server's message.
                            getData(notification);
                        } else {
                            getMvpView().showDataNavigation(null, null, 0, parser.getMessage());
                        }
                    }, e -> {
                        getMvpView().showDataNavigation(null, null, 0, null);
                    }));
        }else {
            getData(notification);
        }
    }


    private void getData(NotificationModel notification){

        // Booking type 1 is a tour, where type 21 needs a requestId and type 22 a bookingId; any
        // other booking type is a ticket looked up by requestId. A missing id or any other tour
        // type only hides progress, so the tap opens nothing.
        if (notification.getTypeBooking() == 1){
            if(notification.getType() == 21) {
                if (StringUtils.isEmpty(notification.getRequestId())) {
                    getMvpView().hideProgressView();
                }else {
                    getTourDetail(notification);
                }
            }else if(notification.getType() == 22){
                if (StringUtils.isEmpty(notification.getBookingId())) {
                    getMvpView().hideProgressView();
                }else {
                    getTourDetail(notification);
                }
            }else {
                getMvpView().hideProgressView();
            }
        }else {
            if (StringUtils.isEmpty(notification.getRequestId())) {
                getMvpView().hideProgressView();
            }else {
                getTicketDetail(notification);
            }
        }
    }

    private void getTourDetail(NotificationModel notification){
        getMvpView().showProgressView();


        // Type 21 is fetched by requestId through getTourDetailOld; any other type, which from
        // getData can only be 22, is fetched by bookingId through getTourDetailNew.
        getCompositeDisposable().add((notification.getType() == 21 ? getDataManager().getApiXHDService().getTourDetailOld(notification.getRequestId()) :
                getDataManager().getApiXHDService().getTourDetailNew(notification.getBookingId()))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Only the first item of a non-empty result is used, and the notification type
                    // is passed on so that the view can choose between the reply dialog and the
                    // detail screen.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showDataNavigation(parser.getData().get(0), null, notification.getType(), null);
                    } else {
                        getMvpView().showDataNavigation(null, null, 0, parser.getMessage());
                    }
                }, e -> {
                    getMvpView().showDataNavigation(null, null, 0, null);
                }));
    }

    private void getTicketDetail(NotificationModel notification){

        getMvpView().showProgressView();


        getCompositeDisposable().add(getDataManager()
                .getApiXHDService()
                .getTicketDetail(notification.getRequestId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        // As with tours, the first ticket of a non-empty result is passed on; an
                        // error response or empty data gives null with the server message.
                        getMvpView().showDataNavigation(null, parser.getData().get(0), notification.getType(), null);
                    } else {
                        getMvpView().showDataNavigation(null, null, 0,parser.getMessage());
                    }
                }, e -> {
                    getMvpView().showDataNavigation(null, null,0, null);
                }));
    }

}

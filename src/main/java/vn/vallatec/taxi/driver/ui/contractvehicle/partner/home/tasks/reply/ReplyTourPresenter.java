/*
 * Sends the partner's reply to a tour request and reports the outcome to the attached view. The
 * network call is subscribed on the io scheduler, its result is observed on the ui scheduler, and
 * the subscription is kept in the shared CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ReplyTourPresenter<V extends ReplyTourContract.View>
        extends BasePresenter<V>
        implements ReplyTourContract.Presenter<V> {

    @Inject
    public ReplyTourPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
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
    public void reply(String id, String requestBookingId, String note, boolean isApprove) {
        // Owners reply with the tour id alone; others use the driver endpoint, which also takes
        // the booking id. Approval is sent as 1 and decline as 2.
        getCompositeDisposable().add(
                (getCacheDataModel().getPartnerIsOwner() ?
                        getDataManager().getApiXHDService().replyTour(id, note, isApprove ? 1 : 2) :
                        getDataManager().getApiXHDService().replyTourForDriver(id, requestBookingId, note, isApprove ? 1 : 2))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            // Each outcome calls showData once: the parsed data on success, null
                            // with the server message on an error response, and null with no
                            // message when the request throws.
                            if (data.isNotError()) {
                                getMvpView().showData(data, null, isApprove);
                            } else {
                                getMvpView().showData(null, data.getMessage(), isApprove);
                            }
                        }, throwable -> {
                            getMvpView().showData(null, null, isApprove);
                        })
        );
    }
}

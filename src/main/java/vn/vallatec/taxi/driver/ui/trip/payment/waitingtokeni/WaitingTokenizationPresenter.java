/*
 * Sends one tokenization payment request and reports the outcome to the attached view. The call
 * subscribes on the io scheduler, delivers on the ui scheduler, and is added to the composite
 * disposable held by BasePresenter. Error code 0 passes the first data item to showData, and any
 * other code passes the server message and dialog type to showError. A stream failure is reported
 * as a network error with a null message and dialog type 0.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class WaitingTokenizationPresenter<V extends WaitingTokenizationContract.View>
        extends BasePresenter<V> implements WaitingTokenizationContract.Presenter<V> {
    @Inject
    public WaitingTokenizationPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider,
                                        CompositeDisposable mCompositeDisposable) {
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
    public void paymentTokenization(String requestId, double money, String pin, int billingId) {
        getCompositeDisposable().add(getDataManager().getApiService().paymentByTokenizationV2(requestId, money, billingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    int error = parser.getError();
                    String msg = parser.getMessage();
                    int dialogType = parser.getDialogType();
                    if (error == 0) {
                        // Only the first item of the returned list is used, and an error of 0 is
                        // taken to mean the list holds at least one item.
                        getMvpView().showData(parser.getData().get(0));
                    } else {
                        getMvpView().showError(msg, dialogType, false);
                    }
                }, e -> getMvpView().showError(null, 0, true)));
    }
}

/*
 * Submits the driver-entered meter fare for a trip to the API off the UI thread and routes the
 * reply back to the view on the UI scheduler. The subscription goes into the composite disposable
 * given at construction.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class PaymentSuccessWithoutMoneyPresenter<V extends PaymentSuccessWithoutMoneyContract.View> extends BasePresenter<V>
        implements PaymentSuccessWithoutMoneyContract.Presenter<V> {

    @Inject
    public PaymentSuccessWithoutMoneyPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void updateMoneyEstimate(String _requestId, double _moneyEstimate) {
        getCompositeDisposable().add(
                getDataManager().getApiService()
                        .addMoneyEstimateTokenization(_requestId, _moneyEstimate)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(dataParser -> {
                            // A reply can arrive without a transport failure yet still carry an
                            // error flag; in that case the server's message is shown instead of
                            // closing the dialog.
                            if(dataParser.isNotError()) {
                                getMvpView().showData(dataParser);
                            } else {
                                getMvpView().showError(dataParser.getMessage());
                            }
                        }, throwable -> {
                            // Passing null makes the view fall back to its generic network-error
                            // text.
                            getMvpView().showError(null);
                        }));
    }
}

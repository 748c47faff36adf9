/*
 * Sends a post-payment request for a trip to the API on the I/O scheduler and reports the outcome
 * to the attached view on the UI scheduler. onAttach and onDetach only delegate to the base
 * presenter, which holds the view that the result callbacks use.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ScanQRCodePresenter<V extends ScanQRCodeContract.View> extends BasePresenter<V>
        implements ScanQRCodeContract.Presenter<V> {

    @Inject
    public ScanQRCodePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void requestPostPay(String _requestId, String _clientPhoneWallet, double _moneyFinal, String _cardToken, String _cardPin, String _paymentWalletPromotionSafeCode) {
        getCompositeDisposable().add(
                getDataManager().getApiService()
                        .requestPostPay(_requestId, _moneyFinal, _clientPhoneWallet, _cardToken, _cardPin, _paymentWalletPromotionSafeCode)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(dataParser -> {
                            getMvpView().showData(dataParser);
                        }, throwable -> {
                            // Every failure reaches the view as showData(null), so a null argument
                            // is how the view learns that the request failed.
                            getMvpView().showData(null);
                        }));
    }
}

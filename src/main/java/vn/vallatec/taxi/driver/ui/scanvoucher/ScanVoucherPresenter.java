/*
 * Runs voucher checks for the scan screen. checkVoucher asks the DataManager's API service to
 * validate a code on the io scheduler, then reports the outcome to the attached view on the ui
 * scheduler. The subscription is added to the CompositeDisposable passed to the constructor.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ScanVoucherPresenter<V extends ScanVoucherContract.View> extends BasePresenter<V>
    implements ScanVoucherContract.Presenter<V> {

    @Inject
    public ScanVoucherPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void checkVoucher(String voucherCode, String pin, String requestId) {
        // The API takes requestId first, then the code and the pin, and a null pin is sent as an
        // empty string. Both success and failure call showDataCheckVoucher with the code, and a
        // failure passes null as the result, so the view must treat null as a failed check.
        getCompositeDisposable().add(
                getDataManager().getApiService().checkVoucher(requestId, voucherCode, (pin == null ? "" : pin))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                                    getMvpView().showDataCheckVoucher(parser, voucherCode);
                                }, e -> {
                                    getMvpView().showDataCheckVoucher(null, voucherCode);
                                }
                        )
        );
    }
}

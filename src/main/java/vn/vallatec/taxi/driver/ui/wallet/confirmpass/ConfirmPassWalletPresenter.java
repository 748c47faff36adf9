/*
 * Verifies a wallet password against the API for the confirm-password view. checkPass hashes the
 * text, runs the request on the I/O scheduler and delivers the reply to the view on the UI
 * scheduler.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ConfirmPassWalletPresenter<V extends ConfirmPassWalletContract.View> extends BasePresenter<V> implements ConfirmPassWalletContract.Presenter<V> {
    @Inject
    public ConfirmPassWalletPresenter(DataManager dataManager,
                                      SchedulerProvider schedulerProvider,
                                      CompositeDisposable compositeDisposable) {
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
    public void checkPass(String _pass) {
        // The subscription goes into the shared CompositeDisposable. Any failure is reported as
        // showError(null), which the view turns into its network error text.
        getCompositeDisposable().add(getDataManager().getApiService()
                .checkPassWallet(md5.encodeMd5(_pass))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        dataParser -> getMvpView().showData(dataParser),
                        throwable -> getMvpView().showError(null)
                )
        );
    }
}

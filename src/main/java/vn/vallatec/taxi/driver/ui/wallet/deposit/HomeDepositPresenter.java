/*
 * Fetches the wallet through the API service and passes the result to the attached view. The
 * request runs on the io scheduler and the callbacks run on the ui scheduler. Each subscription is
 * added to the composite disposable given to the constructor.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HomeDepositPresenter<V extends HomeDepositContract.View> extends BasePresenter<V>
        implements HomeDepositContract.Presenter<V> {

    @Inject
    public HomeDepositPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData() {
        // Each call starts a new request; calls made before an earlier one finishes are not
        // merged.
        getCompositeDisposable().add(getDataManager().getApiService().getWallet()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Only the first wallet in the list is shown. An error flag or empty data
                    // sends the server message to showError instead.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData(parser.getData().get(0));
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> {
                    // A thrown error carries no server message, so null is passed and the view
                    // picks its own text.
                    getMvpView().showError(null);
                }));
    }
}

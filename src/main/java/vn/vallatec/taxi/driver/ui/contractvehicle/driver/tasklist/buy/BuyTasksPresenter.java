/*
 * Fetches one page of bought tours for the driver and passes the outcome to the attached view.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class BuyTasksPresenter<V extends BuyTasksContract.View> extends BasePresenter<V>
        implements BuyTasksContract.Presenter<V> {

    @Inject
    public BuyTasksPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(int currentPage) {
        // The request runs on the io scheduler and its result arrives on the ui scheduler, with
        // the subscription kept in the composite disposable. A response flagged as an error passes
        // its message to the view. A thrown error passes two nulls, which the view turns into its
        // network-error text.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getToursBuyDriver(currentPage)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (response.isNotError()) {
                        getMvpView().showData(response.getData(), null);
                    } else {
                        getMvpView().showData(null, response.getMessage());
                    }
                }, t -> getMvpView().showData(null, null)));
    }
}

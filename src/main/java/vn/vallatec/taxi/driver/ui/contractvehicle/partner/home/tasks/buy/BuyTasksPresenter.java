/*
 * Fetches one page of buy tours from DataManager's API service on the io scheduler and reports it
 * to the attached view through showData on the ui scheduler. Each request's subscription joins the
 * CompositeDisposable held by BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.buy;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class BuyTasksPresenter<V extends BuyTasksContract.View> extends BasePresenter<V>
        implements BuyTasksContract.Presenter<V> {

    @Inject
    public BuyTasksPresenter(DataManager dataManager,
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
    public void loadData(int page) {
        getCompositeDisposable().add(getDataManager()
                .getApiXHDService()
                .getToursBuy(page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Success passes the list with a null message. An API error passes null data
                    // with the server message. A thrown error passes null for both, which
                    // BuyTasksFragment shows as a network error.
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, throwable -> getMvpView().showData(null, null))
        );
    }
}

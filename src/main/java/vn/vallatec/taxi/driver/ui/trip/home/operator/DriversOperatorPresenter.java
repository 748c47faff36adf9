/*
 * Loads the operator drivers for the cached location order id and passes the outcome to the
 * attached view. The request runs on the io scheduler, its result arrives on the ui scheduler, and
 * the subscription is added to the presenter's CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class DriversOperatorPresenter<V extends DriversOperatorContract.View> extends BasePresenter<V> implements DriversOperatorContract.Presenter<V> {
    @Inject
    public DriversOperatorPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData() {
        getCompositeDisposable().add(getDataManager().getApiService().getDriversOperator(getCacheDataModel().getLocationOrderId())
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(dataParser -> {
                // A reply flagged as an error shows its own message. A thrown error passes null,
                // which DriversOperatorFragment replaces with its default text.
                if (dataParser.isNotError()) {
                    getMvpView().showData(dataParser.getData());
                } else {
                    getMvpView().showError(dataParser.getMessage());
                }
            }, throwable -> getMvpView().showError(null)));
    }
}

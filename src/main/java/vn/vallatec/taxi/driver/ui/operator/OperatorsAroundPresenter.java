/*
 * Fetches operators around a point through the data manager's API service and hands the outcome to
 * the attached view. The request runs on the io scheduler and its result arrives on the ui
 * scheduler. The subscription is kept in the CompositeDisposable supplied at construction. The
 * attach and detach overrides only delegate to the base presenter.
 */
package vn.vallatec.taxi.driver.ui.operator;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class OperatorsAroundPresenter<V extends OperatorAroundContract.View> extends BasePresenter<V> implements OperatorAroundContract.Presenter<V> {
    @Inject
    public OperatorsAroundPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(double _lat, double _lng, int radiusKm) {
        // Delivery is on the ui scheduler because showData and showError touch views.
        getCompositeDisposable().add(getDataManager().getApiService().getOperatorsAround(_lat, _lng, radiusKm)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // A response flagged as an error passes its message to showError. A thrown
                    // failure passes null, which the view replaces with its network-error text.
                    if (response.isNotError()) {
                        getMvpView().showData(response.getData());
                    }else {
                        getMvpView().showError(response.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }
}

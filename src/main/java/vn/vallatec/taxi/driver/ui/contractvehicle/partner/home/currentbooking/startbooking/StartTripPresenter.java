/*
 * Sends a taxi code to the API and reports the outcome to the attached view. The request runs on
 * the io scheduler, its result is delivered on the ui scheduler, and the subscription is kept in
 * the composite disposable shared with the base presenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class StartTripPresenter<V extends StartTripContract.View> extends BasePresenter<V> implements StartTripContract.Presenter<V> {

    @Inject
    public StartTripPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void signInTaxiCode(String _taxiCode) {
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .loginByTaxiCode(_taxiCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    // Three outcomes reach the view: accepted data with a null message, null data
                    // with the server's message, or both null after a thrown error.
                    if (dataParser.isNotError()) {
                        getMvpView().showData(dataParser,null);
                    } else {
                        getMvpView().showData(null,dataParser.getMessage());
                    }
                }, throwable -> getMvpView().showData(null,null)));
    }


}

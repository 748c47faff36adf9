/*
 * Fetches one page of vehicles for the attached view: loadData runs the API call on the io
 * scheduler, delivers on the ui scheduler and answers through showData on success, API error or
 * thrown error.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ChooseVehiclesPresenter<V extends ChooseVehiclesContract.View> extends BasePresenter<V>
    implements ChooseVehiclesContract.Presenter<V> {
    @Inject
    public ChooseVehiclesPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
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
        // The subscription is added to the shared CompositeDisposable so it can be disposed along
        // with the presenter's other work.
        getCompositeDisposable().add(getDataManager()
                .getApiXHDService()
                .getVehicles(page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // An API error passes its message; a thrown error passes null for both, which
                    // the view shows as its network error text.
                    if(parser.isNotError())
                        getMvpView().showData(parser.getData(),null);
                    else
                        getMvpView().showData(null,parser.getMessage());
                }, throwable -> getMvpView().showData(null,null)));
    }
}

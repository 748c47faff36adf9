/*
 * Fetches one category of trip transfers and passes the result to the attached view. loadData
 * subscribes to the API call on the io scheduler and delivers results on the ui scheduler. It adds
 * the subscription to the composite disposable held by the base presenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TripTransferListPresenter<V extends TripTransferListContract.View> extends BasePresenter<V> implements TripTransferListContract.Presenter<V> {
    @Inject
    public TripTransferListPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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

    /**
     * Three outcomes reach showData. A non-error response gives the list with no message, and an
     * error response gives null with the server message. A thrown error gives null for both, which
     * the view turns into its generic network message.
     */
    @Override
    public void loadData(int type) {
        getCompositeDisposable().add(getDataManager().getApiXHDService().getTripTransfers(type)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, e -> getMvpView().showData(null, null)));
    }
}

/*
 * Fetches one page of drivers for a request booking from the DataManager's API service and hands
 * the result to the view. The request runs on the io scheduler, its reply is delivered on the ui
 * scheduler, and the subscription is held in the shared CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ChooseDriversPresenter<V extends ChooseDriversContract.View> extends BasePresenter<V> implements ChooseDriversContract.Presenter<V> {

    @Inject
    public ChooseDriversPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider,
                                  CompositeDisposable mCompositeDisposable) {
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
    public void loadData(int _page, String _request_booking_id) {
        // Success passes parser.getData() with no message, and a reply flagged as an error passes
        // null data with the server message. A thrown error passes both as null, and the activity
        // then shows its network error text.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getDriversV2(_page, _request_booking_id)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, error -> getMvpView().showData(null, null)));
    }
}

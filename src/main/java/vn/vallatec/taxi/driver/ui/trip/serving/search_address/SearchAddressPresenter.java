/*
 * Runs the search screen's two API requests: a text search around a coordinate and a lookup of one
 * place by id. Each request runs on the io scheduler and delivers on the ui scheduler. Each one is
 * added to the shared CompositeDisposable so it can be disposed together with the others. Results
 * reach the view as data plus an error flag and a message.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SearchAddressPresenter<V extends SearchAddressContract.View> extends BasePresenter<V>
    implements SearchAddressContract.Presenter<V>{

    @Inject
    public SearchAddressPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadSearch(String _dataSearch, double _lat, double _lng) {
        getCompositeDisposable().add(getDataManager().getApiService().searchAddress(_dataSearch, _lat, _lng)
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui())
            .subscribe(parser -> {
                // A reply counts as success only when it reports no error and carries data.
                // Otherwise the reply's message, or the thrown error's message, is sent with a
                // null list.
                if (parser.isNotError() && parser.isDataNotEmpty()) {
                    getMvpView().showDataSearch(parser.getData(), false, null);
                } else {
                    getMvpView().showDataSearch(null, true, parser.getMessage());
                }
            }, throwable -> getMvpView().showDataSearch(null, true, throwable.getMessage())));
    }

    @Override
    public void loadPlaceDetail(String _placeId, String _address) {
        getCompositeDisposable().add(getDataManager().getApiService().placeDetail(_placeId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        // _address is passed through unchanged, so the view can return the tapped
                        // row's text together with the looked-up coordinates.
                        getMvpView().showDataPlaceDetail(parser.getData(), false, null, _address);
                    } else {
                        getMvpView().showDataPlaceDetail(null, true, parser.getMessage(), _address);
                    }
                }, throwable -> getMvpView().showDataPlaceDetail(null, true, throwable.getMessage(), _address)));
    }
}

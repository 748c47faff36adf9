/*
 * Sends search queries and item-id lookups to the API service and reports the results to the
 * attached view. Both requests choose an endpoint by the cached company id, run on the io
 * scheduler, deliver on the ui scheduler, and add their subscription to the presenter's
 * CompositeDisposable.
 */
package vn.vallatec.taxi.driver.ui.search;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SearchPresenter<V extends SearchContract.View> extends BasePresenter<V>
        implements SearchContract.Presenter<V> {

    @Inject
    public SearchPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void search(String query) {
        getCompositeDisposable().add(
                (getCacheDataModel().getCompanyId() == 2 ?
                        getDataManager().getApiService().search(query) :
                        getDataManager().getApiService().searchV2(query))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                                    // A response flagged as an error goes to showError with its
                                    // message. A thrown failure passes null, so the view falls
                                    // back to its network error text.
                                    if (parser.isNotError()) {
                                        getMvpView().showData(parser.getData());
                                    } else {
                                        getMvpView().showError(parser.getMessage());
                                    }
                                }, e -> {
                                    getMvpView().showError(null);
                                }
                        )
        );

    }

    @Override
    public void getSearchDataByID(String id) {
        getCompositeDisposable().add(
                (getCacheDataModel().getCompanyId() == 2 ?
                        getDataManager().getApiService().getSearchDataByID(id) :
                        getDataManager().getApiService().getSearchV2ByID(id))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                                    // Unlike search, the whole response is passed on even when it
                                    // is flagged as an error, and showDataDetail decides what to
                                    // show. Only a thrown failure reaches showErrorDetail.
                                    getMvpView().showDataDetail(parser);
                                }, e -> {
                                    getMvpView().showErrorDetail(null);
                                }
                        )
        );
    }

}

/*
 * Loads one inbox message for the detail screen. It calls the API's inboxDetail on the io
 * scheduler and delivers the result on the ui scheduler. The subscription is kept in the shared
 * composite disposable from BasePresenter. onAttach and onDetach only forward to the base class.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class InboxDetailPresenter<V extends InboxDetailContract.View>
        extends BasePresenter<V>
        implements InboxDetailContract.Presenter<V> {
    @Inject
    public InboxDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadInboxDetail(String inboxId) {
        // Reports each outcome to the view exactly once. A successful, non-empty response sends
        // its first item to showData, a server-side error or empty data sends the server message
        // to showError, and a thrown error sends showError(null), which the view turns into the
        // network error text.
        getCompositeDisposable().add(
                getDataManager().getApiService()
                        .inboxDetail(inboxId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(dataParser -> {
                            // Both checks are needed: a successful response with an empty data
                            // list would otherwise fail on get(0).
                            if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                                getMvpView().showData(dataParser.getData().get(0));
                            } else {
                                getMvpView().showError(dataParser.getMessage());
                            }
                        }, throwable -> getMvpView().showError(null))
        );
    }
}

/*
 * Sends the popup's two requests, inboxDetail and readInbox, on the io scheduler and delivers
 * their results on the ui scheduler. Each subscription is kept in BasePresenter's composite
 * disposable. Results are translated into the contract's callbacks, so the view decides how to
 * react. onAttach and onDetach only forward to the base class.
 */
package vn.vallatec.taxi.driver.ui.inbox.popup;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class InboxPopupPresenter<V extends InboxPopupContract.View>
        extends BasePresenter<V>
        implements InboxPopupContract.Presenter<V> {
    @Inject
    public InboxPopupPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadDetail(String id) {
        // Exactly one showDataDetail call per request. A successful, non-empty response passes its
        // first item with a null message, a server error or empty data passes null with the
        // server's message, and a thrown error passes null and null, which the view shows as the
        // network error text.
        getCompositeDisposable().add(
                getDataManager().getApiService()
                        .inboxDetail(id)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(dataParser -> {
                            // The emptiness check protects get(0) from a successful response whose
                            // data list is empty.
                            if (dataParser.isNotError() && dataParser.isDataNotEmpty()) {
                                getMvpView().showDataDetail(dataParser.getData().get(0), null);
                            } else {
                                getMvpView().showDataDetail(null, dataParser.getMessage());
                            }
                        }, throwable -> getMvpView().showDataDetail(null, null))
        );
    }

    @Override
    public void readInbox(String id) {
        // The response is passed on unchanged, and a thrown error becomes null. The view treats
        // null and a response with an error flag the same way, keeping the current id for a retry.
        getCompositeDisposable().add(
                getDataManager().getApiService()
                        .readInbox(id)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(dataParser -> {
                            getMvpView().showDataRead(dataParser);
                        }, throwable -> getMvpView().showDataRead(null))
        );
    }
}

/*
 * Loads one inbox page through loadInbox off the main thread and hands the view a list, or null on
 * failure.
 */
package vn.vallatec.taxi.driver.ui.inbox;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class InboxPresenter<V extends InboxContract.View> extends BasePresenter<V> implements InboxContract.Presenter<V> {

    @Inject
    public InboxPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadData(int page) {
        // page is passed unchanged to the API, and the subscription is added to the shared
        // CompositeDisposable.
        getCompositeDisposable().add(getDataManager().getApiService().loadInbox(page)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        // A success with null data becomes an empty list, so only failures reach
                        // the view as null.
                        getMvpView().showData(parser.getData() == null ? new java.util.ArrayList<>() : parser.getData(), null);
                    } else {
                        // A server error carries its message; a thrown error passes null for both
                        // arguments.
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, e -> getMvpView().showData(null, null)));
    }
}

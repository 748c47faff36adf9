/*
 * Fetches one page of tours from the getApiXHDService API and reports the result to the attached
 * view through showData. Requests run on the io scheduler, results arrive on the ui scheduler, and
 * each subscription is added to the shared composite disposable.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class MyTasksPresenter<V extends MyTasksContract.View> extends BasePresenter<V>
        implements MyTasksContract.Presenter<V> {

    @Inject
    public MyTasksPresenter(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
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
    public void loadData(int _page) {
        // Every outcome ends in exactly one showData call: the data on success, null with the
        // server message when the parser reports an error, and null with null on a thrown error,
        // which the view turns into its network error text.
        getCompositeDisposable().add(
                getDataManager().getApiXHDService().getMyTours(_page)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(parser -> {
                            if (parser.isNotError()) {
                                getMvpView().showData(parser.getData(), null);
                            } else {
                                getMvpView().showData(null, parser.getMessage());
                            }

                        }, throwable -> {
                            getMvpView().showData(null, null);
                        })
        );
    }
}

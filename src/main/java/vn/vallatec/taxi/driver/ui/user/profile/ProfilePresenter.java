/*
 * Fetches the profile and submits password changes through the data manager's API service. Each
 * request runs on the io scheduler and delivers its result to the attached view on the ui
 * scheduler. Every subscription is added to the CompositeDisposable held by the base presenter.
 * loadProfile and updatePass assume a view is still attached when their callbacks run.
 */
package vn.vallatec.taxi.driver.ui.user.profile;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ProfilePresenter<V extends ProfileContract.View> extends BasePresenter<V> implements ProfileContract.Presenter<V> {
    private final Context context;

    @Inject
    public ProfilePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, Context context) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = context;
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
    public void loadProfile() {
        // Only the first item of the returned list is shown. A response flagged as an error, or
        // one with empty data, sends its message to showError instead.
        getCompositeDisposable().add(getDataManager().getApiService()
                .getProfile()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData(parser.getData().get(0));
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, throwable -> {
                    // A request that throws reaches showError with a null message, so the view has
                    // to accept null.
                    getMvpView().showError(null);
                }));
    }

    @Override
    public void updatePass(String oldPass, String newPass) {
        // Both passwords go through md5.encodeMd5 before the call. showUpdatePass receives the
        // server's message, or null when the request throws.
        getCompositeDisposable().add(getDataManager().getApiService()
        .updatePassword(md5.encodeMd5(oldPass), md5.encodeMd5(newPass))
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(baseModel -> {
            getMvpView().showUpdatePass(baseModel.getMessage());
        }, throwable -> {
            getMvpView().showUpdatePass(null);
        }));
    }
}

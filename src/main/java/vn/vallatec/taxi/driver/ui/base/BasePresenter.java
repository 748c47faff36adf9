/*
 * Base MVP presenter holding the view, the injected DataManager, a scheduler provider and a
 * CompositeDisposable for subscriptions. onAttach stores the view and makes the disposable ready,
 * and onDetach disposes every subscription and drops the view. isViewAttached therefore tells
 * async callbacks whether the view is still there.
 */
package vn.vallatec.taxi.driver.ui.base;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class BasePresenter<V extends MVPView> implements MVPPresenter<V> {

    private final DataManager dataManager;
    private final SchedulerProvider schedulerProvider;

    private V mvpView;
    private CompositeDisposable compositeDisposable;

    @Inject
    public BasePresenter(DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {

        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V mvpView) {
        this.mvpView = mvpView;
        // A disposed CompositeDisposable disposes anything added to it later, so a new one is made
        // when the presenter is attached again after onDetach.
        if (compositeDisposable.isDisposed()) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void onDetach() {
        compositeDisposable.dispose();
        mvpView = null;
    }

    @Override
    public CacheDataModel getCacheDataModel() {
        return getDataManager().getCacheDataModel();
    }

    /**
     * Returns the current instance, which changes after a detach and reattach, so callers should
     * not keep it.
     */
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public DataManager getDataManager() {
        return dataManager;
    }

    public V getMvpView() {
        return mvpView;
    }

    public SchedulerProvider getSchedulerProvider() {
        return schedulerProvider;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

}

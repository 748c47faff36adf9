/*
 * Dagger Factory that constructs a ShortestDirectionPresenter from its three dependencies, each
 * drawn from its own Provider when get is called.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ShortestDirectionPresenter_Factory<V extends ShortestDirectionContract.View> implements Factory<ShortestDirectionPresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public ShortestDirectionPresenter_Factory(Provider<DataManager> dataManagerProvider,
                                              Provider<SchedulerProvider> schedulerProvider,
                                              Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public ShortestDirectionPresenter<V> get() {
        // Builds a new presenter on every call; any sharing of the DataManager, SchedulerProvider
        // or CompositeDisposable comes only from what those Providers return.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    /**
     * Static wiring entry point; the caller chooses the view type V, so one factory class serves
     * any ShortestDirectionContract.View subtype.
     */
    public static <V extends ShortestDirectionContract.View> ShortestDirectionPresenter_Factory<V> create(
            Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new ShortestDirectionPresenter_Factory<>(dataManagerProvider, schedulerProvider,
                compositeDisposableProvider);
    }

    /**
     * Direct construction path, also used by get, for callers that already hold the three
     * dependencies.
     */
    public static <V extends ShortestDirectionContract.View> ShortestDirectionPresenter<V> newInstance(
            DataManager dataManager, SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new ShortestDirectionPresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}

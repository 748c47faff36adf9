/*
 * Supplies InvoicePresenter instances to Dagger: create stores three providers, and get draws one
 * value from each and passes them to newInstance, which calls the presenter's injected
 * constructor.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class InvoicePresenter_Factory<V extends InvoiceContract.View> implements Factory<InvoicePresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public InvoicePresenter_Factory(
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposableProvider = compositeDisposableProvider;
    }

    @Override
    public InvoicePresenter<V> get() {
        // Asks each provider again on every call, so each get returns a new presenter built from
        // whatever the providers yield at that moment.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends InvoiceContract.View> InvoicePresenter_Factory<V> create(
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new InvoicePresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    /**
     * Builds a presenter straight from ready dependencies, bypassing the providers.
     */
    public static <V extends InvoiceContract.View> InvoicePresenter<V> newInstance(
            DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new InvoicePresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}

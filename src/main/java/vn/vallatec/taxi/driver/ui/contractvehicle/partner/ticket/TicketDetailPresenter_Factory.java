/*
 * Builds TicketDetailPresenter instances for Dagger from three providers. get() asks each provider
 * for a value on every call and hands them to newInstance, so whether instances share a
 * DataManager, scheduler provider or CompositeDisposable depends entirely on how those providers
 * are scoped. create only wraps the providers, and newInstance builds a presenter directly from
 * ready values.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class TicketDetailPresenter_Factory<V extends TicketDetailContract.View> implements Factory<TicketDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TicketDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TicketDetailPresenter<V> get() {
    // Pulls a value from each provider on every call, so each get() yields a new presenter.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends TicketDetailContract.View> TicketDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TicketDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends TicketDetailContract.View> TicketDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // The view type V is fixed only by the caller's generic type; the constructor arguments do not
    // depend on it.
    return new TicketDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

/*
 * Dagger Factory for ReplyTicketPresenter. get() reads a DataManager, SchedulerProvider and
 * CompositeDisposable from their providers and hands them to the constructor through newInstance.
 * The type parameter V only shapes the declared return type and has no run-time effect.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ReplyTicketPresenter_Factory<V extends ReplyTicketContract.View> implements Factory<ReplyTicketPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ReplyTicketPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ReplyTicketPresenter<V> get() {
    // Providers are consulted on each call, so every get() builds a new presenter; whether its
    // dependencies are shared depends on the providers' own scoping.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ReplyTicketContract.View> ReplyTicketPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // create only stores the three providers; no presenter is built until get() is called.
    return new ReplyTicketPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends ReplyTicketContract.View> ReplyTicketPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Used when the dependencies are already resolved, bypassing the providers.
    return new ReplyTicketPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

/*
 * Builds AddReportPresenter instances for injection. Each get pulls a context, a data manager, a
 * scheduler provider and a composite disposable from their providers and hands them to the
 * presenter's constructor. The static newInstance builds a presenter from values already in hand,
 * without providers.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.add;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Generic in the view type, so one factory serves any AddReportContract.View.
 */
public final class AddReportPresenter_Factory<V extends AddReportContract.View> implements Factory<AddReportPresenter<V>> {
  private final Provider<Context> contextProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddReportPresenter_Factory(Provider<Context> contextProvider,
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.contextProvider = contextProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AddReportPresenter<V> get() {
    // Each call builds a new presenter; whether its dependencies are shared depends on the
    // providers given to create.
    return newInstance(contextProvider.get(), dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends AddReportContract.View> AddReportPresenter_Factory<V> create(
      Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddReportPresenter_Factory<V>(contextProvider, dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Both get and any direct caller go through this single constructor call.
   */
  public static <V extends AddReportContract.View> AddReportPresenter<V> newInstance(Context context,
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new AddReportPresenter<V>(context, dataManager, schedulerProvider, compositeDisposable);
  }
}

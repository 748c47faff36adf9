/*
 * Builds CompanyPresenter instances for injection from four providers: data manager, scheduler
 * provider, composite disposable and context. get asks each provider for a value on every call and
 * passes the values in constructor order to newInstance, so those providers decide whether
 * presenters and their disposables are shared. create wraps the providers in a factory, while
 * newInstance builds a presenter straight from resolved values.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import android.content.Context;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompanyPresenter_Factory<V extends CompanyContract.View> implements Factory<CompanyPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  // Each get takes a value from here, so an unscoped provider would give every presenter its own
  // disposable container.
  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<Context> contextProvider;

  public CompanyPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CompanyPresenter<V> get() {
    // Provider values are fetched in the constructor's parameter order.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get(), contextProvider.get());
  }

  public static <V extends CompanyContract.View> CompanyPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<Context> contextProvider) {
    return new CompanyPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider, contextProvider);
  }

  // Plain constructor call with no null checks, for when all four dependencies are already
  // resolved.
  public static <V extends CompanyContract.View> CompanyPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable, Context _context) {
    return new CompanyPresenter<V>(dataManager, schedulerProvider, compositeDisposable, _context);
  }
}

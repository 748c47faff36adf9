/*
 * Builds ShiftOffHistoryDetailPresenter instances from three providers. get asks every provider
 * for a value on each call and passes the values to newInstance, so each get returns a new
 * presenter. create wraps the providers in a factory, and newInstance calls the constructor
 * directly without providers. The type parameter V only carries the view type through to the
 * presenter.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history.detail;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@ScopeMetadata
@QualifierMetadata
public final class ShiftOffHistoryDetailPresenter_Factory<V extends ShiftOffHistoryDetailContract.View> implements Factory<ShiftOffHistoryDetailPresenter<V>> {
  /**
   * Kept as providers rather than values so each get call can obtain fresh dependencies.
   */
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShiftOffHistoryDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShiftOffHistoryDetailPresenter<V> get() {
    // Arguments follow the constructor order: data manager, then scheduler provider, then
    // composite disposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ShiftOffHistoryDetailContract.View> ShiftOffHistoryDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ShiftOffHistoryDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter from ready-made dependencies, bypassing the providers.
   */
  public static <V extends ShiftOffHistoryDetailContract.View> ShiftOffHistoryDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ShiftOffHistoryDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

/*
 * Dagger factory for the presenter. It keeps providers for the DataManager, the SchedulerProvider
 * and the CompositeDisposable. It builds the presenter through newInstance, which calls the
 * @Inject constructor.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShiftOffHistoryPresenter_Factory<V extends ShiftOffHistoryContract.View> implements Factory<ShiftOffHistoryPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ShiftOffHistoryPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ShiftOffHistoryPresenter<V> get() {
    // Reads all three providers and builds a new presenter on each call. Any caching depends on
    // the providers passed in.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ShiftOffHistoryContract.View> ShiftOffHistoryPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // Static entry point that wraps the three providers in a new factory.
    return new ShiftOffHistoryPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends ShiftOffHistoryContract.View> ShiftOffHistoryPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Builds the presenter directly from ready values, without providers.
    return new ShiftOffHistoryPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

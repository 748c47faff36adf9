/*
 * Creates AliMapsPresenter instances from three providers: data manager, scheduler provider and
 * composite disposable. get asks each provider for a value and passes them to newInstance, which
 * calls the presenter's injected constructor. create builds the factory from the same three
 * providers. The type parameter V only carries the view type through to the presenter and is not
 * checked here.
 */
package vn.vallatec.taxi.driver.ui.alimap;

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
public final class AliMapsPresenter_Factory<V extends AliMapsContract.View> implements Factory<AliMapsPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AliMapsPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AliMapsPresenter<V> get() {
    // Each get asks all three providers again, so sharing of the data manager, schedulers or
    // disposable depends on how those providers are bound.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends AliMapsContract.View> AliMapsPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AliMapsPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends AliMapsContract.View> AliMapsPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Arguments keep the constructor's order: data manager, scheduler provider, then composite
    // disposable.
    return new AliMapsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

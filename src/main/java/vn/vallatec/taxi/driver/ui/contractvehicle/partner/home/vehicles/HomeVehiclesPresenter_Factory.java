/*
 * Creates presenters from three providers, taking a data manager, a scheduler provider and a
 * composite disposable on each get call and passing them to the presenter's constructor. The type
 * parameter V only narrows the view type, so one factory class serves any view that extends the
 * contract's View.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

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
public final class HomeVehiclesPresenter_Factory<V extends HomeVehiclesContract.View> implements Factory<HomeVehiclesPresenter<V>> {
  // The providers are held rather than their values, so each get call asks every one of them
  // again.
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public HomeVehiclesPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public HomeVehiclesPresenter<V> get() {
    // Each presenter gets its own composite disposable only if that provider returns a new one per
    // call.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends HomeVehiclesContract.View> HomeVehiclesPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new HomeVehiclesPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Calls the constructor directly, without providers, for use when the three dependencies are
  // already at hand.
  public static <V extends HomeVehiclesContract.View> HomeVehiclesPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new HomeVehiclesPresenter<>(dataManager, schedulerProvider, compositeDisposable);
  }
}

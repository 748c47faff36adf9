/*
 * Builds TourDetailPresenter instances for any view type V from three providers, one per
 * constructor argument. get fetches each dependency at call time, so every get returns a new
 * presenter. newInstance lets a caller that already holds the dependencies construct one directly.
 * The type parameter only fixes the presenter's view type and has no effect at run time.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class TourDetailPresenter_Factory<V extends TourDetailContract.View> implements Factory<TourDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public TourDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public TourDetailPresenter<V> get() {
    // The providers are read in constructor order: DataManager, SchedulerProvider,
    // CompositeDisposable.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * create only stores the providers; nothing is fetched until get is called.
   */
  public static <V extends TourDetailContract.View> TourDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new TourDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends TourDetailContract.View> TourDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new TourDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

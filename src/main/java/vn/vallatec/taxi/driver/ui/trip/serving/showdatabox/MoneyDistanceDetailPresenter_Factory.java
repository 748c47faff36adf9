/*
 * Builds presenters for this screen from three providers: data manager, scheduler provider and
 * disposable container. get pulls one value from each provider and passes them to newInstance, so
 * every call constructs a new presenter. The constructor and create only store the providers. The
 * type parameter V is fixed for each factory and only carried into the presenter type.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class MoneyDistanceDetailPresenter_Factory<V extends MoneyDistanceDetailContract.View> implements Factory<MoneyDistanceDetailPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public MoneyDistanceDetailPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public MoneyDistanceDetailPresenter<V> get() {
    // Providers are read at call time, not in the constructor, so each presenter gets whatever
    // they supply at that moment.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends MoneyDistanceDetailContract.View> MoneyDistanceDetailPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new MoneyDistanceDetailPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Direct construction path that needs no providers; the argument order matches the presenter
   * constructor.
   */
  public static <V extends MoneyDistanceDetailContract.View> MoneyDistanceDetailPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new MoneyDistanceDetailPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

/*
 * Builds ChooseDriversPresenter instances for Dagger. The three providers captured at construction
 * are each asked for a value on every get(), and the results go in a fixed order to the presenter
 * constructor through newInstance. create() is the static entry used to wire the factory, and
 * newInstance() builds a presenter from values a caller already holds. The type parameter V is not
 * checked at runtime; it only ties the returned presenter to a View subtype.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public final class ChooseDriversPresenter_Factory<V extends ChooseDriversContract.View> implements Factory<ChooseDriversPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ChooseDriversPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public ChooseDriversPresenter<V> get() {
    // Each call yields a new presenter, since newInstance always calls the constructor; whether
    // the three dependencies are shared depends on the providers.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ChooseDriversContract.View> ChooseDriversPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ChooseDriversPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends ChooseDriversContract.View> ChooseDriversPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ChooseDriversPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

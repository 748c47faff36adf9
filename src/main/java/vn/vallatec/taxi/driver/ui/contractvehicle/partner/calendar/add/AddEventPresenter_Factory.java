/*
 * Dagger factory that builds an AddEventPresenter from three providers. create wraps the providers
 * once when the graph is set up. get pulls a DataManager, SchedulerProvider and
 * CompositeDisposable from them and hands them to newInstance, which is the plain constructor
 * call.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddEventPresenter_Factory<V extends AddEventContract.View> implements Factory<AddEventPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public AddEventPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public AddEventPresenter<V> get() {
    // Every provider is asked again on each call, so whether instances are shared depends on how
    // those providers are scoped; no presenter is cached here.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends AddEventContract.View> AddEventPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new AddEventPresenter_Factory<>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends AddEventContract.View> AddEventPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // The type argument V is only carried through, because the constructor takes no view; the view
    // is attached later through onAttach.
    return new AddEventPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

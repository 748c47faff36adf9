/*
 * Builds PartnerInboxPresenter for Dagger. get reads the data manager, scheduler provider and
 * CompositeDisposable providers, then passes their values to newInstance. Each get call creates a
 * new presenter. The static create and newInstance methods let callers build the factory, or a
 * presenter, without going through get.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerInboxPresenter_Factory<V extends PartnerInboxContract.View> implements Factory<PartnerInboxPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public PartnerInboxPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public PartnerInboxPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends PartnerInboxContract.View> PartnerInboxPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    // The view type V is fixed only by the caller's generic argument; the factory just passes its
    // three providers through.
    return new PartnerInboxPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends PartnerInboxContract.View> PartnerInboxPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    // Calls the presenter's injected constructor with the three given dependencies.
    return new PartnerInboxPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

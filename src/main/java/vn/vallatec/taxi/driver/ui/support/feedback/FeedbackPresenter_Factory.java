/*
 * Builds feedback presenters for injection from three providers. get() asks each provider for a
 * value on every call and passes them to newInstance, so whether presenters share a data manager,
 * scheduler provider or disposable depends on how those providers are scoped. create only wraps
 * the providers, while newInstance calls the constructor directly and needs no provider at all.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * V is only carried through to the presenter's type; the factory itself never uses it.
 */
public final class FeedbackPresenter_Factory<V extends FeedbackContract.View> implements Factory<FeedbackPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public FeedbackPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public FeedbackPresenter<V> get() {
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends FeedbackContract.View> FeedbackPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new FeedbackPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends FeedbackContract.View> FeedbackPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new FeedbackPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

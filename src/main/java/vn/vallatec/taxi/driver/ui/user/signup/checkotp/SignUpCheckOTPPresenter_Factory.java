/*
 * Builds presenters for the dependency graph. The factory holds one provider per constructor
 * argument. Each get() call pulls a data manager, a scheduler provider and a composite disposable
 * and constructs a new presenter. create only wraps the three providers, while newInstance is the
 * plain constructor call and needs no providers. The view type parameter is erased at runtime, so
 * one factory serves any view type.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@SuppressWarnings("ALL")
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SignUpCheckOTPPresenter_Factory<V extends SignUpCheckOTPContract.View> implements Factory<SignUpCheckOTPPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public SignUpCheckOTPPresenter_Factory(Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public SignUpCheckOTPPresenter<V> get() {
    // All three providers are queried on every call, in constructor order, so each presenter gets
    // whatever those bindings return at that moment.
    return newInstance(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends SignUpCheckOTPContract.View> SignUpCheckOTPPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new SignUpCheckOTPPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter straight from ready dependencies, with no providers involved.
   */
  public static <V extends SignUpCheckOTPContract.View> SignUpCheckOTPPresenter<V> newInstance(
      DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new SignUpCheckOTPPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}

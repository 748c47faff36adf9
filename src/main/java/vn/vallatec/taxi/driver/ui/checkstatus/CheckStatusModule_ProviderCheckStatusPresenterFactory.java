/*
 * Supplies the status presenter interface by taking a concrete presenter from its provider and
 * passing it through the module's binding method. get() does this on every call, so whether the
 * same instance is reused depends on the provider behind it. The static method turns a null result
 * from the module into an exception before the value reaches the activity.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckStatusModule_ProviderCheckStatusPresenterFactory implements Factory<CheckStatusContract.Presenter<CheckStatusContract.View>> {
  private final CheckStatusModule module;

  private final Provider<CheckStatusPresenter<CheckStatusContract.View>> presenterProvider;

  public CheckStatusModule_ProviderCheckStatusPresenterFactory(CheckStatusModule module,
      Provider<CheckStatusPresenter<CheckStatusContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CheckStatusContract.Presenter<CheckStatusContract.View> get() {
    // Each call asks the concrete provider anew and routes the result through the static helper.
    return providerCheckStatusPresenter(module, presenterProvider.get());
  }

  public static CheckStatusModule_ProviderCheckStatusPresenterFactory create(
      CheckStatusModule module,
      Provider<CheckStatusPresenter<CheckStatusContract.View>> presenterProvider) {
    return new CheckStatusModule_ProviderCheckStatusPresenterFactory(module, presenterProvider);
  }

  public static CheckStatusContract.Presenter<CheckStatusContract.View> providerCheckStatusPresenter(
      CheckStatusModule instance, CheckStatusPresenter<CheckStatusContract.View> presenter) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, since the
    // binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providerCheckStatusPresenter(presenter));
  }
}

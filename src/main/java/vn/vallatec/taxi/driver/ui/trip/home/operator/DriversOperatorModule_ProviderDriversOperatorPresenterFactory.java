/*
 * Supplies the operator screen's presenter as its contract type. Each get() takes a
 * DriversOperatorPresenter from its provider and passes it through the module's
 * providerDriversOperatorPresenter, which returns it unchanged.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DriversOperatorModule_ProviderDriversOperatorPresenterFactory implements Factory<DriversOperatorContract.Presenter<DriversOperatorContract.View>> {
  private final DriversOperatorModule module;

  private final Provider<DriversOperatorPresenter<DriversOperatorContract.View>> presenterProvider;

  public DriversOperatorModule_ProviderDriversOperatorPresenterFactory(
      DriversOperatorModule module,
      Provider<DriversOperatorPresenter<DriversOperatorContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public DriversOperatorContract.Presenter<DriversOperatorContract.View> get() {
    return providerDriversOperatorPresenter(module, presenterProvider.get());
  }

  public static DriversOperatorModule_ProviderDriversOperatorPresenterFactory create(
      DriversOperatorModule module,
      Provider<DriversOperatorPresenter<DriversOperatorContract.View>> presenterProvider) {
    return new DriversOperatorModule_ProviderDriversOperatorPresenterFactory(module, presenterProvider);
  }

  public static DriversOperatorContract.Presenter<DriversOperatorContract.View> providerDriversOperatorPresenter(
      DriversOperatorModule instance,
      DriversOperatorPresenter<DriversOperatorContract.View> presenter) {
    // A null from the module method becomes an exception here instead of an injected null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerDriversOperatorPresenter(presenter));
  }
}

/*
 * Wraps the module's presenter binding in a Dagger Factory. Each get() takes a presenter from the
 * given provider and passes it through the module method, which hands it back unchanged. create
 * gives callers a static way to build the factory, and the static helper lets them reach the
 * binding without a factory instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingContract.Presenter;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus.UpdateShippingContract.View;

public final class UpdateShippingModule_ProviderTaskListPresenterFactory implements Factory<Presenter<View>> {
  private final UpdateShippingModule module;

  private final Provider<UpdateShippingPresenter<View>> presenterProvider;

  public UpdateShippingModule_ProviderTaskListPresenterFactory(UpdateShippingModule module,
      Provider<UpdateShippingPresenter<View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter<View> get() {
    // The presenter is resolved when get() is called, not when the factory is built, so every call
    // pulls a new value from the upstream provider.
    return providerTaskListPresenter(module, presenterProvider.get());
  }

  public static UpdateShippingModule_ProviderTaskListPresenterFactory create(
      UpdateShippingModule module,
      Provider<UpdateShippingPresenter<View>> presenterProvider) {
    return new UpdateShippingModule_ProviderTaskListPresenterFactory(module, presenterProvider);
  }

  public static Presenter<View> providerTaskListPresenter(UpdateShippingModule instance,
      UpdateShippingPresenter<View> presenter) {
    // checkNotNullFromProvides makes a null from the module method fail right here, at injection,
    // instead of surfacing later in the popup.
    return Preconditions.checkNotNullFromProvides(instance.providerTaskListPresenter(presenter));
  }
}

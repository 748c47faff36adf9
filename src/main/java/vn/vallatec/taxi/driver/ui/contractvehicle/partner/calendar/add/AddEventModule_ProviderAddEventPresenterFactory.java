/*
 * Dagger factory for the module's presenter binding. get() takes an AddEventPresenter from
 * presenterProvider and passes it through AddEventModule.providerAddEventPresenter, returning the
 * result as the contract type. create builds the factory, and the static providerAddEventPresenter
 * lets the binding be called with an explicit module instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AddEventModule_ProviderAddEventPresenterFactory implements Factory<AddEventContract.Presenter<AddEventContract.View>> {
  private final AddEventModule module;

  private final Provider<AddEventPresenter<AddEventContract.View>> presenterProvider;

  public AddEventModule_ProviderAddEventPresenterFactory(AddEventModule module,
      Provider<AddEventPresenter<AddEventContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AddEventContract.Presenter<AddEventContract.View> get() {
    // A fresh value is requested from presenterProvider on each call.
    return providerAddEventPresenter(module, presenterProvider.get());
  }

  public static AddEventModule_ProviderAddEventPresenterFactory create(AddEventModule module,
      Provider<AddEventPresenter<AddEventContract.View>> presenterProvider) {
    return new AddEventModule_ProviderAddEventPresenterFactory(module, presenterProvider);
  }

  public static AddEventContract.Presenter<AddEventContract.View> providerAddEventPresenter(
      AddEventModule instance, AddEventPresenter<AddEventContract.View> presenter) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // injection never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerAddEventPresenter(presenter));
  }
}

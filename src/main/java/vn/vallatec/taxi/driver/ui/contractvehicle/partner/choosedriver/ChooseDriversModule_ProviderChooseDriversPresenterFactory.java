/*
 * Dagger factory for the presenter binding of ChooseDriversModule. It takes a concrete
 * ChooseDriversPresenter from its provider and passes it through the module's method, which
 * returns it unchanged as the Presenter interface.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseDriversModule_ProviderChooseDriversPresenterFactory implements Factory<ChooseDriversContract.Presenter<ChooseDriversContract.View>> {
  private final ChooseDriversModule module;

  private final Provider<ChooseDriversPresenter<ChooseDriversContract.View>> presenterProvider;

  public ChooseDriversModule_ProviderChooseDriversPresenterFactory(ChooseDriversModule module,
      Provider<ChooseDriversPresenter<ChooseDriversContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ChooseDriversContract.Presenter<ChooseDriversContract.View> get() {
    // A presenter is fetched from presenterProvider on every get, so a new one is built per call
    // unless that provider is scoped.
    return providerChooseDriversPresenter(module, presenterProvider.get());
  }

  public static ChooseDriversModule_ProviderChooseDriversPresenterFactory create(
      ChooseDriversModule module,
      Provider<ChooseDriversPresenter<ChooseDriversContract.View>> presenterProvider) {
    return new ChooseDriversModule_ProviderChooseDriversPresenterFactory(module, presenterProvider);
  }

  public static ChooseDriversContract.Presenter<ChooseDriversContract.View> providerChooseDriversPresenter(
      ChooseDriversModule instance,
      ChooseDriversPresenter<ChooseDriversContract.View> presenter) {
    // Throws instead of returning null if the module method gives null. Because the module returns
    // its argument, that happens only if the provider itself yields null.
    return Preconditions.checkNotNullFromProvides(instance.providerChooseDriversPresenter(presenter));
  }
}

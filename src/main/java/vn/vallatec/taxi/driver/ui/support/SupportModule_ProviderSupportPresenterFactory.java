/*
 * Supplies the main support screen's presenter as a Dagger Factory. Each get() takes a
 * SupportPresenter from the stored provider and routes it through
 * SupportModule.providerSupportPresenter, which returns it as the SupportContract.Presenter
 * interface.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportModule_ProviderSupportPresenterFactory implements Factory<SupportContract.Presenter<SupportContract.View>> {
  private final SupportModule module;

  private final Provider<SupportPresenter<SupportContract.View>> presenterProvider;

  public SupportModule_ProviderSupportPresenterFactory(SupportModule module,
      Provider<SupportPresenter<SupportContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SupportContract.Presenter<SupportContract.View> get() {
    return providerSupportPresenter(module, presenterProvider.get());
  }

  public static SupportModule_ProviderSupportPresenterFactory create(SupportModule module,
      Provider<SupportPresenter<SupportContract.View>> presenterProvider) {
    return new SupportModule_ProviderSupportPresenterFactory(module, presenterProvider);
  }

  public static SupportContract.Presenter<SupportContract.View> providerSupportPresenter(
      SupportModule instance, SupportPresenter<SupportContract.View> presenter) {
    // Preconditions.checkNotNullFromProvides throws if the module method returns null, so a null
    // presenter is never handed out.
    return Preconditions.checkNotNullFromProvides(instance.providerSupportPresenter(presenter));
  }
}

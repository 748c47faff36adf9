/*
 * Supplies the support detail screen's presenter as a Dagger Factory. The module and a provider of
 * SupportDetailPresenter are stored once. Each get() then takes a presenter from that provider and
 * hands it to SupportModule.providerSupportDetailPresenter, which exposes it as the
 * SupportDetailContract.Presenter interface.
 */
package vn.vallatec.taxi.driver.ui.support;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailContract;
import vn.vallatec.taxi.driver.ui.support.detail.SupportDetailPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportModule_ProviderSupportDetailPresenterFactory implements Factory<SupportDetailContract.Presenter<SupportDetailContract.View>> {
  private final SupportModule module;

  private final Provider<SupportDetailPresenter<SupportDetailContract.View>> presenterProvider;

  public SupportModule_ProviderSupportDetailPresenterFactory(SupportModule module,
      Provider<SupportDetailPresenter<SupportDetailContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public SupportDetailContract.Presenter<SupportDetailContract.View> get() {
    // Nothing is cached here, so whether repeated calls share one presenter depends on what
    // presenterProvider returns.
    return providerSupportDetailPresenter(module, presenterProvider.get());
  }

  public static SupportModule_ProviderSupportDetailPresenterFactory create(SupportModule module,
      Provider<SupportDetailPresenter<SupportDetailContract.View>> presenterProvider) {
    return new SupportModule_ProviderSupportDetailPresenterFactory(module, presenterProvider);
  }

  public static SupportDetailContract.Presenter<SupportDetailContract.View> providerSupportDetailPresenter(
      SupportModule instance, SupportDetailPresenter<SupportDetailContract.View> presenter) {
    // A null result from the module method throws here instead of reaching
    // SupportDetailActivity.mPresenter.
    return Preconditions.checkNotNullFromProvides(instance.providerSupportDetailPresenter(presenter));
  }
}

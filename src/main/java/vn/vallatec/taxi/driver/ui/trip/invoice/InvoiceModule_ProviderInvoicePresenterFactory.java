/*
 * Adapts InvoiceModule.providerInvoicePresenter into a Dagger Factory. get() asks the provider for
 * a concrete InvoicePresenter and passes it, together with the module instance, to the static
 * helper, which calls the module method. The helper passes the result through
 * checkNotNullFromProvides. If the provides method returns null, injection fails right away with a
 * NullPointerException instead of failing later when the presenter is used.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvoiceModule_ProviderInvoicePresenterFactory implements Factory<InvoiceContract.Presenter<InvoiceContract.View>> {
  private final InvoiceModule module;

  private final Provider<InvoicePresenter<InvoiceContract.View>> presenterProvider;

  public InvoiceModule_ProviderInvoicePresenterFactory(InvoiceModule module,
      Provider<InvoicePresenter<InvoiceContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public InvoiceContract.Presenter<InvoiceContract.View> get() {
    return providerInvoicePresenter(module, presenterProvider.get());
  }

  public static InvoiceModule_ProviderInvoicePresenterFactory create(InvoiceModule module,
      Provider<InvoicePresenter<InvoiceContract.View>> presenterProvider) {
    return new InvoiceModule_ProviderInvoicePresenterFactory(module, presenterProvider);
  }

  public static InvoiceContract.Presenter<InvoiceContract.View> providerInvoicePresenter(
      InvoiceModule instance, InvoicePresenter<InvoiceContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerInvoicePresenter(presenter));
  }
}

/*
 * Exposes InvoiceModule's UploadMccInvoiceContract presenter binding as a Dagger Factory. The
 * constructor keeps the module and a provider of the concrete UploadMccInvoicePresenter. get()
 * asks that provider for a presenter, hands it to the module's provides method, and returns the
 * result typed as the contract interface. create() and the constructor are interchangeable ways to
 * build the factory.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoiceContract;
import vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMccInvoicePresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvoiceModule_ProviderUploadMccInvoicePresenterFactory implements Factory<UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View>> {
  private final InvoiceModule module;

  private final Provider<UploadMccInvoicePresenter<UploadMccInvoiceContract.View>> presenterProvider;

  public InvoiceModule_ProviderUploadMccInvoicePresenterFactory(InvoiceModule module,
      Provider<UploadMccInvoicePresenter<UploadMccInvoiceContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> get() {
    return providerUploadMccInvoicePresenter(module, presenterProvider.get());
  }

  public static InvoiceModule_ProviderUploadMccInvoicePresenterFactory create(
      InvoiceModule module,
      Provider<UploadMccInvoicePresenter<UploadMccInvoiceContract.View>> presenterProvider) {
    return new InvoiceModule_ProviderUploadMccInvoicePresenterFactory(module, presenterProvider);
  }

  public static UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> providerUploadMccInvoicePresenter(
      InvoiceModule instance,
      UploadMccInvoicePresenter<UploadMccInvoiceContract.View> presenter) {
    // A null return from the module method becomes an immediate exception here, so the failure
    // points at this binding rather than at a later use of the presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerUploadMccInvoicePresenter(presenter));
  }
}

/*
 * Turns InvoiceModule.providerPaymentPresenter into a Dagger Factory. Each get() takes a concrete
 * PaymentPresenter from its provider and routes it through the static providerPaymentPresenter,
 * which invokes the module method on the stored module instance. The static form also lets callers
 * produce the binding from ready values without creating a Factory object.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvoiceModule_ProviderPaymentPresenterFactory implements Factory<PaymentContract.Presenter<PaymentContract.View>> {
  private final InvoiceModule module;

  private final Provider<PaymentPresenter<PaymentContract.View>> presenterProvider;

  public InvoiceModule_ProviderPaymentPresenterFactory(InvoiceModule module,
      Provider<PaymentPresenter<PaymentContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public PaymentContract.Presenter<PaymentContract.View> get() {
    return providerPaymentPresenter(module, presenterProvider.get());
  }

  public static InvoiceModule_ProviderPaymentPresenterFactory create(InvoiceModule module,
      Provider<PaymentPresenter<PaymentContract.View>> presenterProvider) {
    return new InvoiceModule_ProviderPaymentPresenterFactory(module, presenterProvider);
  }

  public static PaymentContract.Presenter<PaymentContract.View> providerPaymentPresenter(
      InvoiceModule instance, PaymentPresenter<PaymentContract.View> presenter) {
    // checkNotNullFromProvides throws if the module method returns null, so consumers never
    // receive a null payment presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerPaymentPresenter(presenter));
  }
}

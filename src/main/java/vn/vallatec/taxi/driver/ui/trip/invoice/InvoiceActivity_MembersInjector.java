/*
 * Fills the injected fields of an InvoiceActivity from five providers. injectMembers first sets
 * the DataManager through BaseActivity_MembersInjector, because that field belongs to the base
 * class. It then assigns the voucher adapter and the invoice, payment and in-trip presenters
 * through static helpers that write the package-visible fields directly. Each provider is read
 * once per injection, so whether the activity gets a new or a shared object depends on that
 * provider's scope.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvoiceActivity_MembersInjector implements MembersInjector<InvoiceActivity> {
  // Supplies the DataManager field declared on the base activity rather than on InvoiceActivity
  // itself.
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<VoucherAdapter> voucherAdapterProvider;

  private final Provider<InvoiceContract.Presenter<InvoiceContract.View>> mPresenterProvider;

  private final Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider;

  private final Provider<InTripContract.Presenter<InTripContract.View>> taxiPresenterProvider;

  public InvoiceActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<VoucherAdapter> voucherAdapterProvider,
      Provider<InvoiceContract.Presenter<InvoiceContract.View>> mPresenterProvider,
      Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> taxiPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.voucherAdapterProvider = voucherAdapterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.taxiPresenterProvider = taxiPresenterProvider;
  }

  public static MembersInjector<InvoiceActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<VoucherAdapter> voucherAdapterProvider,
      Provider<InvoiceContract.Presenter<InvoiceContract.View>> mPresenterProvider,
      Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> taxiPresenterProvider) {
    return new InvoiceActivity_MembersInjector(mDataManagerProvider, voucherAdapterProvider, mPresenterProvider, paymentPresenterProvider, taxiPresenterProvider);
  }

  @Override
  public void injectMembers(InvoiceActivity instance) {
    // The base-class field is injected before the subclass fields, following Dagger's rule that
    // supertype members are injected first.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectVoucherAdapter(instance, voucherAdapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
    injectTaxiPresenter(instance, taxiPresenterProvider.get());
  }

  // Takes an already built adapter instead of a provider, so it can assign a value directly. The
  // three presenter helpers below follow the same pattern, each writing one field.
  public static void injectVoucherAdapter(InvoiceActivity instance, VoucherAdapter voucherAdapter) {
    instance.voucherAdapter = voucherAdapter;
  }

  public static void injectMPresenter(InvoiceActivity instance,
      InvoiceContract.Presenter<InvoiceContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectPaymentPresenter(InvoiceActivity instance,
      PaymentContract.Presenter<PaymentContract.View> paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  public static void injectTaxiPresenter(InvoiceActivity instance,
      InTripContract.Presenter<InTripContract.View> taxiPresenter) {
    instance.taxiPresenter = taxiPresenter;
  }
}

/*
 * Supplies VoucherAdapter instances from InvoiceModule as a Dagger Factory. It needs no other
 * providers because the module method builds the adapter itself. Each get() calls the module
 * again, which gives a new adapter each time, and a null result throws.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InvoiceModule_ProviderVoucherAdapterFactory implements Factory<VoucherAdapter> {
  private final InvoiceModule module;

  public InvoiceModule_ProviderVoucherAdapterFactory(InvoiceModule module) {
    this.module = module;
  }

  @Override
  public VoucherAdapter get() {
    return providerVoucherAdapter(module);
  }

  public static InvoiceModule_ProviderVoucherAdapterFactory create(InvoiceModule module) {
    return new InvoiceModule_ProviderVoucherAdapterFactory(module);
  }

  public static VoucherAdapter providerVoucherAdapter(InvoiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providerVoucherAdapter());
  }
}

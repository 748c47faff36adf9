/*
 * Declares the Hilt injection entry point that fills an InvoiceActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

public interface InvoiceActivity_GeneratedInjector {
  void injectInvoiceActivity(InvoiceActivity invoiceActivity);
}

package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted by the socket when an invoice is paid so a waiting payment screen checks its status; carries no data.
 */
public class PaymentInvoiceEvent {
}

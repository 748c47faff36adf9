/*
 * Declares the hook through which a ReplyTicketDialog receives its injected members.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply;

public interface ReplyTicketDialog_GeneratedInjector {
  void injectReplyTicketDialog(ReplyTicketDialog replyTicketDialog);
}

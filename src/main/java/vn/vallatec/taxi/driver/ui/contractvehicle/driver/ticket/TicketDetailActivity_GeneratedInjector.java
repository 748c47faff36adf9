/*
 * Hilt entry point installed in the activity component. Its single method fills the @Inject fields
 * of a TicketDetailActivity, here the adapter and the presenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TicketDetailActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface TicketDetailActivity_GeneratedInjector {
  void injectTicketDetailActivity(TicketDetailActivity ticketDetailActivity);
}

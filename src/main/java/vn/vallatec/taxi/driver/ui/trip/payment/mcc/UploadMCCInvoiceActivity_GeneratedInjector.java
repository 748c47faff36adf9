/*
 * Hilt entry point installed in the activity component, through which UploadMCCInvoiceActivity
 * receives its injected fields, including mPresenter, when Hilt builds the activity.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UploadMCCInvoiceActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UploadMCCInvoiceActivity_GeneratedInjector {
  void injectUploadMCCInvoiceActivity(UploadMCCInvoiceActivity uploadMCCInvoiceActivity);
}

/*
 * Hilt entry point in ActivityComponent whose one method receives a ScanQRCodeActivity so its
 * injected fields can be set.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScanQRCodeActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ScanQRCodeActivity_GeneratedInjector {
  void injectScanQRCodeActivity(ScanQRCodeActivity scanQRCodeActivity);
}

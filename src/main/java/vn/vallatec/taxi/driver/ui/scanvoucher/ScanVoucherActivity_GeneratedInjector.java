/*
 * Hilt entry point in the activity component through which ScanVoucherActivity gets its @Inject
 * fields, such as mPresenter.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ScanVoucherActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ScanVoucherActivity_GeneratedInjector {
  void injectScanVoucherActivity(ScanVoucherActivity scanVoucherActivity);
}

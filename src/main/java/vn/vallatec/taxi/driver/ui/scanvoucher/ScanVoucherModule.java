/*
 * Dagger module binding the presenter interface to the injected ScanVoucherPresenter for the
 * voucher view.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import dagger.Module;
import dagger.Provides;

@Module
public class ScanVoucherModule {

    @Provides
    ScanVoucherContract.Presenter<ScanVoucherContract.View> providerScanVoucherPresenter(ScanVoucherPresenter<ScanVoucherContract.View> presenter) {
        return presenter;
    }
}

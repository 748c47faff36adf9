/*
 * Binds the concrete scan-QR-code presenter to its contract interface, so that requesting the
 * interface yields that presenter.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode;

import dagger.Module;
import dagger.Provides;

@Module
public class ScanQRCodeModule {

    @Provides
    ScanQRCodeContract.Presenter<ScanQRCodeContract.View> providerScanQRCodePresenter(ScanQRCodePresenter<ScanQRCodeContract.View> presenter) {
        return presenter;
    }
}

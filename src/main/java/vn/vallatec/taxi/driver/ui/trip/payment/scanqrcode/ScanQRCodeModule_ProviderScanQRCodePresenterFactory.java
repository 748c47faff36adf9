/*
 * Supplies the scan-QR-code presenter as its contract interface. get() asks the presenter provider
 * for an instance, passes it to the module's binding method and checks that the result is not
 * null. The static create and providerScanQRCodePresenter methods let callers build the factory,
 * or run the binding, without holding a factory instance.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanQRCodeModule_ProviderScanQRCodePresenterFactory implements Factory<ScanQRCodeContract.Presenter<ScanQRCodeContract.View>> {
  private final ScanQRCodeModule module;

  private final Provider<ScanQRCodePresenter<ScanQRCodeContract.View>> presenterProvider;

  public ScanQRCodeModule_ProviderScanQRCodePresenterFactory(ScanQRCodeModule module,
      Provider<ScanQRCodePresenter<ScanQRCodeContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ScanQRCodeContract.Presenter<ScanQRCodeContract.View> get() {
    return providerScanQRCodePresenter(module, presenterProvider.get());
  }

  public static ScanQRCodeModule_ProviderScanQRCodePresenterFactory create(
      ScanQRCodeModule module,
      Provider<ScanQRCodePresenter<ScanQRCodeContract.View>> presenterProvider) {
    return new ScanQRCodeModule_ProviderScanQRCodePresenterFactory(module, presenterProvider);
  }

  public static ScanQRCodeContract.Presenter<ScanQRCodeContract.View> providerScanQRCodePresenter(
      ScanQRCodeModule instance, ScanQRCodePresenter<ScanQRCodeContract.View> presenter) {
    // Throws if the module method returns null, so callers of get() never receive a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(instance.providerScanQRCodePresenter(presenter));
  }
}

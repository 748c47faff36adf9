/*
 * Supplies the scan-voucher presenter contract by passing a ScanVoucherPresenter from the injected
 * provider to ScanVoucherModule's providerScanVoucherPresenter method. Each get() takes a
 * presenter from presenterProvider and routes it through the static helper, which callers can also
 * use directly if they already hold the module and presenter.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScanVoucherModule_ProviderScanVoucherPresenterFactory implements Factory<ScanVoucherContract.Presenter<ScanVoucherContract.View>> {
  private final ScanVoucherModule module;

  private final Provider<ScanVoucherPresenter<ScanVoucherContract.View>> presenterProvider;

  public ScanVoucherModule_ProviderScanVoucherPresenterFactory(ScanVoucherModule module,
      Provider<ScanVoucherPresenter<ScanVoucherContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ScanVoucherContract.Presenter<ScanVoucherContract.View> get() {
    return providerScanVoucherPresenter(module, presenterProvider.get());
  }

  public static ScanVoucherModule_ProviderScanVoucherPresenterFactory create(
      ScanVoucherModule module,
      Provider<ScanVoucherPresenter<ScanVoucherContract.View>> presenterProvider) {
    return new ScanVoucherModule_ProviderScanVoucherPresenterFactory(module, presenterProvider);
  }

  public static ScanVoucherContract.Presenter<ScanVoucherContract.View> providerScanVoucherPresenter(
      ScanVoucherModule instance, ScanVoucherPresenter<ScanVoucherContract.View> presenter) {
    // Throws if the module method returns null, so anything that receives a presenter from this
    // factory never gets null.
    return Preconditions.checkNotNullFromProvides(instance.providerScanVoucherPresenter(presenter));
  }
}

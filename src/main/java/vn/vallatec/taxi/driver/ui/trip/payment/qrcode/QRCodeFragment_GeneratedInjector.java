package vn.vallatec.taxi.driver.ui.trip.payment.qrcode;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

import javax.annotation.processing.Generated;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
@Generated("dagger.hilt.android.processor.internal.androidentrypoint.InjectorEntryPointGenerator")
public interface QRCodeFragment_GeneratedInjector {
  void injectQRCodeFragment(QRCodeFragment qRCodeFragment);
}

/*
 * Declares the Hilt entry point, installed in the fragment component, through which a
 * WaitingReadCardFragment gets its injected presenter.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.readcard;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = WaitingReadCardFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface WaitingReadCardFragment_GeneratedInjector {
  void injectWaitingReadCardFragment(WaitingReadCardFragment waitingReadCardFragment);
}

/*
 * Declares the Hilt entry point, installed in the fragment component, through which a NotifyDialog
 * instance receives its injected members.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = NotifyDialog.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface NotifyDialog_GeneratedInjector {
  void injectNotifyDialog(NotifyDialog notifyDialog);
}

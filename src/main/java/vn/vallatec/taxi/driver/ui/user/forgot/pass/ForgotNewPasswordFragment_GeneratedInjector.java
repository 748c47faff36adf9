/*
 * Hilt entry point, installed in the fragment component, through which ForgotNewPasswordFragment
 * receives its injected members.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ForgotNewPasswordFragment_GeneratedInjector {
  void injectForgotNewPasswordFragment(ForgotNewPasswordFragment forgotNewPasswordFragment);
}

/*
 * Dagger module that binds each concrete presenter to its contract interface type. Fragments can
 * then inject ForgotCheckOTPContract.Presenter or ForgotNewPassContract.Presenter, while the
 * concrete class is built through its own injectable constructor.
 */
package vn.vallatec.taxi.driver.ui.user.forgot;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.forgot.checkotp.ForgotCheckOTPPresenter;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassContract;
import vn.vallatec.taxi.driver.ui.user.forgot.pass.ForgotNewPassPresenter;

@Module
public class ForgotPassModule {
    /**
     * Returns the injected presenter unchanged; only the type it is exposed under differs.
     */
    @Provides
    ForgotCheckOTPContract.Presenter<ForgotCheckOTPContract.View> providerForgotCheckOTPPresenter(ForgotCheckOTPPresenter<ForgotCheckOTPContract.View> presenter) {
        return presenter;
    }

    @Provides
    ForgotNewPassContract.Presenter<ForgotNewPassContract.View> providerForgotNewPassPresenter(ForgotNewPassPresenter<ForgotNewPassContract.View> presenter) {
        return presenter;
    }
}

/*
 * Binds each sign-up presenter contract to its concrete presenter for Dagger. Each @Provides
 * method receives the presenter that Dagger constructs and returns it unchanged, typed as the
 * contract. Screens that ask for a contract interface therefore get the concrete class. Switching
 * an implementation means changing the parameter type of the matching method here.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPContract;
import vn.vallatec.taxi.driver.ui.user.signup.checkotp.SignUpCheckOTPPresenter;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordContract;
import vn.vallatec.taxi.driver.ui.user.signup.pass.SignUpPasswordPresenter;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhoneContract;
import vn.vallatec.taxi.driver.ui.user.signup.phone.SignUpPhonePresenter;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImageContract;
import vn.vallatec.taxi.driver.ui.user.signup.upload.SignUpUploadImagePresenter;

@Module
public class SignupModule {
    @Provides
    SignUpCheckOTPContract.Presenter<SignUpCheckOTPContract.View> providerSignUpCheckOTPPresenter(SignUpCheckOTPPresenter<SignUpCheckOTPContract.View> presenter) {
        return presenter;
    }

    @Provides
    SignUpPasswordContract.Presenter<SignUpPasswordContract.View> providerSignUpPasswordPresenter(SignUpPasswordPresenter<SignUpPasswordContract.View> presenter){
        return presenter;
    }

    @Provides
    SignUpPhoneContract.Presenter<SignUpPhoneContract.View> providerSignUpPhonePresenter(SignUpPhonePresenter<SignUpPhoneContract.View> presenter) {
        return presenter;
    }

    @Provides
    SignUpUploadImageContract.Presenter<SignUpUploadImageContract.View> providerSignUpUploadImagePresenter(SignUpUploadImagePresenter<SignUpUploadImageContract.View> presenter){
        return presenter;
    }
}

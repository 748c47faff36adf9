/*
 * Binds the user screens' presenter interfaces to their concrete presenter classes and supplies
 * the company list adapter for dependency injection. Each presenter method returns the object the
 * injector built and passed in, so the interface and the concrete class resolve to the same
 * instance within one request.
 */
package vn.vallatec.taxi.driver.ui.user;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.user.company.CompanyContract;
import vn.vallatec.taxi.driver.ui.user.company.CompanyListAdapter;
import vn.vallatec.taxi.driver.ui.user.company.CompanyPresenter;
import vn.vallatec.taxi.driver.ui.user.login.LoginContract;
import vn.vallatec.taxi.driver.ui.user.login.LoginPresenter;
import vn.vallatec.taxi.driver.ui.user.profile.ProfileContract;
import vn.vallatec.taxi.driver.ui.user.profile.ProfilePresenter;

@Module
public class UserModule {
    @Provides
    CompanyContract.Presenter<CompanyContract.View> provideCompanyPresenter(CompanyPresenter<CompanyContract.View> presenter) {
        return presenter;
    }

    @Provides
    LoginContract.Presenter<LoginContract.View> providerLoginPresenter(LoginPresenter<LoginContract.View> presenter) {
        return presenter;
    }

    @Provides
    ProfileContract.Presenter<ProfileContract.View> providerProfilePresenter(ProfilePresenter<ProfileContract.View> presenter) {
        return presenter;
    }

    /**
     * Returns a new, empty adapter on each call.
     */
    @Provides
    CompanyListAdapter provideCompanyListAdapter() {
        return new CompanyListAdapter();
    }
}

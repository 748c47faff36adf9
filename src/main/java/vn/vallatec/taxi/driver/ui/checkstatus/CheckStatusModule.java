/*
 * Binds the status contract's presenter interface to the concrete CheckStatusPresenter, which the
 * injector builds and this method returns unchanged.
 */
package vn.vallatec.taxi.driver.ui.checkstatus;

import dagger.Module;
import dagger.Provides;

@Module
public class CheckStatusModule {

    @Provides
    CheckStatusContract.Presenter<CheckStatusContract.View> providerCheckStatusPresenter(CheckStatusPresenter<CheckStatusContract.View> presenter) {
        return presenter;
    }
}

/*
 * Dagger module that gives a new ChooseDriversAdapter on each request and binds the presenter
 * interface to the injected ChooseDriversPresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import dagger.Module;
import dagger.Provides;

@Module
public class ChooseDriversModule {

    @Provides
    ChooseDriversAdapter providerChooseDriversAdapter() {
        return new ChooseDriversAdapter();
    }

    @Provides
    ChooseDriversContract.Presenter<ChooseDriversContract.View> providerChooseDriversPresenter(ChooseDriversPresenter<ChooseDriversContract.View> mPresenter) {
        return mPresenter;
    }

}

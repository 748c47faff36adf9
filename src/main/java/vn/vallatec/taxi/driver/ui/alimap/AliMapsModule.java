/*
 * Binds the presenter contract type to AliMapsPresenter, so requests for the contract receive that
 * class.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import dagger.Module;
import dagger.Provides;

@Module
public class AliMapsModule {
    @Provides
    AliMapsContract.Presenter<AliMapsContract.View> providerAliMapsPresenter(AliMapsPresenter<AliMapsContract.View> presenter) {
        return presenter;
    }
}

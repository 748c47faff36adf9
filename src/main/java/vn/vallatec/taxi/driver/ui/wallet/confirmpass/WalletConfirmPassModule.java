/*
 * Binds the presenter interface to ConfirmPassWalletPresenter for activity-level injection and
 * hands back the injected instance unchanged.
 */
package vn.vallatec.taxi.driver.ui.wallet.confirmpass;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;

@InstallIn(ActivityComponent.class)
@Module
public class WalletConfirmPassModule {
    /**
     * There is no scope annotation here, so this binding caches nothing itself.
     */
    @Provides
    ConfirmPassWalletContract.Presenter<ConfirmPassWalletContract.View> providerConfirmPassWalletPresenter(ConfirmPassWalletPresenter<ConfirmPassWalletContract.View> presenter) {
        return presenter;
    }
}

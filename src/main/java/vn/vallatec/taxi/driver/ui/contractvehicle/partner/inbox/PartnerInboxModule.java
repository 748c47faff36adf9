/*
 * Dagger module that builds the inbox adapter from the injected Context and exposes
 * PartnerInboxPresenter as the contract's presenter type.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class PartnerInboxModule  {

    @Provides
    PartnerInboxAdapter providerPartnerInboxAdapter(Context context) {
        return new PartnerInboxAdapter(context);
    }

    @Provides
    PartnerInboxContract.Presenter<PartnerInboxContract.View> providerPartnerInboxPresenter(
            PartnerInboxPresenter<PartnerInboxContract.View> presenter) {
        return presenter;
    }
}

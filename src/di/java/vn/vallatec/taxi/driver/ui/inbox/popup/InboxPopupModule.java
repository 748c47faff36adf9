package vn.vallatec.taxi.driver.ui.inbox.popup;

import dagger.Module;
import dagger.Provides;

/** Binds the presenters and adapters of these screens: no module was checked in for them, so Dagger's pass builds it. */
@Module
public class InboxPopupModule {

    /**
     * Re-types the graph's presenter as the contract that the inbox popup view uses.
     */
    @Provides
    InboxPopupContract.Presenter<InboxPopupContract.View> providerInboxPopupPresenter(InboxPopupPresenter<InboxPopupContract.View> presenter) {
        return presenter;
    }
}

package vn.vallatec.taxi.driver.ui.inbox.detail;

import dagger.Module;
import dagger.Provides;

/** Binds the presenters and adapters of these screens: no module was checked in for them, so Dagger's pass builds it. */
@Module
public class InboxDetailModule {

    /**
     * Re-types the graph's presenter as the contract that the inbox detail view uses.
     */
    @Provides
    InboxDetailContract.Presenter<InboxDetailContract.View> providerInboxDetailPresenter(InboxDetailPresenter<InboxDetailContract.View> presenter) {
        return presenter;
    }
}

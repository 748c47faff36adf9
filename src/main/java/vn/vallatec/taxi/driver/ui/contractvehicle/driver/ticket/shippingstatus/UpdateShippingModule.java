/*
 * Provides the popup's dependencies: a new UpdateShippingAdapter built from the injected Context,
 * and the concrete presenter exposed as its contract interface.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class UpdateShippingModule {

    @Provides
    UpdateShippingAdapter providerUpdateShippingAdapter(Context context) {
        return new UpdateShippingAdapter(context);
    }

    @Provides
    UpdateShippingContract.Presenter<UpdateShippingContract.View> providerTaskListPresenter(
            UpdateShippingPresenter<UpdateShippingContract.View> presenter) {
        return presenter;
    }
}

/*
 * Dagger module for this screen: it supplies a new adapter built with the injected Context, and
 * exposes the injectable ShortestDirectionPresenter as the contract's Presenter type.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ShortestDirectionModule {
    @Provides
    ShortestDirectionAdapter providerShortestDirectionAdapter(Context context) {
        return new ShortestDirectionAdapter(context);
    }

    @Provides
    ShortestDirectionContract.Presenter<ShortestDirectionContract.View> providerTripDetailPresenter(ShortestDirectionPresenter<ShortestDirectionContract.View> presenter) {
        return presenter;
    }
}

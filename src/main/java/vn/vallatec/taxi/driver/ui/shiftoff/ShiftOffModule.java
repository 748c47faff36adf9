/*
 * Binds the shift-off presenters to their contract interfaces so that callers depend on the
 * contracts, and builds the history list adapter. Each presenter method returns the injected
 * concrete presenter unchanged.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryAdapter;
import vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryContract;
import vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryPresenter;
import vn.vallatec.taxi.driver.ui.shiftoff.history.detail.ShiftOffHistoryDetailContract;
import vn.vallatec.taxi.driver.ui.shiftoff.history.detail.ShiftOffHistoryDetailPresenter;

@Module
public class ShiftOffModule {
    /**
     * The presenter arrives fully built through its own injectable constructor; this method only
     * widens its type.
     */
    @Provides
    ShiftOffContract.Presenter<ShiftOffContract.View> providerShiftOffPresenter(
            ShiftOffPresenter<ShiftOffContract.View> presenter) {
        return presenter;
    }


    @Provides
    ShiftOffHistoryContract.Presenter<ShiftOffHistoryContract.View> providerShiftOffHistoryPresenter(
            ShiftOffHistoryPresenter<ShiftOffHistoryContract.View> presenter) {
        return presenter;
    }

    @Provides
    ShiftOffHistoryDetailContract.Presenter<ShiftOffHistoryDetailContract.View> providerShiftOffHistoryDetailPresenter(
            ShiftOffHistoryDetailPresenter<ShiftOffHistoryDetailContract.View> presenter) {
        return presenter;
    }

    /**
     * The adapter is built from the cached primary colour, so it uses whatever colour
     * CacheDataModel holds at the moment the adapter is provided.
     */
    @Provides
    ShiftOffHistoryAdapter providerShiftOffHistoryAdapter(CacheDataModel cacheDataModel) {
        return new ShiftOffHistoryAdapter(cacheDataModel.getColorPrimary());
    }
}

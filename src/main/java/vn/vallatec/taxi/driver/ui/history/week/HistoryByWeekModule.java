/*
 * Dagger bindings for the weekly history screen. The adapter is built from the cached primary
 * color, and the presenter interface is bound to the concrete HistoryByWeekPresenter.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import dagger.Provides;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

@dagger.Module
public class HistoryByWeekModule {
    @Provides
    HistoryByWeekAdapter providerHistoryByWeekAdapter(CacheDataModel cacheDataModel) {
        return new HistoryByWeekAdapter(cacheDataModel.getColorPrimary());
    }

    @Provides
    HistoryByWeekContract.Presenter<HistoryByWeekContract.View> providerHistoryByWeekPresenter(
            HistoryByWeekPresenter<HistoryByWeekContract.View> presenter){
        return presenter;
    }
}

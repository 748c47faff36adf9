package vn.vallatec.taxi.driver.ui.history.dayofweek;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

/** Binds the presenters and adapters of these screens: no module was checked in for them, so Dagger's pass builds it. */
@Module
public class HistoryByDayOfWeekModule {

    /**
     * Only re-types the presenter as its contract.
     */
    @Provides
    HistoryByDayOfWeekContract.Presenter<HistoryByDayOfWeekContract.View> providerHistoryByDayOfWeekPresenter(HistoryByDayOfWeekPresenter<HistoryByDayOfWeekContract.View> presenter) {
        return presenter;
    }

    /**
     * Unscoped: every injection builds a new adapter around the graph's CacheDataModel.
     */
    @Provides
    HistoryByDayOfWeekAdapter providerHistoryByDayOfWeekAdapter(CacheDataModel cacheDataModel) {
        return new HistoryByDayOfWeekAdapter(cacheDataModel);
    }
}

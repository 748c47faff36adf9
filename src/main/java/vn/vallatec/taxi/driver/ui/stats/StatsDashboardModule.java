/*
 * Dagger module for the stats screens: it binds the dashboard and detail presenter contracts to
 * their concrete presenters and builds the stats adapter.
 */
package vn.vallatec.taxi.driver.ui.stats;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailContract;
import vn.vallatec.taxi.driver.ui.stats.detail.StatsDetailPresenter;

@Module
public class StatsDashboardModule {

    @Provides
    StatsDashboardContract.Presenter<StatsDashboardContract.View> providerStatsDashboardPresenter(StatsDashboardPresenter<StatsDashboardContract.View> presenter) {
        return presenter;
    }

    @Provides
    DashboardStatsAdapter providerDashboardStatsAdapter(CacheDataModel cacheDataModel) {
        // The adapter's highlight color is read from the cached data model once, when the adapter
        // is created, and stays fixed for that adapter's life.
        return new DashboardStatsAdapter(cacheDataModel.getColorPrimary());
    }


    @Provides
    StatsDetailContract.Presenter<StatsDetailContract.View> providerStatsDetailPresenter(StatsDetailPresenter<StatsDetailContract.View> presenter) {
        return presenter;
    }

}

/*
 * Dagger module for the leader report list. It builds the adapter from the context and the cached
 * default button color, and binds the presenter interface to ReportListLeaderPresenter, which is
 * built from its injectable constructor.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

@Module
public class ReportListLeaderModule {

    @Provides
    ReportsLeaderAdapter providerReportsLeaderAdapter(Context mContext, CacheDataModel cacheDataModel) {
        return new ReportsLeaderAdapter(mContext, cacheDataModel.getColorButtonDefault());
    }

    @Provides
    ReportListLeaderContract.Presenter<ReportListLeaderContract.View> providerReportListLeaderPresenter(ReportListLeaderPresenter<ReportListLeaderContract.View> presenter){
        return presenter;
    }
}

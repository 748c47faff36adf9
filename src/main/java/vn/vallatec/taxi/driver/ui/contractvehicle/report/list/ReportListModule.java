/*
 * Dagger module for the report list screen: it builds a new ReportsAdapter from the injected
 * Context and binds the presenter interface to the constructor-injected ReportListPresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

import android.content.Context;

import dagger.Provides;

@dagger.Module
public class ReportListModule {
    @Provides
    ReportsAdapter providerReportsAdapter(Context context) {
        return new ReportsAdapter(context);
    }

    @Provides
    ReportListContract.Presenter<ReportListContract.View> providerReportListPresenter(
            ReportListPresenter<ReportListContract.View> presenter) {
        return presenter;
    }

}

/*
 * Rebinds the adapters and presenters of the report list and leader report screens. Each provider
 * calls the matching ReportListModule or ReportListLeaderModule method through its generated
 * factory helper, passing a fresh module instance, so those modules' logic still produces every
 * value while the adapters receive @ActivityContext.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report;

import android.content.Context;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ActivityContext;
import vn.vallatec.taxi.driver.data.models.CacheDataModel;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.ReportListLeaderContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.ReportListLeaderModule;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.ReportListLeaderModule_ProviderReportListLeaderPresenterFactory;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.ReportListLeaderModule_ProviderReportsLeaderAdapterFactory;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.ReportListLeaderPresenter;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.leader.ReportsLeaderAdapter;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListModule;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListModule_ProviderReportListPresenterFactory;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListModule_ProviderReportsAdapterFactory;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListPresenter;
import vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportsAdapter;

/**
 * ReportListModule's and ReportListLeaderModule's bindings, with the activity as the adapters' Context: the graph binds
 * the plain Context to the application, and the report rows hand taps only to the activity they were inflated in.
 */
@Module
public class ReportListsModule {

    /**
     * Static and unscoped: each injection of ReportsAdapter builds a new ReportListModule and a
     * new adapter, bound to the activity of the graph it is requested from. It resolves only
     * inside an ActivityGraph or a FragmentGraph under it, where ActivityContextModule is
     * installed.
     */
    @Provides
    static ReportsAdapter providerReportsAdapter(@ActivityContext Context activity) {
        return ReportListModule_ProviderReportsAdapterFactory.providerReportsAdapter(new ReportListModule(), activity);
    }

    @Provides
    static ReportListContract.Presenter<ReportListContract.View> providerReportListPresenter(ReportListPresenter<ReportListContract.View> presenter) {
        // Dagger builds the presenter argument first. Whatever ReportListModule's method returns
        // for it is the object bound to the contract type.
        return ReportListModule_ProviderReportListPresenterFactory.providerReportListPresenter(new ReportListModule(), presenter);
    }

    @Provides
    static ReportsLeaderAdapter providerReportsLeaderAdapter(@ActivityContext Context activity, CacheDataModel cacheDataModel) {
        // Also takes CacheDataModel from the graph and passes it on, together with the activity,
        // to ReportListLeaderModule's method.
        return ReportListLeaderModule_ProviderReportsLeaderAdapterFactory.providerReportsLeaderAdapter(new ReportListLeaderModule(), activity, cacheDataModel);
    }

    @Provides
    static ReportListLeaderContract.Presenter<ReportListLeaderContract.View> providerReportListLeaderPresenter(
            ReportListLeaderPresenter<ReportListLeaderContract.View> presenter) {
        // Same pattern for the leader screen: Dagger builds the presenter, then it is handed
        // through ReportListLeaderModule's method.
        return ReportListLeaderModule_ProviderReportListLeaderPresenterFactory.providerReportListLeaderPresenter(new ReportListLeaderModule(), presenter);
    }
}

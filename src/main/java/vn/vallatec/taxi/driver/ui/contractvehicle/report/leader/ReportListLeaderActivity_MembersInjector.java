/*
 * Dagger members injector for ReportListLeaderActivity. It holds one Provider per injected
 * dependency, and on each injectMembers call it asks every Provider for a value and writes it into
 * the activity. The DataManager field belongs to the base activity, so it is set through
 * BaseActivity_MembersInjector's static method. The adapter and presenter are set through this
 * class's own static methods.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.leader;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class ReportListLeaderActivity_MembersInjector implements MembersInjector<ReportListLeaderActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ReportsLeaderAdapter> reportsAdapterProvider;

  private final Provider<ReportListLeaderContract.Presenter<ReportListLeaderContract.View>> mPresenterProvider;

  public ReportListLeaderActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ReportsLeaderAdapter> reportsAdapterProvider,
      Provider<ReportListLeaderContract.Presenter<ReportListLeaderContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.reportsAdapterProvider = reportsAdapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReportListLeaderActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ReportsLeaderAdapter> reportsAdapterProvider,
      Provider<ReportListLeaderContract.Presenter<ReportListLeaderContract.View>> mPresenterProvider) {
    return new ReportListLeaderActivity_MembersInjector(mDataManagerProvider, reportsAdapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ReportListLeaderActivity instance) {
    // The base class field is filled first, then the fields declared in ReportListLeaderActivity.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectReportsAdapter(instance, reportsAdapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct field writes, possible because reportsAdapter and mPresenter are package-private in the
   * activity, which shares this package.
   */
  public static void injectReportsAdapter(ReportListLeaderActivity instance,
      ReportsLeaderAdapter reportsAdapter) {
    instance.reportsAdapter = reportsAdapter;
  }

  public static void injectMPresenter(ReportListLeaderActivity instance,
      ReportListLeaderContract.Presenter<ReportListLeaderContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

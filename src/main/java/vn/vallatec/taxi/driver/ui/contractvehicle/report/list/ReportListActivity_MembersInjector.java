/*
 * Fills the injected fields of ReportListActivity. injectMembers sets the DataManager field of the
 * base activity first, through that class's own injector, then the adapter, then the presenter,
 * pulling each from its provider at call time. The static inject methods assign fields directly,
 * which works because those fields are not private.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.list;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportListActivity_MembersInjector implements MembersInjector<ReportListActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ReportsAdapter> reportsAdapterProvider;

  private final Provider<ReportListContract.Presenter<ReportListContract.View>> mPresenterProvider;

  public ReportListActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ReportsAdapter> reportsAdapterProvider,
      Provider<ReportListContract.Presenter<ReportListContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.reportsAdapterProvider = reportsAdapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReportListActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ReportsAdapter> reportsAdapterProvider,
      Provider<ReportListContract.Presenter<ReportListContract.View>> mPresenterProvider) {
    return new ReportListActivity_MembersInjector(mDataManagerProvider, reportsAdapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ReportListActivity instance) {
    // Base-class fields are set before the subclass fields, so they are in place first.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectReportsAdapter(instance, reportsAdapterProvider.get());
    // Each call does a fresh get on every provider; whether the same adapter or presenter comes
    // back across activities depends on the bindings' scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The annotation records which field this method writes, for Dagger's own bookkeeping.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListActivity.reportsAdapter")
  public static void injectReportsAdapter(ReportListActivity instance,
      ReportsAdapter reportsAdapter) {
    instance.reportsAdapter = reportsAdapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.report.list.ReportListActivity.mPresenter")
  public static void injectMPresenter(ReportListActivity instance,
      ReportListContract.Presenter<ReportListContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

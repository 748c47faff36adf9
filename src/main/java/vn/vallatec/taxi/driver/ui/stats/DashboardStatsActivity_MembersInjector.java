/*
 * Sets DashboardStatsActivity's three injected fields from providers. The DataManager goes through
 * the base activity's injector, then the adapter and presenter are set directly. Each call to
 * injectMembers takes one instance from each provider, in that order.
 */
package vn.vallatec.taxi.driver.ui.stats;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class DashboardStatsActivity_MembersInjector implements MembersInjector<DashboardStatsActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<DashboardStatsAdapter> adapterProvider;

  /**
   * Typed to the View contract so it matches the activity's presenter field exactly.
   */
  private final Provider<StatsDashboardContract.Presenter<StatsDashboardContract.View>> mPresenterProvider;

  public DashboardStatsActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<DashboardStatsAdapter> adapterProvider,
      Provider<StatsDashboardContract.Presenter<StatsDashboardContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor, taking the providers in the same order.
   */
  public static MembersInjector<DashboardStatsActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<DashboardStatsAdapter> adapterProvider,
      Provider<StatsDashboardContract.Presenter<StatsDashboardContract.View>> mPresenterProvider) {
    return new DashboardStatsActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  /**
   * The base field is set first, then the adapter, then the presenter, all before the activity's
   * onCreate body uses them.
   */
  @Override
  public void injectMembers(DashboardStatsActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectAdapter(DashboardStatsActivity instance, DashboardStatsAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Static, like injectAdapter, so a single field can be set on its own.
   */
  public static void injectMPresenter(DashboardStatsActivity instance,
      StatsDashboardContract.Presenter<StatsDashboardContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the injected fields of a RevenueHistoryDetailActivity from four providers: the data
 * manager declared on the base activity, then the layout manager, the adapter and the presenter.
 * The constructor and create only store the providers. injectMembers asks each provider for a
 * value at injection time. The static inject methods assign the activity's fields directly, which
 * works because the activity declares them without private in this same package.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.history.detail;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class RevenueHistoryDetailActivity_MembersInjector implements MembersInjector<RevenueHistoryDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<RevenueHistoryDetailAdapter> adapterProvider;

  private final Provider<RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View>> mPresenterProvider;

  public RevenueHistoryDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<RevenueHistoryDetailAdapter> adapterProvider,
      Provider<RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Same as calling the constructor; it fetches nothing yet.
   */
  public static MembersInjector<RevenueHistoryDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<RevenueHistoryDetailAdapter> adapterProvider,
      Provider<RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View>> mPresenterProvider) {
    return new RevenueHistoryDetailActivity_MembersInjector(mDataManagerProvider, layoutManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RevenueHistoryDetailActivity instance) {
    // The data manager field belongs to the base activity, so its base-class injector assigns it.
    // The remaining values are fetched in the order shown, so the presenter is obtained last.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Each of these static setters assigns exactly one field and can be called on its own with a
   * ready value.
   */
  public static void injectLayoutManager(RevenueHistoryDetailActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectAdapter(RevenueHistoryDetailActivity instance,
      RevenueHistoryDetailAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(RevenueHistoryDetailActivity instance,
      RevenueHistoryDetailContract.Presenter<RevenueHistoryDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

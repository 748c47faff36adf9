/*
 * Fills StatsDetailActivity's injected fields: injectMembers takes one value from each stored
 * Provider, setting the DataManager through the base activity's injector and then the presenter
 * through injectMPresenter.
 */
package vn.vallatec.taxi.driver.ui.stats.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StatsDetailActivity_MembersInjector implements MembersInjector<StatsDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<StatsDetailContract.Presenter<StatsDetailContract.View>> mPresenterProvider;

  public StatsDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<StatsDetailContract.Presenter<StatsDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  // Same as the constructor, returned as the MembersInjector interface.
  public static MembersInjector<StatsDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<StatsDetailContract.Presenter<StatsDetailContract.View>> mPresenterProvider) {
    return new StatsDetailActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(StatsDetailActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(StatsDetailActivity instance,
      StatsDetailContract.Presenter<StatsDetailContract.View> mPresenter) {
    // Direct assignment from this class in the same package is why the activity's mPresenter field
    // cannot be private.
    instance.mPresenter = mPresenter;
  }
}

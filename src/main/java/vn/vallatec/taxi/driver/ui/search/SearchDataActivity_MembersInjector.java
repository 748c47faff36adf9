/*
 * Fills SearchDataActivity's injected fields from three providers. injectMembers sets the base
 * activity's data manager through BaseActivity_MembersInjector first, then the adapter and
 * presenter. Each call asks every provider for a value, so which instances the activity receives
 * depends on how the providers are bound.
 */
package vn.vallatec.taxi.driver.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class SearchDataActivity_MembersInjector implements MembersInjector<SearchDataActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SearchDataAdapter> adapterProvider;

  private final Provider<SearchContract.Presenter<SearchContract.View>> mPresenterProvider;

  public SearchDataActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<SearchDataAdapter> adapterProvider,
      Provider<SearchContract.Presenter<SearchContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<SearchDataActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<SearchDataAdapter> adapterProvider,
      Provider<SearchContract.Presenter<SearchContract.View>> mPresenterProvider) {
    return new SearchDataActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchDataActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectAdapter(SearchDataActivity instance, SearchDataAdapter adapter) {
    // These direct field writes need adapter and mPresenter to stay non-private and in this
    // package.
    instance.adapter = adapter;
  }

  public static void injectMPresenter(SearchDataActivity instance,
      SearchContract.Presenter<SearchContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

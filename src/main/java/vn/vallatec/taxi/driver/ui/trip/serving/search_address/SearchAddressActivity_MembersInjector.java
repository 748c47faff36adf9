/*
 * Fills the injected fields of a SearchAddressActivity: the base class's DataManager, the adapter
 * and the presenter. injectMembers reads one value from each provider and hands it to a static
 * setter, which writes the field directly. Because the setters assign the fields from outside the
 * class, those fields in the activity cannot be private.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.search_address;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class SearchAddressActivity_MembersInjector implements MembersInjector<SearchAddressActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SearchAddressAdapter> adapterProvider;

  private final Provider<SearchAddressContract.Presenter<SearchAddressContract.View>> mPresenterProvider;

  public SearchAddressActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<SearchAddressAdapter> adapterProvider,
      Provider<SearchAddressContract.Presenter<SearchAddressContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SearchAddressActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<SearchAddressAdapter> adapterProvider,
      Provider<SearchAddressContract.Presenter<SearchAddressContract.View>> mPresenterProvider) {
    return new SearchAddressActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SearchAddressActivity instance) {
    // The DataManager goes through the base activity's own injector, so the base field is set
    // before this class's own fields.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * These setters are static so a value already in hand can be written without any provider.
   */
  public static void injectAdapter(SearchAddressActivity instance, SearchAddressAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(SearchAddressActivity instance,
      SearchAddressContract.Presenter<SearchAddressContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the @Inject fields of CompanyListActivity from four providers. injectMembers sets the base
 * activity's data manager first, then the adapter, layout manager and presenter, calling get on
 * each provider once per call. The static inject methods write the fields directly, which works
 * because those fields are package-private in this same package. Injection has to finish before
 * onCreate, which uses mPresenter, adapter and layoutManager straight away.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CompanyListActivity_MembersInjector implements MembersInjector<CompanyListActivity> {
  // Feeds the data manager field declared on the base activity rather than on CompanyListActivity.
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<CompanyListAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<CompanyContract.Presenter<CompanyContract.View>> mPresenterProvider;

  public CompanyListActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<CompanyListAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<CompanyContract.Presenter<CompanyContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CompanyListActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<CompanyListAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<CompanyContract.Presenter<CompanyContract.View>> mPresenterProvider) {
    return new CompanyListActivity_MembersInjector(mDataManagerProvider, adapterProvider, layoutManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CompanyListActivity instance) {
    // That field lives in the superclass, so it is set through the base activity injector's static
    // helper.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Plain field write with no null check; a null value leaves the field null.
  public static void injectAdapter(CompanyListActivity instance, CompanyListAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectLayoutManager(CompanyListActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectMPresenter(CompanyListActivity instance,
      CompanyContract.Presenter<CompanyContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

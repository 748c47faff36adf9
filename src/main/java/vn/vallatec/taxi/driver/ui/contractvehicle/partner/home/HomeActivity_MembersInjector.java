/*
 * Fills in a HomeActivity's fields in two steps. The data manager field is set through the base
 * activity's injector, then the presenter field is set here. Each value is taken from its provider
 * only when injectMembers runs.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  // Supplies the data manager for the field declared on the base activity.
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<HomeContract.Presenter<HomeContract.View>> mPresenterProvider;

  public HomeActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<HomeContract.Presenter<HomeContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<HomeContract.Presenter<HomeContract.View>> mPresenterProvider) {
    return new HomeActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The base activity's field is filled before the subclass's presenter field.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Assigns the field directly, which is why mPresenter is package-private rather than private.
  public static void injectMPresenter(HomeActivity instance,
      HomeContract.Presenter<HomeContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

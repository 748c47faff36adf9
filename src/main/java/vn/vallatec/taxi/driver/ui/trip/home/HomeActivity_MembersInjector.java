/*
 * Fills the injectable fields of a HomeActivity from three providers. The data manager is set
 * through the base activity's injector, and then the home presenter and the in-trip presenter are
 * assigned directly. Every injectMembers call reads each provider again, so the activity gets new
 * presenters unless those providers are scoped.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  // Typed by the HomeContract interfaces; HomeModule binds this to a HomePresenter.
  private final Provider<HomeContract.Presenter<HomeContract.View>> mPresenterProvider;

  // HomeModule binds this to an InTripPresenter, giving the home screen a second presenter for
  // trip state.
  private final Provider<InTripContract.Presenter<InTripContract.View>> tripPresenterProvider;

  public HomeActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<HomeContract.Presenter<HomeContract.View>> mPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> tripPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.tripPresenterProvider = tripPresenterProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<DataManager> mDataManagerProvider,
      Provider<HomeContract.Presenter<HomeContract.View>> mPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> tripPresenterProvider) {
    return new HomeActivity_MembersInjector(mDataManagerProvider, mPresenterProvider, tripPresenterProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The inherited data manager field is assigned by the base activity's injector, before the two
    // presenter fields that HomeActivity declares.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectTripPresenter(instance, tripPresenterProvider.get());
  }

  // Static, so a caller can set the field without an injector instance; it writes mPresenter
  // directly, which requires the field to be visible from this package.
  public static void injectMPresenter(HomeActivity instance,
      HomeContract.Presenter<HomeContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  // Same direct assignment as injectMPresenter, storing the argument with no null check.
  public static void injectTripPresenter(HomeActivity instance,
      InTripContract.Presenter<InTripContract.View> tripPresenter) {
    instance.tripPresenter = tripPresenter;
  }
}

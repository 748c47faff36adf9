/*
 * Fills the injectable fields of a trip-detail history activity from two Dagger providers. The
 * data manager is set through the base-activity injector, and the presenter is set directly on the
 * activity's field. The providers are kept from construction and each get() is called once per
 * injectMembers call, so whether instances are fresh or shared depends on the providers passed in.
 */
package vn.vallatec.taxi.driver.ui.history.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TripDetailHistoryActivity_MembersInjector implements MembersInjector<TripDetailHistoryActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View>> mPresenterProvider;

  public TripDetailHistoryActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripDetailHistoryActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View>> mPresenterProvider) {
    return new TripDetailHistoryActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TripDetailHistoryActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Static, so a caller can set the presenter without a provider; it writes the field directly
  // with no null check.
  public static void injectMPresenter(TripDetailHistoryActivity instance,
      TripDetailHistoryContract.Presenter<TripDetailHistoryContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

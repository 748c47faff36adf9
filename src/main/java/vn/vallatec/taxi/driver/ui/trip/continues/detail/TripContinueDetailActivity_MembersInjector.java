/*
 * Fills the injected fields of TripContinueDetailActivity: the DataManager declared on the base
 * activity and the screen's presenter, each taken from its own provider.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class TripContinueDetailActivity_MembersInjector implements MembersInjector<TripContinueDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<TripContinueDetailContract.Presenter<TripContinueDetailContract.View>> mPresenterProvider;

  public TripContinueDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<TripContinueDetailContract.Presenter<TripContinueDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripContinueDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<TripContinueDetailContract.Presenter<TripContinueDetailContract.View>> mPresenterProvider) {
    return new TripContinueDetailActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TripContinueDetailActivity instance) {
    // The base-class field is set first, then the presenter. Each call fetches fresh values from
    // the providers.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class lives in the activity's
   * package.
   */
  public static void injectMPresenter(TripContinueDetailActivity instance,
      TripContinueDetailContract.Presenter<TripContinueDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

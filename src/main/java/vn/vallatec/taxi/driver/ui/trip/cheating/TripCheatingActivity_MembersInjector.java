/*
 * Fills the injected fields of a TripCheatingActivity from two providers. injectMembers first sets
 * the DataManager through the base activity's injector, then sets the presenter, calling get on
 * each provider once per activity. injectMPresenter writes the mPresenter field directly, which
 * needs that field to be non-private.
 */
package vn.vallatec.taxi.driver.ui.trip.cheating;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class TripCheatingActivity_MembersInjector implements MembersInjector<TripCheatingActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<TripCheatingContract.Presenter<TripCheatingContract.View>> mPresenterProvider;

  public TripCheatingActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<TripCheatingContract.Presenter<TripCheatingContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Only wraps the two providers; nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<TripCheatingActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<TripCheatingContract.Presenter<TripCheatingContract.View>> mPresenterProvider) {
    return new TripCheatingActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TripCheatingActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TripCheatingActivity instance,
      TripCheatingContract.Presenter<TripCheatingContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills a TripDetailActivity's injected fields. injectMembers first sets the DataManager inherited
 * from BaseActivity through that class's injector, then sets the presenter field. Each call pulls
 * values from the two providers, and the injector keeps no instances itself.
 */
package vn.vallatec.taxi.driver.ui.econtract;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class TripDetailActivity_MembersInjector implements MembersInjector<TripDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<TripDetailContract.Presenter<TripDetailContract.View>> mPresenterProvider;

  public TripDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<TripDetailContract.Presenter<TripDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<TripDetailContract.Presenter<TripDetailContract.View>> mPresenterProvider) {
    return new TripDetailActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TripDetailActivity instance) {
    // The inherited field is set through BaseActivity's injector before the subclass's own field.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TripDetailActivity instance,
      TripDetailContract.Presenter<TripDetailContract.View> mPresenter) {
    // A direct field write, which requires mPresenter in the activity to be non-private.
    instance.mPresenter = mPresenter;
  }
}

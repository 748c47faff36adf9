/*
 * Fills the injectable fields of a TourDetailActivity from two providers. The DataManager field is
 * set through the base activity's injector and the presenter field is set directly. Each
 * injectMembers call asks each provider once, so the provider's own scoping decides whether
 * instances are shared.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class TourDetailActivity_MembersInjector implements MembersInjector<TourDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<TourDetailContract.Presenter<TourDetailContract.View>> mPresenterProvider;

  public TourDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<TourDetailContract.Presenter<TourDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TourDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<TourDetailContract.Presenter<TourDetailContract.View>> mPresenterProvider) {
    return new TourDetailActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TourDetailActivity instance) {
    // The base class field is set first, then the presenter; the two assignments do not depend on
    // each other.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TourDetailActivity instance,
      TourDetailContract.Presenter<TourDetailContract.View> mPresenter) {
    // Writes straight to the field, so mPresenter must stay visible to this package and keep this
    // exact type for the assignment to compile.
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the @Inject fields of RouteTripDetailActivity. injectMembers takes one value from each of
 * its three providers and assigns them in order: the DataManager through BaseActivity's injector,
 * then the adapter, then the presenter. The static injectAdapter and injectMPresenter write the
 * activity's package-visible fields directly, so those fields cannot be made private without
 * breaking this class.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.route;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class RouteTripDetailActivity_MembersInjector implements MembersInjector<RouteTripDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<RouteTripAdapter> adapterProvider;

  private final Provider<RouteTripContract.Presenter<RouteTripContract.View>> mPresenterProvider;

  public RouteTripDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<RouteTripAdapter> adapterProvider,
      Provider<RouteTripContract.Presenter<RouteTripContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RouteTripDetailActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<RouteTripAdapter> adapterProvider,
      Provider<RouteTripContract.Presenter<RouteTripContract.View>> mPresenterProvider) {
    return new RouteTripDetailActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(RouteTripDetailActivity instance) {
    // All three fields must be set before onCreate reaches mPresenter.onAttach, since that line is
    // the first use of the presenter.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Plain field assignment with no check, so whatever the provider returned, including its
   * scoping, is what the activity holds.
   */
  public static void injectAdapter(RouteTripDetailActivity instance, RouteTripAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(RouteTripDetailActivity instance,
      RouteTripContract.Presenter<RouteTripContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

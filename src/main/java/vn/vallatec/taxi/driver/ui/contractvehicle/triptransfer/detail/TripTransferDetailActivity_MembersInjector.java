/*
 * Fills the activity's injected fields from three providers. The data manager goes through the
 * base activity's injector, and the adapter and presenter are then assigned directly to their
 * fields. Each injectMembers call asks every provider again, so whether instances are shared
 * depends on how those providers are bound.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class TripTransferDetailActivity_MembersInjector implements MembersInjector<TripTransferDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<TripTransferDetailAdapter> adapterProvider;

  private final Provider<TripTransferDetailContract.Presenter<TripTransferDetailContract.View>> mPresenterProvider;

  public TripTransferDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<TripTransferDetailAdapter> adapterProvider,
      Provider<TripTransferDetailContract.Presenter<TripTransferDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripTransferDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<TripTransferDetailAdapter> adapterProvider,
      Provider<TripTransferDetailContract.Presenter<TripTransferDetailContract.View>> mPresenterProvider) {
    return new TripTransferDetailActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TripTransferDetailActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * These static setters write one field each and assign it directly, which is why the activity's
   * injected fields cannot be private.
   */
  public static void injectAdapter(TripTransferDetailActivity instance,
      TripTransferDetailAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(TripTransferDetailActivity instance,
      TripTransferDetailContract.Presenter<TripTransferDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the injected fields of ChooseVehiclesActivity from three providers: the DataManager, the
 * list adapter and the presenter. injectMembers asks each provider once per call and assigns in
 * that order. The static inject methods write the fields directly, so those fields must stay
 * non-private and the activity must stay in this package.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosevehicle;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class ChooseVehiclesActivity_MembersInjector implements MembersInjector<ChooseVehiclesActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ChooseVehiclesAdapter> adapterProvider;

  private final Provider<ChooseVehiclesContract.Presenter<ChooseVehiclesContract.View>> mPresenterProvider;

  public ChooseVehiclesActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ChooseVehiclesAdapter> adapterProvider,
      Provider<ChooseVehiclesContract.Presenter<ChooseVehiclesContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseVehiclesActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<ChooseVehiclesAdapter> adapterProvider,
      Provider<ChooseVehiclesContract.Presenter<ChooseVehiclesContract.View>> mPresenterProvider) {
    return new ChooseVehiclesActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseVehiclesActivity instance) {
    // The DataManager field is set through BaseActivity_MembersInjector before the activity's own
    // fields.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * No null check is made; the given value is stored as is.
   */
  public static void injectAdapter(ChooseVehiclesActivity instance, ChooseVehiclesAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(ChooseVehiclesActivity instance,
      ChooseVehiclesContract.Presenter<ChooseVehiclesContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

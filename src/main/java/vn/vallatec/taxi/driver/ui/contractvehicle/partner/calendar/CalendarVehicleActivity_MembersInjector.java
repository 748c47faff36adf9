/*
 * Fills the injected fields of a CalendarVehicleActivity from three providers. injectMembers asks
 * each provider for a value at call time. It hands the data manager to BaseActivity's injector and
 * then sets the adapter and the presenter through the static setters below.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class CalendarVehicleActivity_MembersInjector implements MembersInjector<CalendarVehicleActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<CalendarVehicleAdapter> adapterProvider;

  private final Provider<CalendarVehicleContract.Presenter<CalendarVehicleContract.View>> mPresenterProvider;

  public CalendarVehicleActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<CalendarVehicleAdapter> adapterProvider,
      Provider<CalendarVehicleContract.Presenter<CalendarVehicleContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CalendarVehicleActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<CalendarVehicleAdapter> adapterProvider,
      Provider<CalendarVehicleContract.Presenter<CalendarVehicleContract.View>> mPresenterProvider) {
    return new CalendarVehicleActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(CalendarVehicleActivity instance) {
    // The field declared in the base class is filled first, then the activity's own adapter and
    // presenter.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * These setters write the fields directly, which is why adapter and mPresenter in the activity
   * must not be private.
   */
  public static void injectAdapter(CalendarVehicleActivity instance,
      CalendarVehicleAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(CalendarVehicleActivity instance,
      CalendarVehicleContract.Presenter<CalendarVehicleContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

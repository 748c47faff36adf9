/*
 * Fills the injectable fields of a TicketDetailActivity from three Dagger providers: the
 * DataManager used by the base activity, the ticket presenter and the task list adapter. create or
 * the constructor captures the providers, and injectMembers then pulls one value from each and
 * assigns it straight to the activity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class TicketDetailActivity_MembersInjector implements MembersInjector<TicketDetailActivity> {
  /**
   * Supplies the DataManager that the base activity's injector sets; it is resolved again on every
   * injectMembers call.
   */
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<TicketDetailContract.Presenter<TicketDetailContract.View>> mPresenterProvider;

  private final Provider<TaskListAdapter> adapterProvider;

  public TicketDetailActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<TicketDetailContract.Presenter<TicketDetailContract.View>> mPresenterProvider,
      Provider<TaskListAdapter> adapterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TicketDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<TicketDetailContract.Presenter<TicketDetailContract.View>> mPresenterProvider,
      Provider<TaskListAdapter> adapterProvider) {
    return new TicketDetailActivity_MembersInjector(
        mDataManagerProvider, mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(TicketDetailActivity instance) {
    // The base-class field is set first, then the presenter, then the adapter. Each provider's
    // get() runs once per injection, so whether instances are shared depends on how the providers
    // are scoped.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectMPresenter(
      TicketDetailActivity instance,
      TicketDetailContract.Presenter<TicketDetailContract.View> mPresenter) {
    // Because this static method assigns the fields directly, mPresenter and adapter in the
    // activity must be visible in this package and cannot be private.
    instance.mPresenter = mPresenter;
  }

  public static void injectAdapter(TicketDetailActivity instance, TaskListAdapter adapter) {
    instance.adapter = adapter;
  }
}

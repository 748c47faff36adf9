/*
 * Sets TicketDetailActivity's injected fields from four providers: the data manager through
 * BaseActivity_MembersInjector, then the seat adapter, the diagram adapter and the presenter, in
 * that order. Each provider's get is called once per injection, so whether instances are shared
 * depends on those providers. The static inject methods assign the activity's fields directly,
 * which is why those fields are not private.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class TicketDetailActivity_MembersInjector implements MembersInjector<TicketDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SeatAdapter> seatAdapterProvider;

  private final Provider<SeatDiagramAdapter> diagramAdapterProvider;

  private final Provider<TicketDetailContract.Presenter<TicketDetailContract.View>> mPresenterProvider;

  /**
   * Keeps the providers unresolved; nothing is built until injectMembers runs.
   */
  public TicketDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<SeatAdapter> seatAdapterProvider,
      Provider<SeatDiagramAdapter> diagramAdapterProvider,
      Provider<TicketDetailContract.Presenter<TicketDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.seatAdapterProvider = seatAdapterProvider;
    this.diagramAdapterProvider = diagramAdapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory equal to calling the constructor with the same four providers.
   */
  public static MembersInjector<TicketDetailActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<SeatAdapter> seatAdapterProvider,
      Provider<SeatDiagramAdapter> diagramAdapterProvider,
      Provider<TicketDetailContract.Presenter<TicketDetailContract.View>> mPresenterProvider) {
    return new TicketDetailActivity_MembersInjector(mDataManagerProvider, seatAdapterProvider, diagramAdapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TicketDetailActivity instance) {
    // The base activity's data manager is injected first, before this class's own fields.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectSeatAdapter(instance, seatAdapterProvider.get());
    injectDiagramAdapter(instance, diagramAdapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, without checking for null.
   */
  public static void injectSeatAdapter(TicketDetailActivity instance, SeatAdapter seatAdapter) {
    instance.seatAdapter = seatAdapter;
  }

  public static void injectDiagramAdapter(TicketDetailActivity instance,
      SeatDiagramAdapter diagramAdapter) {
    instance.diagramAdapter = diagramAdapter;
  }

  public static void injectMPresenter(TicketDetailActivity instance,
      TicketDetailContract.Presenter<TicketDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

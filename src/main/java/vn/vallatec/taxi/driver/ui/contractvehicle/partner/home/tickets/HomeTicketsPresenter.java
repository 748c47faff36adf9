/*
 * Loads one page of tickets for the home tickets screen and hands the result, or an error, to the
 * attached view through showData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class HomeTicketsPresenter<V extends HomeTicketsContract.View> extends BasePresenter<V> implements HomeTicketsContract.Presenter<V> {

  @Inject
  public HomeTicketsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public void onAttach(V mvpView) {
    super.onAttach(mvpView);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  @Override
  public void loadData(int page, int tab) {
    // Tab 0 fetches getTicketsConfirm and every other tab value fetches getTicketsList. The
    // request runs on the io scheduler, results come back on the ui scheduler, and the
    // subscription is kept in the shared CompositeDisposable.
    getCompositeDisposable().add((tab == 0 ? getDataManager().getApiXHDService().getTicketsConfirm(page) : getDataManager().getApiXHDService().getTicketsList(page))
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(parser -> {
          if (parser.isNotError()) {
            getMvpView().showData(parser.getData(), null);
          } else {
            getMvpView().showData(null, parser.getMessage());
          }
        }, throwable -> {
          // A failed request passes two nulls, so the view gets neither data nor a server message.
          getMvpView().showData(null, null);
        }));
  }
}

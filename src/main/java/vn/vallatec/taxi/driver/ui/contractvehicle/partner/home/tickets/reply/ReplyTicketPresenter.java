/*
 * Sends a reply to a ticket on the server and reports the outcome to the attached reply view
 * through showData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ReplyTicketPresenter<V extends ReplyTicketContract.View> extends BasePresenter<V> implements ReplyTicketContract.Presenter<V> {

  @Inject
  public ReplyTicketPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
  public void reply(String id, String note, boolean isApprove) {
    // isApprove is sent as 1 for approve and 0 for reject. The call runs on the io scheduler and
    // delivers on the ui scheduler, and its subscription is held in the shared
    // CompositeDisposable.
    getCompositeDisposable().add(getDataManager().getApiXHDService().replyTicket(id, note, isApprove ? 1 : 0)
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(parser -> {
          if (parser.isNotError()) {
            // Unlike the tickets list, the whole parser is passed on, so the view can read its
            // message.
            getMvpView().showData(parser, null);
          } else {
            getMvpView().showData(null, parser.getMessage());
          }
        }, throwable -> {
          getMvpView().showData(null, null);
        }));
  }
}

/*
 * Sends the new password chosen at the end of registration or password recovery, and passes the
 * server's reply to the view's showData. The request runs on the io scheduler, the result is
 * delivered on the ui scheduler, and the subscription joins the base presenter's composite
 * disposable.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.pass;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ForgotNewPassPresenter<V extends ForgotNewPassContract.View> extends BasePresenter<V>
    implements ForgotNewPassContract.Presenter<V> {

  @Inject
  public ForgotNewPassPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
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

  /**
   * The registration path sends no OTP, so otp is ignored there. Both paths pass the password
   * through md5.encodeMd5 before sending it. Each reply goes to the view with hasError set to the
   * inverse of isNotError, and a thrown error sends a null reply with hasError true.
   */
  @Override
  public void updatePass(boolean isRegister, String phoneNumber, String otp, String password) {
    if (isRegister) {
      getCompositeDisposable().add(getDataManager().getApiService()
          .updatePassForgotRegister(phoneNumber, "2",
              md5.encodeMd5(password))
          .subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(parser -> getMvpView().showData(parser, !parser.isNotError()),
              throwable -> getMvpView().showData(null, true)));
    } else {
      getCompositeDisposable().add(getDataManager().getApiService()
          .updatePassForgot(phoneNumber, otp,
              md5.encodeMd5(password), "2")
          .subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(parser -> getMvpView().showData(parser, !parser.isNotError()),
              throwable -> getMvpView().showData(null, true)));
    }
  }
}

/*
 * Requests and verifies the one-time code for both driver registration and password recovery, and
 * turns each server reply into a call on the attached view. Every request runs on the io
 * scheduler, is delivered on the ui scheduler, and is added to the shared composite disposable
 * held by the base presenter. generateOTP reports through showGenerateOTPData with a message and
 * error flag, while checkOTP reports through showVerifyOTPData with the whole parsed reply. The
 * view must be attached before a reply arrives, since each callback calls getMvpView directly.
 */
package vn.vallatec.taxi.driver.ui.user.forgot.checkotp;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.ForgotPassModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.AuthenUtil;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ForgotCheckOTPPresenter<V extends ForgotCheckOTPContract.View> extends BasePresenter<V>
    implements ForgotCheckOTPContract.Presenter<V> {
  /**
   * Used only to look up the generic retry text shown when a password-recovery reply carries no
   * usable message.
   */
  private final Context context;

  @Inject
  public ForgotCheckOTPPresenter(Context context, DataManager dataManager,
      SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
    this.context = context;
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
   * Registration and password recovery take different server paths. In every outcome the view
   * receives showGenerateOTPData(message, hasError), and a thrown error reports a null message
   * with hasError true.
   */
  @Override
  public void generateOTP(boolean isRegister, String phoneNumber) {
    if (isRegister) {
      getCompositeDisposable().add(getDataManager().getApiService()
          .generateOTPRegistration(phoneNumber, "2", null)
          .subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(parser -> {
            if (parser.isNotError()) {
              getMvpView().showGenerateOTPData(null, false);
            } else {
              getMvpView().showGenerateOTPData(parser.getMessage(), true);
            }
          }, throwable -> getMvpView().showGenerateOTPData(null, true)));
    } else {
      // Two chained requests: the key exchange runs first, and flatMap issues the OTP request only
      // when that reply has no error and yields a non-empty key. Otherwise the first reply itself
      // flows on to the subscriber.
      getCompositeDisposable().add(getDataManager().getApiService()
          .generateAuthForgotPass(phoneNumber, "2")
          .flatMap(dataParser -> {
            // Derive the key from the server's encrypted reply and use it to request the OTP
            if (dataParser.isNotError()) {
              String keyDecrypt =
                  AuthenUtil.decrypt(((ForgotPassModel) dataParser.getData().get(0)).getMessage());
              String key = AuthenUtil.getRandomKey(keyDecrypt);
              if (!StringUtils.isEmpty(key)) {
                return getDataManager().getApiService()
                    .generateOTPForgotPass(phoneNumber, AuthenUtil.encrypt(AuthenUtil.insertKey(key)), "2");
              }
              // Setting the error flag sends the subscriber down its error branch even though the
              // server accepted the first call. That branch shows the reply's message if it has
              // one, or else the retry text.
              dataParser.setError(1);
            }
            return Observable.fromCallable(() -> dataParser);
          })
          .subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(parser -> {
            if (parser.isNotError()) {
              if (parser.isDataNotEmpty()) {
                ForgotPassModel model = (ForgotPassModel) parser.getData().get(0);
                getMvpView().showGenerateOTPData(model.getMessage(), false);
              } else {
                // A successful reply with no data still counts as success, with hasError false,
                // but shows the generic retry text instead of a server message.
                getMvpView().showGenerateOTPData(context.getString(R.string.required_failed_please_try_again), false);
              }
            } else {
              getMvpView().showGenerateOTPData(
                  !StringUtils.isEmpty(parser.getMessage())
                      ? parser.getMessage() : context.getString(R.string.required_failed_please_try_again),
                  true);
            }
          }, throwable -> getMvpView().showGenerateOTPData(null, true)));
    }
  }

  /**
   * Hands the whole parsed reply to the view, and hasError is simply the inverse of isNotError. A
   * thrown error passes a null reply, so the view has to handle null.
   */
  @Override
  public void checkOTP(boolean isRegister, String phoneNumber, String otp) {
    if (isRegister) {
      getCompositeDisposable().add(getDataManager().getApiService()
          .verifyOTPRegistration(phoneNumber, "2", otp, null).subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(parser -> getMvpView().showVerifyOTPData(parser, !parser.isNotError()),
              throwable -> getMvpView().showVerifyOTPData(null, true)));
    } else {
      getCompositeDisposable().add(getDataManager().getApiService()
          .verifyOTPForgotPass(phoneNumber, otp).subscribeOn(getSchedulerProvider().io())
          .observeOn(getSchedulerProvider().ui())
          .subscribe(parser -> getMvpView().showVerifyOTPData(parser, !parser.isNotError()),
              throwable -> getMvpView().showVerifyOTPData(null, true)));
    }
  }
}

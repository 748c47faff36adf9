/*
 * Runs the two network calls of the sign-up OTP step. Each call builds a request from the phone
 * number, a fixed "2" argument and the province id. It runs on the io scheduler and delivers on
 * the ui scheduler, then passes the reply to the attached view. A thrown error becomes a null
 * reply so the view can show its fallback message. Each subscription is added to the base
 * presenter's composite disposable.
 */
package vn.vallatec.taxi.driver.ui.user.signup.checkotp;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SignUpCheckOTPPresenter<V extends SignUpCheckOTPContract.View> extends BasePresenter<V> implements SignUpCheckOTPContract.Presenter<V> {
    @Inject
    public SignUpCheckOTPPresenter(DataManager dataManager,
                             SchedulerProvider schedulerProvider,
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

    @Override
    public void generateOTP(String phone, String provinceId) {
        getCompositeDisposable().add(getDataManager().getApiService().generateOTPRegistration(phone, "2", provinceId).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showGenerateOTPData(dataParser), throwable -> getMvpView().showGenerateOTPData(null)));
    }

    @Override
    public void checkOTP(String phone, String otp, String provinceId) {
        // Same pipeline as generateOTP, with the typed code passed between the fixed "2" and the
        // province id.
        getCompositeDisposable().add(getDataManager().getApiService().verifyOTPRegistration(phone, "2", otp, provinceId).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> getMvpView().showCheckOTPData(dataParser), throwable -> getMvpView().showCheckOTPData(null)));
    }
}

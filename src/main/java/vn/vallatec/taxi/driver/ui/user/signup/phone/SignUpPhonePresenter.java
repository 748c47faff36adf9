/*
 * Issues the two phone-step requests, the province list and the phone check. Each runs on the io
 * scheduler and delivers its result on ui to its own view callback.
 */
package vn.vallatec.taxi.driver.ui.user.signup.phone;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Registrations belong to company 2, as the other sign-up requests send.
 */
public class SignUpPhonePresenter<V extends SignUpPhoneContract.View> extends BasePresenter<V> implements SignUpPhoneContract.Presenter<V> {
    @Inject
    public SignUpPhonePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadProvinces() {
        // Any error is reported as showProvinces(null), which the view treats like an empty list.
        getCompositeDisposable().add(getDataManager().getApiService().getProvincesRegistration(2).subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showProvinces(parser), throwable -> getMvpView().showProvinces(null)));
    }

    @Override
    public void checkPhone(String phone, String provinceId) {
        // The first argument is a path string passed to the API method along with the phone,
        // company and province; any error becomes showCheckPhoneData(null).
        getCompositeDisposable().add(getDataManager().getApiService().checkPhoneRegistration("driver_registration/check_phone", phone, 2, provinceId)
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showCheckPhoneData(parser), throwable -> getMvpView().showCheckPhoneData(null)));
    }
}

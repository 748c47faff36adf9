/*
 * Sends one create-password request for the registration and passes the server's parser to the
 * view on the UI thread.
 */
package vn.vallatec.taxi.driver.ui.user.signup.pass;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Creates the registration account with the md5 of the password (company 2).
 */
public class SignUpPasswordPresenter<V extends SignUpPasswordContract.View> extends BasePresenter<V> implements SignUpPasswordContract.Presenter<V> {
    @Inject
    public SignUpPasswordPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void createPass(String phone, String password, String provinceId, String invitationCode) {
        // The call runs on the io scheduler and answers on ui. Any error becomes
        // showCreatePassData(null), and the subscription is kept in the shared
        // CompositeDisposable.
        getCompositeDisposable().add(getDataManager().getApiService().createPassRegistration(2, phone, md5.encodeMd5(password), provinceId, invitationCode)
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showCreatePassData(parser), throwable -> getMvpView().showCreatePassData(null)));
    }
}

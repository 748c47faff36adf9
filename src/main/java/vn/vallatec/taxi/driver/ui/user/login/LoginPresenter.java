/*
 * Runs the driver sign-in requests against the API service and turns each reply into either an
 * error message or a navigation Intent for the attached view. Every request is subscribed on the
 * IO scheduler, observed on the UI scheduler, and added to the shared composite disposable.
 * Successful replies first write the token, login data, company or partner details, or taxi code
 * into the cache data model. Only then is the view told to navigate.
 */
package vn.vallatec.taxi.driver.ui.user.login;

import android.content.Context;
import android.content.Intent;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.ui.user.company.CompanyListActivity;
import vn.vallatec.taxi.driver.ui.user.signup.SignUpActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class LoginPresenter<V extends LoginContract.View> extends BasePresenter<V> implements LoginContract.Presenter<V> {

    /**
     * Injected Context, used only to build the Intents handed to the view.
     */
    private final Context context;

    @Inject
    public LoginPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, Context context) {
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

    @Override
    public void checkPhone(String phone, String companyId) {
        String url;
        // The endpoint path depends on the cached company resource id: -3 selects the "hbx"
        // prefixed path and any other value the plain one. The same id is also sent as a request
        // parameter.
        if (getCacheDataModel().getCompanyIdResource() == -3) {
            url = "hbx/driver/authorize";
        } else {
            url = "driver/authorize";
        }
        getCompositeDisposable().add(getDataManager().getApiService().checkPhone(
                url,
                phone,
                getCacheDataModel().getCompanyIdResource(),
                companyId,
                "android")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    String phoneChecked = phone;
                    // An error code of 0 means success, and any other value shows the server's
                    // message. A transport failure calls showError with null, leaving the wording
                    // to the view.
                    if (model.getError() == 0) {
                        getCacheDataModel().setAccessToken(model.getToken());
                        getCacheDataModel().setUrlApi(model.getUrl());
                        // The server's phone replaces the typed one only when it is non-empty, and
                        // the chosen value is what the next screen receives.
                        if (!StringUtils.isEmpty(model.getPhone())) {
                            phoneChecked = model.getPhone();
                        }
                        Intent intent;
                        // Routing works like this: registration flag 1 opens the login screen in
                        // register mode. Otherwise a company list of exactly one entry is cached
                        // and skips the picker, a non-null list of zero or several entries opens
                        // CompanyListActivity, and a null list goes straight to login.
                        if (model.getDriverRegistration() == 1) {
                            //login register
                            intent = LoginUserActivity.newIntent(context, phoneChecked, model.getRoles(), true);
                        } else {
                            if (model.getData() != null) {
                                //check companyListModel
                                if (model.getData().size() == 1) {
                                    CompanyModel companyModel = model.getData().get(0);
                                    // Caches the single company's id, name and three colours,
                                    // since no picker screen will run to choose it.
                                    getCacheDataModel().setCompanyInfo(companyModel.getId(), companyModel.getName(), companyModel.getColorPrimary(), companyModel.getColorPrimaryDark(), companyModel.getColorButton());
                                    intent = LoginUserActivity.newIntent(context, phoneChecked, model.getRoles(), false);
                                } else {
                                    intent = CompanyListActivity.newIntent(context, phoneChecked, model.getRoles(), model.getData());
                                }
                            } else {
                                intent = LoginUserActivity.newIntent(context, phoneChecked, model.getRoles(), false);
                            }
                        }
                        getMvpView().gotoIntent(intent);
                    } else {
                        getMvpView().showError(model.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }

    @Override
    public void login(boolean isRegister, String phone, String loginPass, String role) {
        // Register mode posts to the registration login path and, on success, opens SignUpActivity
        // with the returned data and a true flag.
        if (isRegister) {
            getCompositeDisposable().add(getDataManager().getApiService()
                    .registrationLogin("driver_registration/login",
                            phone,
                            2,
                            loginPass)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(parser -> {
                        if (parser.isNotError()) {
                            Intent intent = SignUpActivity.newIntent(context, parser.getData(), true);
                            getMvpView().gotoIntent(intent);
                        } else {
                            getMvpView().showError(parser.getMessage());
                        }
                    }, throwable -> getMvpView().showError(null)));
        } else {
            getCompositeDisposable().add(getDataManager().getApiService()
                    .login(phone, loginPass, role)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(model -> {
                        // Only result 1 counts as success here, unlike checkPhone, which tests for
                        // error 0.
                        if (model.getResult() == 1) {
                            String phoneChecked = phone;
                            // Saves the session, again preferring the server's phone over the
                            // typed one when it is non-empty.
                            getCacheDataModel().saveLogin(StringUtils.isEmpty(model.getPhone()) ? phoneChecked : model.getPhone(), model.getDriverType(), model.getFullName(), model.getToken(), model.getDriverId(), model.getTaxiCode());
                            getCacheDataModel().setPartnerData(model.getPartnerIsOwner() == 1, model.getPartnerTeamId(), model.getPartnerLayoutId());
                            // The home Intent is chosen from the partner layout id read back from
                            // the cache right after setPartnerData. The flags added next aim to
                            // clear the current task and any activities above the target.
                            Intent intent = VindotcomUtils.newIntentHome(context, getCacheDataModel().getPartnerLayoutID());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                            // Layout id 2 opens home with no extras. Any other id adds the isLogin
                            // and checkReady flags for the receiving screen.
                            if (model.getPartnerLayoutId() == 2) {
                                getMvpView().gotoIntent(intent);
                            } else {
                                intent.putExtra("isLogin", true);
                                intent.putExtra("UserInfoActivity:checkReady", true);
                                getMvpView().gotoIntent(intent);
                            }
                        } else {
                            getMvpView().showError(model.getMessage());
                        }

                    }, throwable -> getMvpView().showError(null)));

        }
    }

    @Override
    public void loginByTaxiCode(String taxiCode) {
        // Taxi-code login: on success the trimmed code is cached, so " A12 " is stored as "A12",
        // although the untrimmed string is what was sent.
        getCompositeDisposable().add(getDataManager().getApiService()
                .loginByTaxiCode(taxiCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        getCacheDataModel().setTaxiCode(taxiCode.trim());
                        // HomeActivity is started directly in a new task, with extras marking a
                        // ready check and a password-free login.
                        Intent intent = new Intent(context, HomeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("UserInfoActivity:checkReady", true);
                        intent.putExtra("UserInfoActivity:checkLoginNoPass", true);
                        getMvpView().gotoIntent(intent);
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, throwable -> getMvpView().showError(null)));
    }


}

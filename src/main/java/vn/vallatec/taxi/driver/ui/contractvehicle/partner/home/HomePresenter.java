/*
 * Runs the partner home screen's session handling. refreshToken asks the server for the driver's
 * current profile and settings, writes them into the cache and preference store, registers the
 * device's messaging token, and hands the result to the view. logout ends the session on the
 * server and then locally. Each network call runs on the io scheduler, delivers on the ui
 * scheduler, and is added to the shared CompositeDisposable. A refresh result other than 1, or a
 * successful logout, clears the cached login and sends the view to the init screen.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class HomePresenter<V extends HomeContract.View> extends BasePresenter<V> implements HomeContract.Presenter<V> {

    /**
     * Kept as an AppCompatActivity only to show toasts and read string resources.
     */
    private final AppCompatActivity context;

    @Inject
    public HomePresenter(Activity context, DataManager dataManager,
                         SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        // The cast throws ClassCastException at injection time if the bound Activity is not an
        // AppCompatActivity.
        this.context = (AppCompatActivity) context;
    }

    @Override
    public void refreshToken() {
        getCompositeDisposable().add(getDataManager().getApiService().refreshToken()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    // Only result 1 counts as a valid session; any other value goes to the else
                    // branch, which logs the driver out.
                    if (model.getResult() == 1) {
                        // Every cache and preference write happens before showDataRefreshToken is
                        // called, so a view that reads them there sees the fresh values.
                        getCacheDataModel().setBluetoothInfo(model.getBthName(), model.getBthMac(),
                                model.getResetBth() == 1,
                                model.getResetBluetoothName() == 1);
                        getDataManager().getCacheDataModel().setRequestInfo(model.getRequestId(),
                                model.getRequestStatus(), model.getPaymentStatus());
                        getDataManager().getPreferStore().setBranchInfo(model.getBranchName(), model.getBranchPhone(),
                                model.getBranchAddress(), model.getBranchLogo(), model.getBranchTaxNumber(), model.getBillingCodePrefix());
                        getCacheDataModel().saveLogin(model.getPhone(), model.getDriverType(), model.getFullName()
                                , model.getToken(), model.getDriverId(), model.getTaxiCode());
                        getCacheDataModel().setProvinceId(model.getProvinceId());
                        getCacheDataModel().setDriverCode(model.getDriverCode());
                        getCacheDataModel().setTaxiSerial(model.getTaxiSerial());
                        getCacheDataModel().setSmartBoxId(model.getSmartBoxId());
                        getCacheDataModel().setDriverAvatar(model.getAvatar());
                        getCacheDataModel().setModuleList(model.getModuleList());
                        getCacheDataModel().setEnableQRCode(model.getEnableQrcode() == 1);
                        getCacheDataModel().setTester(model.getTester());
                        getCacheDataModel().setInterval(model.getInterval());
                        getCacheDataModel().setReceive2ndRequest(model.getIs_receive_2ndrequest() == 1);
                        // The socket URL is stored inside the settings call and again on its own in
                        // the next line, under the same key.
                        getDataManager().getPreferStore().setSettings(
                                model.getReasonCancel(),
                                model.getEscape() == 1,
                                model.getShowMlMaps() == 1,
                                model.getEnableQrcode() == 1,
                                model.getShowAddress(),
                                model.getInterval(),
                                model.getOttCalling() == 1,
                                model.getTester(),
                                model.getModuleList(), model.getUrlSocket(),model.getRadiusAllowServing());
                        getDataManager().getPreferStore().setSocketUrl(model.getUrlSocket());

                        // The token is fetched asynchronously, so the view callback below may run
                        // before this listener. A failed fetch is only logged and a null result is
                        // skipped, so the server keeps its old token until a later refresh.
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                            if (!task.isSuccessful()) {
                                AppLogger.w("getInstanceId failed", task.getException());
                                return;
                            }
                            if (task.getResult() != null) {
                                updateFCMToken(task.getResult());
                            }
                        });
                        getMvpView().showDataRefreshToken(model);
                    } else {
                        String message = model.getMessage();
                        // For -1 and 0, the toast shows the server message, or a local fallback
                        // string when the message is empty; -1 uses a short toast and 0 a long
                        // one. Any other non-1 value, say 2, shows no toast but still logs out.
                        if (model.getResult() == -1) {
                            Toast.makeText(context, !StringUtils.isEmpty(message) ? message : context.getString(R.string.driver_no_valid), Toast.LENGTH_SHORT).show();
                        }
                        if (model.getResult() == 0) {
                            Toast.makeText(context, StringUtils.isEmpty(message) ? context.getString(R.string.driver_not_exist) : message, Toast.LENGTH_LONG).show();
                        }
                        // Cached login data is cleared for every non-1 result before the view
                        // leaves for the init screen.
                        getCacheDataModel().logout();
                        getMvpView().openInitActivity();
                    }
                }, e -> {
                    // A network or parsing failure does not log out; the view receives null
                    // instead of a model and must handle that case.
                    getMvpView().showDataRefreshToken(null);
                }));
    }

    /**
     * Sends the new token with the previously stored one as the second argument. The new token is
     * stored only after the server answers, so a failed call leaves the old value to be sent again
     * next time.
     */
    private void updateFCMToken(String newToken) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .updateFCMToken(newToken, getDataManager().getPreferStore().getKeyFCMToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    getDataManager().getPreferStore().setKeyFCMToken(newToken);
                    // Topic names are built from the cached ids read at this moment; with company
                    // 5 and province 12, the province topic is driver_province_5_12.
                    FirebaseMessaging.getInstance().subscribeToTopic("driver_topic_" + getCacheDataModel().getCompanyId());
                    FirebaseMessaging.getInstance().subscribeToTopic("driver_province_" + getCacheDataModel().getCompanyId() + "_" + getCacheDataModel().getProvinceId());
                    FirebaseMessaging.getInstance().subscribeToTopic("driver_id_" + getCacheDataModel().getDriverId());
                }, e -> AppLogger.w("updateFCMToken failed", e)));
    }

    @Override
    public void logout() {
        // Progress is hidden on both the success path and the error path, so the indicator does
        // not stay on screen.
        getMvpView().showProgress();
        getCompositeDisposable().add(getDataManager().getApiService().logout(getCacheDataModel().getTaxiCode())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    getMvpView().hideProgress();
                    // The cache is cleared and the socket turned off only after the server
                    // confirms; on failure the driver stays logged in and sees a network error
                    // toast.
                    getCacheDataModel().logout();
                    SocketManager.getInstance().off();
                    getMvpView().openInitActivity();
                }, throwable -> {
                    getMvpView().hideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_LONG).show();
                }));
    }
}

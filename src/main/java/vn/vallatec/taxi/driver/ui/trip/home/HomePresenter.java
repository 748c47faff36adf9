/*
 * Presenter for the driver home screen: while a view is attached it relays EventBus events to that
 * view, and it runs the home screen's server calls through DataManager's API service with RxJava,
 * subscribing on the io scheduler and handling results on the UI scheduler. refreshToken is the
 * main entry point: on success it writes the session, branch and settings into the cache and
 * preferences, then starts FCM token registration, price config, chat templates, radio, the
 * BieuMau33 URL and the company audio download. checkActive re-validates the driver and then
 * triggers the throttled stats and heat map requests. Every Rx subscription goes into the shared
 * CompositeDisposable, and the refresh outcome is exposed through isRefreshSuccess.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okio.BufferedSink;
import okio.Okio;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.data.models.events.FakeGPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.GPSDetectEvent;
import vn.vallatec.taxi.driver.data.models.events.HeatMapEvent;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.data.models.events.TaxiEvent;
import vn.vallatec.taxi.driver.data.models.events.TripContinueEvent;
import vn.vallatec.taxi.driver.data.models.events.UpdateFareEvent;
import vn.vallatec.taxi.driver.data.models.trip.TaxiServingModel;
import vn.vallatec.taxi.driver.data.models.trip.TripHomeEvent;
import vn.vallatec.taxi.driver.data.network.RetryWithDelay;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.ui.bieumau33.BieuMau33Dialog;
import vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.ui.walkthrough.WalkThroughDialog;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.audioplayer.ExoPlayerManager;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/**
 * V is bounded by HomeContract.View, so every getMvpView() call below reaches the view callbacks
 * that contract declares.
 */
public class HomePresenter<V extends HomeContract.View> extends BasePresenter<V> implements HomeContract.Presenter<V> {
    /**
     * Used for toasts, starting activities and getSupportFragmentManager() when showing dialogs,
     * which is why the AppCompatActivity type is needed.
     */
    private final AppCompatActivity context;
    /**
     * Becomes true only in refreshToken's success branch, after the socket URL check passes;
     * nothing in this class sets it back to false.
     */
    private boolean isRefreshTokenSuccess;

    @Inject
    public HomePresenter(Activity context, DataManager dataManager,
                         SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        // The injected Activity must be an AppCompatActivity, or this cast throws
        // ClassCastException during injection.
        this.context = (AppCompatActivity) context;
        this.isRefreshTokenSuccess=false;
    }
    @Override
    public void onAttach(V mvpView) {
        // The view is attached before registering, so an event delivered right after registration
        // already finds a view.
        super.onAttach(mvpView);
        // From here on, every @Subscribe method below can receive events from the default bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistering before super.onDetach() keeps bus events from reaching getMvpView() after
        // the view has been dropped.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }
    /**
     * ThreadMode.MAIN delivers the event on the main thread whatever thread posted it, so the view
     * can be touched directly; the handlers below follow the same pattern.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaxiEvent(TaxiEvent event) {
        getMvpView().onTaxiEvent(event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFareEvent(UpdateFareEvent event) {
        getMvpView().onUpdateFareEvent(event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripContinueEvent(TripContinueEvent event) {
        // A CANCEL_TRIP event opens the dialog only when the cache's isViewAcceptContinue flag is
        // set, while every other event type always opens it.
        if (event.getType() == TripContinueEvent.TripContinueEnum.CANCEL_TRIP) {
            if (!getCacheDataModel().isViewAcceptContinue())
                return;
        }
        // The dialog is started as an activity from the presenter's own context, not through the
        // view.
        context.startActivity(TripsContinueDialog.newIntent(this.context));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGPSDetectEvent(GPSDetectEvent event){
        getMvpView().onGPSDetectEvent(event);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTripHomeEvent(TripHomeEvent e) {
        getMvpView().onTripHomeEvent(e);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeatMapEvent(HeatMapEvent e) {
        getMvpView().onHeatMapEvent(e);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFakeGPSDetectEvent(FakeGPSDetectEvent e) {
        getMvpView().onFakeGPSDetectEvent(e);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaPlayEvent(MediaPlayEvent e) {
        getMvpView().onMediaPlayEvent(e);
    }
    @Override
    public void refreshToken() {
        // The result is read on the UI scheduler, so the toasts, cache writes and view calls below
        // all run on the main thread.
        getCompositeDisposable().add(getDataManager().getApiService().refreshToken()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    // A result of 1 is the success case; any other value falls to the else branch,
                    // which logs the driver out.
                    if(model.getResult()==1){
                        // A success that carries no socket URL is treated as unusable: the driver
                        // is logged out before the flag or any cached field is touched.
                        if(StringUtils.isEmpty(model.getUrlSocket())) {
                            getCacheDataModel().logout();
                            getMvpView().openInitActivity();
                            return;
                        }
                        isRefreshTokenSuccess=true;
                        // The server's integer flags become booleans by comparing them with 1, so
                        // a value of 2 counts as false.
                        getCacheDataModel().setBluetoothInfo(model.getBthName(),model.getBthMac(),model.getResetBth()==1,model.getResetBluetoothName()==1);
                        getDataManager().getCacheDataModel().setRequestInfo(model.getRequestId(),model.getRequestStatus(),model.getPaymentStatus());

                        getDataManager().getPreferStore().setBranchInfo(model.getBranchName(), model.getBranchPhone(), model.getBranchAddress(), model.getBranchLogo(), model.getBranchTaxNumber(), model.getBillingCodePrefix());
                        // Stores the identity fields (phone, type, name, token, driver id, taxi
                        // code) that later calls read back through getCacheDataModel().
                        getCacheDataModel().saveLogin(model.getPhone(), model.getDriverType(), model.getFullName(), model.getToken(), model.getDriverId(), model.getTaxiCode());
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

                        // Several of these values, such as the module list, interval and socket
                        // URL, are also written to the cache just above or to the preferences just
                        // below, so they end up stored in more than one place.
                        getDataManager().getPreferStore().setSettings(model.getReasonCancel(),model.getEscape()==1, model.getShowMlMaps()==1,model.getEnableQrcode()==1,model.getShowAddress(),model.getInterval(),model.getOttCalling()==1  ,model.getTester(),model.getModuleList(),model.getUrlSocket(),model.getRadiusAllowServing());

                        // The module list is read once and passed to the three module-gated
                        // loaders below.
                        String moduleList = model.getModuleList();
                        getDataManager().getPreferStore().setSocketUrl(model.getUrlSocket());
                        // The follow-up loaders and the FCM registration run only when a taxi code
                        // is present; showDataRefreshToken and the audio download run either way.
                        if(!StringUtils.isEmpty(model.getTaxiCode())) {
                            // The FCM token is fetched asynchronously through a Task listener
                            // rather than through Rx; a failed task is logged and dropped without
                            // retry.
                            FirebaseMessaging.getInstance().getToken()
                                    .addOnCompleteListener(new OnCompleteListener<String>() {
                                        @Override
                                        public void onComplete(@NonNull Task<String> task) {
                                            if (!task.isSuccessful()) {
                                                AppLogger.w("getInstanceId failed", task.getException());
                                                return;
                                            }

                                            // Get new FCM token
                                            if (task.getResult() != null) {
                                                String newToken = task.getResult();
                                                // A token is sent to the server only when the task
                                                // succeeded and returned a non-null value.
                                                updateFCMToken(newToken);
                                            }

                                        }
                                    });
                            getPriceConfig(model.getSmartBoxId(), model.getRequestId(),model.getTaxiCode());
                            getMessageTemplateChat(moduleList);
                            getRadio(moduleList);
                            getUrlBieuMau33(moduleList);
                        }
                        // The view gets the model after all cache and preference writes, so
                        // anything it reads from the cache already reflects this response.
                        getMvpView().showDataRefreshToken(model);


                        // An empty audio link or name clears both stored audio preferences instead
                        // of downloading.
                        downloadAudioForCompany(model.getAudioLink(), model.getAudioName());
                    }else{
                        String message = model.getMessage();
                        // A result of -1 shows the server message, or driver_no_valid when that
                        // message is empty, as a short toast.
                        if(model.getResult()==-1){
                            Toast.makeText(context,  !StringUtils.isEmpty(message)?message: context.getString(R.string.driver_no_valid), Toast.LENGTH_SHORT).show();
                        }
                        // A result of 0 shows a long toast with the same fallback logic, using
                        // driver_not_exist; any other failing value shows no toast and only logs
                        // out.
                        if(model.getResult()==0){
                            Toast.makeText(context,  StringUtils.isEmpty(message)?context.getString(R.string.driver_not_exist): message, Toast.LENGTH_LONG).show();
                        }

                        getCacheDataModel().logout();
                        getMvpView().openInitActivity();

                    }

                },e->{
                        // A network or parsing error passes null to the view and does not log out,
                        // so the locally cached session stays in place.
                        getMvpView().showDataRefreshToken(null);
                }));
    }

    /**
     * The audio name is saved before the download starts, so it is kept even if the download later
     * fails.
     */
    private void downloadAudioForCompany(String aAudioLink, String aAudioName){
        if(StringUtils.isEmpty(aAudioLink) || StringUtils.isEmpty(aAudioName)){
            SettingsPreferUtils.getInstance().setAudioDownloadName("");
            SettingsPreferUtils.getInstance().setAudioDownload("");
            return;
        }
        SettingsPreferUtils.getInstance().setAudioDownloadName(aAudioName);
        // The destination file is derived from the company id and the link, so the same link for
        // the same company maps to the same file, and an existing file is reused instead of
        // downloaded again.
        File fileName = VindotcomUtils.getFilenameDownloadAudioForCompany(context,getCacheDataModel().getCompanyId(),aAudioLink);
        if (fileName!=null && !fileName.exists()) {
            AppLogger.e("downloadAudioNotify","Download " + fileName.getAbsolutePath());
            getCompositeDisposable().add(getDataManager().getApiService()
                    .downloadFile(aAudioLink)
                    .flatMap(responseBodyResponse -> {
                        // Streams the response body straight into the target file, then emits the
                        // file's absolute path for the UI-side handler.
                        BufferedSink sink = Okio.buffer(Okio.sink(fileName));
                        sink.writeAll(responseBodyResponse.source());
                        sink.close();
                        return Observable.just(fileName.getAbsolutePath());
                    })

                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(path -> {
                        if (path != null && !path.isEmpty()) {
                            // Only after a successful write does the stored download path point at
                            // the new file.
                            SettingsPreferUtils.getInstance().setAudioDownload(path);
                            AppLogger.e("downloadAudioNotify","Download thanh cong: ", path);
                        }else {
                            SettingsPreferUtils.getInstance().setAudioDownload(null);
                            AppLogger.e("downloadAudioNotify","Download ko thanh cong ");
                        }
                    }, error -> {
                        // Any failure in the download or the file write clears the stored download
                        // path.
                        SettingsPreferUtils.getInstance().setAudioDownload(null);
                        AppLogger.e("downloadAudioNotify","Download ko thanh cong " + error.toString());
                    })
            );
        }else if (fileName!=null && fileName.exists()){
            // A file already on disk is reused: its path is stored and no request is made.
            SettingsPreferUtils.getInstance().setAudioDownload(fileName.getAbsolutePath());
        }
    }
    /**
     * Sends the new token together with the previously stored one; the new token is saved and the
     * topics are subscribed only after the server accepts the call.
     */
    private void updateFCMToken(String aToken){
        getCompositeDisposable().add(getDataManager().getApiService().updateFCMToken(aToken, getDataManager().getPreferStore().getKeyFCMToken())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    getDataManager().getPreferStore().setKeyFCMToken(aToken);
                    // Topic names are built from cached ids; for example, company 5, province 1
                    // and driver 42 give driver_topic_5, driver_province_5_1 and driver_id_42.
                    FirebaseMessaging.getInstance().subscribeToTopic("driver_topic_"+getCacheDataModel().getCompanyId());
                    FirebaseMessaging.getInstance().subscribeToTopic("driver_province_"+getCacheDataModel().getCompanyId()+"_"+getCacheDataModel().getProvinceId());
                    FirebaseMessaging.getInstance().subscribeToTopic("driver_id_"+getCacheDataModel().getDriverId());
                }, e -> e.printStackTrace()));
    }

    /**
     * Runs only for a positive smart box id; with request id 0 the config is always fetched again,
     * even when a formula is already cached.
     */
    private void getPriceConfig(int aSmartBoxId, long aCurrentRequestId, String aTaxiCode) {
        if(aSmartBoxId>0) {
            if(aCurrentRequestId>0 && (!StringUtils.isEmpty(getCacheDataModel().getDataFormulaTaxiFareOnAppString()))){// Neu lan truoc da lay roi thi ko can lay lai nua.
                return;
            }
            getCompositeDisposable().add(getDataManager().getApiService().getPriceConfig(aTaxiCode)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(object -> {
                        try {
                            // The response object's string form is parsed as JSON; a missing
                            // "data" array makes getJSONArray throw, which the catch block
                            // absorbs.
                            JSONObject jObject = new JSONObject(object.toString());
                            JSONArray jData = jObject.getJSONArray("data");
                            if(jData!=null && jData.length()>0){
                                JSONObject jsonObject = jData.getJSONObject(0);
                                // optInt with a default of -1 means a missing or non-positive
                                // "dongiakmnoido" leaves the previously cached formula untouched.
                                if(StringUtils.optInt(jsonObject,"dongiakmnoido",-1)>0)
                                    getCacheDataModel().setDataFormulaTaxiFareOnApp(jsonObject.toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, e -> e.getMessage()));
        }

    }
    private void getRadio(String aModuleList){
        // Gated on module code "23"; initMediaView runs whenever the module is present, even if
        // the playlist already exists.
        if(VindotcomUtils.isContainsModuleList(aModuleList, "23")){
            getMvpView().initMediaView();
            // The ExoPlayerManager singleton's playlist acts as a once-only guard: while it is
            // non-null, no radio request is made.
            if(ExoPlayerManager.getInstance().getPlayList()==null)
                ExoPlayerManager.getInstance().initPlayList();
            else // Da khoi tao roi thi khong khoi tao lai.
                return;
            getCompositeDisposable().add(getDataManager().getApiService().getRadio()
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(parser -> {
                        // Only a successful response with a non-empty URL builds a one-item
                        // playlist; every other outcome, including a request error, releases the
                        // players.
                        if(parser.isNotError() && parser.isDataNotEmpty() ){
                            if(!StringUtils.isEmpty(parser.getData().getUrl())) {
                                ArrayList<RadioModel> list = new ArrayList<>();
                                list.add(parser.getData());
                                ExoPlayerManager.getInstance().updatePlaylist(list, getDataManager());
                            } else
                                ExoPlayerManager.getInstance().releasePlayers();
                        }
                        else
                            ExoPlayerManager.getInstance().releasePlayers();
                    }, e -> {
                        ExoPlayerManager.getInstance().releasePlayers();
                    }));
        }
    }
    private void getUrlBieuMau33(String moduleList) {
        // Gated on module code "10", the same code that gates the chat templates below.
        if (!VindotcomUtils.isContainsModuleList(moduleList, "10")) {
            return;
        }
        getCompositeDisposable().add(getDataManager().getApiService().getUrlBieuMau33()
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(parser -> {
                        if(parser.isNotError() && parser.isDataNotEmpty() ){
                            // Reading item 0 depends on the isDataNotEmpty check on the line
                            // above.
                            String url = parser.getData().get(0).getUrl();
                            if(!StringUtils.isEmpty(url)) {
                                // The dialog is shown with the fragment tag "BieuMau33Dialog"
                                // whenever the URL is non-empty, and the title string is passed as
                                // given.
                                BieuMau33Dialog.getInstance(url,"Biểu mẫu 33").showDialogFragment(context.getSupportFragmentManager(), "BieuMau33Dialog");

                            }
                        }

                    }, e -> e.printStackTrace())
                );

    }

    private void getMessageTemplateChat(String moduleList) {
        if (!VindotcomUtils.isContainsModuleList(moduleList, "10")) {
            return;
        }

        // Templates are requested by the cached driver phone, and the returned data is stored in
        // preferences as is.
        getCompositeDisposable().add(getDataManager().getApiService().getMessageTemplateChat(getCacheDataModel().getDriverPhone())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser ->{
                    getDataManager().getPreferStore().setChatMessageTemplate(parser.getData());
                }, e -> e.printStackTrace()));

    }

    @Override
    public void checkVersion() {
        // Compares the installed versionCode with the server's; an update prompt and a feature
        // walkthrough can both appear from one response.
        getCompositeDisposable().add(getDataManager().getApiService().checkVersion(getCacheDataModel().getCompanyId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    try {
                        PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        int versionCode = pInfo.versionCode;

                        // The update dialog cannot be dismissed by back press or outside touch;
                        // its only button opens the app market.
                        if (versionCode < model.getVersionCode()) {
                            Spanned content = null;
                            // API 24 and above use the flag-taking Html.fromHtml overload, and
                            // older releases fall back to the single-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                content = Html.fromHtml(model.getContent(),Html.FROM_HTML_MODE_COMPACT);
                            } else {
                                content = Html.fromHtml(model.getContent());
                            }
                            new MaterialDialog.Builder(context)
                                    .content(content)
                                    .positiveText(R.string.ok)
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .onPositive((dialog, which) -> {
                                        VindotcomUtils.gotoMarket(context);
                                    })
                                    .show();
                        }
                        // For example, installed 120, newFeatureCode 118 and cached 110 shows the
                        // walkthrough, while cached 118 or newFeatureCode 0 does not; a non-empty
                        // URL is also required.
                        if(versionCode >= model.getNewFeatureCode() && model.getNewFeatureCode()>0 && getDataManager().getPreferStore().getCacheNewFeature() < model.getNewFeatureCode()){
                            if(!StringUtils.isEmpty(model.getUrl()))
                                WalkThroughDialog.newInstant(model.getUrl(), model.getNewFeatureCode()).showDialogFragment(context.getSupportFragmentManager(),"WalkThroughDialog");
                        }

                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }, e -> e.printStackTrace()));
    }

    @Override
    public void logout() {
        // Progress is shown before the request; on success the cache is cleared, the socket is
        // turned off and the init screen opens.
        getMvpView().showProgress();
        getCompositeDisposable().add(getDataManager().getApiService().logout(getCacheDataModel().getTaxiCode())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    getMvpView().hideProgress();
                    getCacheDataModel().logout();
                    SocketManager.getInstance().off();
                    getMvpView().openInitActivity();
                }, (throwable) -> {
                    // A failed logout only hides progress and shows a toast, so the local session
                    // and socket stay as they were.
                    getMvpView().hideProgress();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_LONG).show();
                }));
    }

    @Override
    public void checkActive() {
        getCompositeDisposable().add(getDataManager().getApiService().checkActive()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    // On success the clock flag and unread inbox count are stored before the
                    // taxi-code check, so they are updated even when that check forces a logout.
                    if (model.getResult() == 1) {
                        getDataManager().getCacheDataModel().setUseClock(model.getUseClock() == 1);
                        getDataManager().getCacheDataModel().setUnreadInboxNum(model.getInboxUnread());
                        // Forces a logout when the server's code differs from the cached one
                        // ignoring case, or when the server sends none but one is cached; for
                        // example, "AB1" versus "ab1" passes, "" versus "AB1" logs out, and both
                        // empty passes.
                        if ((!StringUtils.isEmpty(model.getTaxiCode()) && !model.getTaxiCode().equalsIgnoreCase(getCacheDataModel().getTaxiCode())) || (StringUtils.isEmpty(model.getTaxiCode()) && !StringUtils.isEmpty(getCacheDataModel().getTaxiCode()))) {//Logout de lam lai.
                            Toast.makeText(context, context.getString(R.string.force_logout_taxicode), Toast.LENGTH_SHORT).show();
                            getCacheDataModel().logout();
                            getMvpView().openInitActivity();
                            return;
                        }
                        getMvpView().showDataCheckActive(model);
                    }else{
                        // Any result other than 1 shows the server message, or driver_not_exist
                        // when it is empty, and then logs out.
                        Toast.makeText(context,  !StringUtils.isEmpty(model.getMessage())?model.getMessage(): context.getString(R.string.driver_not_exist),Toast.LENGTH_SHORT).show();
                        getCacheDataModel().logout();
                        getMvpView().openInitActivity();
                    }
                }, e -> e.printStackTrace()));
        // These two run synchronously right after the check is subscribed, not after it returns,
        // so they follow every checkActive call regardless of its result, limited only by their
        // own throttles.
        getStatsHome();
        loadHeatMap();

    }
    /**
     * Start time in ms of the last stats request; 0 means none has been made yet, which the
     * throttle check treats as not throttled.
     */
    private  long lastCheck=0;
    private void getStatsHome() {
        if (StringUtils.isEmpty(getCacheDataModel().getTaxiCode()) ) {
            return;
        }
        // Stats are fetched only when a taxi code is cached and the module list contains code "4".
        if (!VindotcomUtils.isContainsModuleList(getCacheDataModel().getModuleList(), "4")) {
            return;
        }
        long currentCheck = System.currentTimeMillis();
        // For example, with lastCheck at 1,000,000 ms and now at 1,200,000 ms the gap is 200,000,
        // below the 300,000 window, so the request is skipped.
        if(currentCheck-lastCheck<5*60*1000 && lastCheck>0) // Neu trong vong 5 phut ko check lai.
            return;
        // The timestamp is set before the request, so a failed request also blocks another attempt
        // for the whole window.
        lastCheck=currentCheck;
        getCompositeDisposable().add(getDataManager().getApiService().getStatsHome()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser->{
                    if(parser.isNotError() && parser.isDataNotEmpty()) {
                        // Only the first data item is passed to the view.
                        getMvpView().showDataStats(parser.getData().get(0));
                    }
                }, e -> e.printStackTrace()));
    }
    /**
     * Start time in ms of the last heat map attempt, with 0 meaning no attempt yet; the window is
     * 600,000 ms.
     */
    private  long heatmapTime=0;
    private void loadHeatMap() {
        long lastTime = System.currentTimeMillis();
        if(lastTime-heatmapTime<10*60*1000 && heatmapTime>0) // Neu trong vong 10 phut ko check lai.
            return;
        // Set before the delay, so an attempt that emits nothing because the socket is
        // disconnected still uses up the window.
        heatmapTime=lastTime;
        // A single value delayed by ten seconds triggers one emit attempt on the UI scheduler; the
        // heat map request goes over the socket, not over HTTP.
        getCompositeDisposable().add(Observable.fromCallable(() -> true)
                .delay(10, TimeUnit.SECONDS) //Wait delay 10s
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(b-> {
                        try {
                            // When the socket is not connected nothing is sent, and nothing is
                            // retried until the window passes.
                            if (!SocketManager.getInstance().isConnected()) {
                                return;
                            }
                            JSONObject params = new JSONObject();
                            // The socket parameters are filled from the cache model into params
                            // before the "heatmap" emit.
                            VindotcomUtils.buildSocketParams(params, getCacheDataModel());
                            SocketManager.getInstance().getSocket().emit("heatmap", params);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }));


    }

    @Override
    public void updateBluetooth(String bleName,String bleAddress,boolean isManual) {
        // An empty name or address returns without any request or cache change.
        if (StringUtils.isEmpty(bleName) || StringUtils.isEmpty(bleAddress)) {
            return;
        }
        // A manual update makes a single attempt, while an automatic one adds retryWhen with
        // RetryWithDelay(60000, 2); both show the same toast on a server error flag or a failure.
        if(isManual) {
            getCompositeDisposable().add(getDataManager().getApiService()
                    .updateBluetooth(getCacheDataModel().getTaxiCode(), bleName, bleAddress)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(parser -> {
                                if (!parser.isNotError()) {
                                    Toast.makeText(context, R.string.please_retry_update_bluetooth_name, Toast.LENGTH_SHORT).show();
                                }
                                // Runs after any response, error flag or not, and clears the
                                // cached Bluetooth name and address to empty strings.
                                getCacheDataModel().setBluetoothInfo("","");
                            },
                            e -> {
                                Toast.makeText(context, R.string.please_retry_update_bluetooth_name, Toast.LENGTH_SHORT).show();
                            }));
        }else {
            getCompositeDisposable().add(getDataManager().getApiService()
                    .updateBluetooth(getCacheDataModel().getTaxiCode(), bleName, bleAddress)
                    .retryWhen(new RetryWithDelay(60000, 2))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(parser -> {
                                if (!parser.isNotError()) {
                                    Toast.makeText(context, R.string.please_retry_update_bluetooth_name, Toast.LENGTH_SHORT).show();
                                }
                                // The automatic path caches the sent name and address after any
                                // response, again whether or not the error flag is set.
                                getCacheDataModel().setBluetoothInfo(bleName,bleAddress);
                            },
                            e -> {
                                Toast.makeText(context, R.string.please_retry_update_bluetooth_name, Toast.LENGTH_SHORT).show();
                            }));
        }
    }
    @Override
    public void createPickup(double lat, double lng) {
        // Progress is shown here; the view's showDataPickup is called later on both completion and
        // error.
        getMvpView().showProgress();
        // Reverse geocoding takes "lat,lng", for example "21.02,105.85"; its result feeds the
        // pickup request in the flatMap.
        getCompositeDisposable().add(getDataManager().getApiService().getAddressFromLocation(lat + "," + lng, "2", getCacheDataModel().getPackageName())
                .flatMap(modelGeocode -> {
                    String address="";
                    // A null or empty geocode list leaves the address as an empty string, and the
                    // pickup is still created.
                    if(modelGeocode!=null && modelGeocode.size()>0)
                        address=modelGeocode.get(0).getAddress();
                    // Creates the pickup with the geocoded address, the coordinates and the cached
                    // smart box id, passing null as the last argument.
                    return getDataManager().getApiService().createPickup(address, lat, lng, getDataManager().getCacheDataModel().getSmartBoxId(),null);
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // On success the new request id from the first item replaces the current
                    // request in the cache before the serving screen opens with that id.
                    if(parser.isNotError() && parser.isDataNotEmpty() ){
                        long  requestId = parser.getData().get(0).getRequestId();
                        getCacheDataModel().clearCurrentRequest();
                        getCacheDataModel().setRequestInfo(requestId, 2,0);
                        TaxiServingModel servingModel = new TaxiServingModel();
                        servingModel.setRequestId(requestId);
                        servingModel.setAppCalculate(0);
                        servingModel.setIs2Way(false);
                        servingModel.setRequestFromApp(4);
                        context.startActivity(TaxiServingActivity.newIntent(context, servingModel));
                    }else
                        Toast.makeText(context, parser.getMessage(), Toast.LENGTH_LONG).show();
                }, e -> {
                    // showDataPickup runs on both termination paths: on error together with a
                    // network toast, and through the completion callback after a successful
                    // emission.
                    getMvpView().showDataPickup();
                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_LONG).show();
                },()->getMvpView().showDataPickup()));
    }

    @Override
    public void loadOperator(double aLatitude, double aLongitude) {
        getCompositeDisposable().add(getDataManager().getApiService().getListOperator(aLatitude,aLongitude)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // The view receives the parsed response on success and null on error, so its
                    // handler must accept null.
                    getMvpView().onShowDataOperator(parser);
                },e-> getMvpView().onShowDataOperator(null)));
    }
    @Override
    public void loadCheckStatusNetwork() {
        getCompositeDisposable().add(getDataManager().getApiService().checkStatus()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Only a response with error 0 and non-null data is acted on; any other
                    // response, or a request error, changes nothing.
                    if (parser.getError() == 0&&parser.getData()!=null) {
                        // For example, a cached place id 7 with order number 3 and a server reply
                        // of 0 and 0 takes this branch; with nothing cached, the else branch
                        // stores the server's zeros.
                        if(getCacheDataModel().getLocationOrderId()>0 && getCacheDataModel().getLocationOrderNum() >0
                                && parser.getData().getPlaceId()<=0 && parser.getData().getPlaceOrderNum()<=0 ) {//Khi người dùng thoát khỏi khu vực đặt lệnh chờ
                            // The tag lookup keeps a second copy of the notice from stacking while
                            // one is still shown.
                            if(context.getSupportFragmentManager().findFragmentByTag("dialog.cancellocation")==null) {
                                NotifyDialog.newInstance(context.getString(R.string.cancel_location_message)).showDialogFragment(context.getSupportFragmentManager(), "dialog.cancellocation");
                            }
                            getCacheDataModel().clearLocationOrder();
                            getMvpView().onShowCheckStatusNetwork(0);
                        }else {
                            // The server's place id, name and order number overwrite the cached
                            // location order, even when they are zero.
                            getCacheDataModel().setLocationOrder(parser.getData().getPlaceId(), parser.getData().getPlaceName(), parser.getData().getPlaceOrderNum());
                            getMvpView().onShowCheckStatusNetwork(parser.getData().getPlaceId());
                        }
                    }
                }, e -> e.printStackTrace()));
    }

    @Override
    public boolean isRefreshSuccess() {
        return isRefreshTokenSuccess;
    }
}

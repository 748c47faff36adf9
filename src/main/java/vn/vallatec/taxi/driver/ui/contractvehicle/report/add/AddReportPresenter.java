/*
 * The presenter for the report screen. Each method builds an RxJava chain that works on the io
 * scheduler, switches to the ui scheduler and answers through one View callback per outcome. A
 * failure in a chain passes null data and null message. Every subscription is added to the
 * CompositeDisposable held by BasePresenter. loadConfig fetches report types, uploadImageReport
 * resizes and uploads one file, and addEditReport picks the add or edit endpoint by whether a
 * report id is given.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.add;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.CommonUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class AddReportPresenter<V extends AddReportContract.View> extends BasePresenter<V> implements AddReportContract.Presenter<V>{
    /**
     * Used only to read the chosen file while resizing it for upload.
     */
    private final Context context;
    @Inject
    public AddReportPresenter(Context context, DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadConfig() {
        getCompositeDisposable().add(getDataManager().getApiXHDService()
            .getReportTypeList()
            .subscribeOn(getSchedulerProvider().io())
            .observeOn(getSchedulerProvider().ui()).subscribe(result -> {
                // A server-side error sends null data with the server's message, which the
                // activity shows before closing.
                if (result.isNotError()){
                    getMvpView().showDataConfig(result.getData(), null);
                }else{
                    getMvpView().showDataConfig(null, result.getMessage());
                }
            }, e-> getMvpView().showDataConfig(null, null)));
    }

    @Override
    public void uploadImageReport(String requesrId, String filePath) {
        // Reading and resizing run inside fromCallable, so with subscribeOn they happen on the io
        // scheduler rather than the caller's thread.
        getCompositeDisposable().add( Observable.fromCallable(() -> {
            Uri fileUri = Uri.fromFile(new File(filePath));
            return CommonUtils.resizeImageFromUri(context,fileUri, 1280);
        }).flatMap(bytes -> {
                // The part is named "image" and gets a timestamped .png file name, so uploads made
                // in different milliseconds get distinct names.
                MultipartBody.Part image = MultipartBody.Part.createFormData("image", "Image" + System.currentTimeMillis() + ".png",
                        RequestBody.create(MediaType.parse("image/png"), bytes));
            return getDataManager().getApiXHDService().addImageReport(image, requesrId);
        }).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result ->{
                    if (result.isNotError()){
                        // filePath is handed back so the view can show the local file next to the
                        // server model.
                        getMvpView().showDataUpload(result.getData(), filePath,null);
                    }else{
                        getMvpView().showDataUpload(null,null, result.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showDataUpload(null, null, null);
                }));
    }

    @Override
    public void addEditReport(String requesrId, String listId, String content, double lat, double lng,
                              double money,
                              ArrayList<ReportImageModel> images,List<Integer> deleteImagesId, String id) {
        // Only images with id zero or below are sent as paths to upload; images with a positive id
        // are left out of the list.
        List<String> imagesUpload = new ArrayList<>();
        for (ReportImageModel obj : images){
            if(obj.getId() <= 0)imagesUpload.add(obj.getImagePath());
        }

        // The ids are turned into strings for the request; only the edit branch sends them.
        List<String> deleteIds = new ArrayList<>();
        for (Integer obj : deleteImagesId){
            deleteIds.add(String.valueOf(obj));
        }

        Observable<DataParser> s;
        // Money of zero or below is sent as an empty string; 150000 becomes "150000.0" through
        // String.valueOf.
        String _money = money > 0 ? String.valueOf(money) : "";
        // A null id means create, so addReport is called without delete ids.
        if (id == null){
            s = getDataManager().getApiXHDService().addReport(requesrId,listId,content, lat, lng, _money, imagesUpload);
        }else{
            s = getDataManager().getApiXHDService().editReport(requesrId,listId,content, lat, lng, _money, imagesUpload,
                    deleteIds, id);
        }
        getCompositeDisposable().add(s.subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(result ->{
                    if (result.isNotError()){
                        // On success the whole parser is passed, so the activity can show its
                        // message.
                        getMvpView().showData(result, null);
                    }else{
                        getMvpView().showData(null, result.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showData(null, null);
                }));
    }
}

/*
 * Uploads report photos and submits reports for ReportContract.View, sending each result back to
 * the view on the UI thread. Work runs on the IO scheduler and is added to the base presenter's
 * composite disposable. An upload resizes the picked image, posts it as a multipart PNG and passes
 * the server reply plus the original URI back. Submit sends the title, the notes, device metadata
 * as JSON and the URLs of the uploaded images.
 */
package vn.vallatec.taxi.driver.ui.support.report;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.CommonUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class ReportPresenter<V extends ReportContract.View> extends BasePresenter<V> implements ReportContract.Presenter<V> {

    @Inject
    public ReportPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void uploadImage(Context context, Uri uri) {
        // Resizing runs inside fromCallable, so it happens on the IO scheduler together with the
        // request. The value 1280 is passed to CommonUtils.resizeImageFromUri.
        getCompositeDisposable().add(Observable.fromCallable(() -> CommonUtils.resizeImageFromUri(context, uri, 1280)).flatMap(bs -> {
                    // The current time in milliseconds makes each upload's file name different.
                    String dateTime = "TOT_report_" + System.currentTimeMillis() + ".png";

                    MultipartBody.Part image = MultipartBody.Part.createFormData("image", dateTime, RequestBody.create(MediaType.parse("image/png"), bs));
                    return getDataManager().getApiService().uploadReport(image);
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Success needs no error flag and non-empty data. Other replies show the
                    // server message. A thrown error passes null, which the view turns into the
                    // generic network error.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData(parser.getData(), uri);
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }

    @Override
    public void submitReport(String title, String notes, ArrayList<ReportAdapter.ReportImage> _images) {
        // Brand, hardware, manufacturer, model and SDK level; if building the JSON throws, the
        // report is still sent with empty metadata.
        String metaData = "";
        try {
            JSONObject object = new JSONObject();
            object.put("brand", Build.BRAND);
            object.put("hardware", Build.HARDWARE);
            object.put("manufacturer", Build.MANUFACTURER);
            object.put("model", Build.MODEL);
            object.put("sdk_version", String.valueOf(Build.VERSION.SDK_INT));

            metaData = object.toString();
        } catch (Exception ignored) {}

        ArrayList<String> images = new ArrayList<>();

        // Only items with a non-empty image URL are sent, which leaves out the placeholder tile,
        // built with no URL.
        for (ReportAdapter.ReportImage image : _images) {
            if (!StringUtils.isEmpty(image.getImageUrl())) {
                images.add(image.getImageUrl());
            }
        }

        getCompositeDisposable().add(getDataManager().getApiService().submitReport(title, notes, metaData,images)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Unlike upload, success here needs only the error flag to be clear; the
                    // message is shown either way.
                    if (parser.isNotError()) {
                        getMvpView().showSuccessSubmit(parser.getMessage());
                    } else {
                        getMvpView().showErrorSubmit(parser.getMessage());
                    }
                }, e -> getMvpView().showErrorSubmit(null)));
    }
}

/*
 * Performs the upload for the invoice screen. uploadInvoice reads and resizes the image at the
 * given path, wraps the bytes as a PNG multipart part named "invoice_image" and calls the MCC
 * invoice upload API with the request id parsed to an int. The work runs on the io scheduler and
 * the result is delivered on the ui scheduler to the attached view's showData, with any error
 * turned into showData(null). The subscription is added to the composite disposable held by
 * BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.CommonUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class UploadMccInvoicePresenter<V extends UploadMccInvoiceContract.View> extends BasePresenter<V> implements UploadMccInvoiceContract.Presenter<V> {
    private final Context context;

    @Inject
    public UploadMccInvoicePresenter(Context context, DataManager dataManager,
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

    @Override
    public void uploadInvoice(String imageUrl, String requestId) {
        // fromCallable defers the resize until subscription, so reading the file also happens on
        // the io scheduler rather than the caller's thread.
        getCompositeDisposable().add(
                Observable.fromCallable(() -> CommonUtils.resizeImageFromUrl(context, imageUrl, 1280))
                        .flatMap(bytes -> {
                            // A non-numeric requestId throws here; RxJava routes the exception to
                            // the error handler, so the view sees showData(null) just as for a
                            // network failure.
                            int reqId = Integer.parseInt(requestId);
                            MultipartBody.Part multiPartFile = MultipartBody.Part.createFormData("invoice_image", "TOT" + System.currentTimeMillis() + ".png", RequestBody.create(MediaType.parse("image/png"), bytes));
                            return getDataManager().getApiService().uploadInvoiceMCC(multiPartFile,
                                    reqId, reqId, reqId);
                        })
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(result -> getMvpView().showData(result), (Throwable throwable) -> {
                            // The throwable itself is not passed on; the view only learns that the
                            // upload failed.
                            getMvpView().showData(null);
                        })
        );
    }
}

/*
 * Presenter behind TourDetailActivity that makes the tour API calls. It subscribes on the io
 * scheduler and delivers on the ui scheduler. Each subscription joins the shared
 * CompositeDisposable from BasePresenter. Every outcome, whether success, an API error or a
 * throwable, reaches the view as exactly one showData or showDataStartEnd call.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import android.content.Context;
import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.xhd.ReportImageModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.CommonUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TourDetailPresenter <V extends TourDetailContract.View> extends BasePresenter<V> implements TourDetailContract.Presenter<V> {
    /**
     * Used only to read the chosen image file when resizing.
     */
    private final Context context;

    @Inject
    public TourDetailPresenter(Context context, DataManager dataManager, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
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
    public void loadData(String bookingId) {
        // On success only the first element of the returned list is shown; an API error passes its
        // message on, and a throwable passes null for both.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getTourDetailNew(bookingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(dataParser -> {
                    if (dataParser.isNotError()) {
                        getMvpView().showData(dataParser.getData().get(0), null);
                    } else {
                        getMvpView().showData(null, dataParser.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showData(null, null);
                }));
    }

    @Override
    public void startEndTrip(boolean isStart, String bookingId, String _imagePath, double _km, String time) {
        // A null path skips the upload and note steps and calls startTour or endTour alone.
        if (_imagePath == null) {
            getCompositeDisposable().add((isStart ? getDataManager().getApiXHDService().startTour(bookingId) : getDataManager().getApiXHDService().endTour(bookingId))
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(dataParser -> {
                        if (dataParser.isNotError()) {
                            getMvpView().showDataStartEnd(dataParser, null);
                        } else {
                            getMvpView().showDataStartEnd(null, dataParser.getMessage());
                        }
                    }, throwable -> {
                        getMvpView().showDataStartEnd(null, null);
                    }));
        } else {
            // upload image, then save note, then start/end the tour
            getCompositeDisposable().add(Observable.fromCallable(() -> CommonUtils.resizeImageFromUri(context, Uri.fromFile(new File(_imagePath)), 1280))
                    .flatMap(bs -> {
                        // The form field is named "image", and the file name carries the current
                        // millisecond time, for example "Image1700000000000.png", sent as
                        // image/png.
                        MultipartBody.Part body = MultipartBody.Part.createFormData("image", "Image" + System.currentTimeMillis() + ".png",
                                RequestBody.create(MediaType.parse("image/png"), bs));
                        if (isStart) {
                            return (getDataManager().getApiXHDService().uploadImageStartTour(body, bookingId));
                        } else {
                            return (getDataManager().getApiXHDService().uploadImageEndTour(body, bookingId));
                        }
                    })
                    .flatMap(dataParser -> {
                        // The note call reuses the image path from the upload response, cast to
                        // ReportImageModel, together with the km and time from the form.
                        if (dataParser.isNotError()) {
                            if (isStart) {
                                return (getDataManager().getApiXHDService().saveNoteStartTour(bookingId, _km, ((ReportImageModel) dataParser.getData()).getImagePath(), time));
                            } else {
                                return (getDataManager().getApiXHDService().saveNoteEndTour(bookingId, _km, ((ReportImageModel) dataParser.getData()).getImagePath(), time));
                            }
                        } else {
                            // A failed upload response is passed along unchanged, so the next
                            // stage skips as well and the subscriber reports its message.
                            return Observable.just(dataParser);
                        }
                    })
                    .flatMap(dataParser -> {
                        // The tour is started or ended only after both the upload and the note
                        // save succeed.
                        if (dataParser.isNotError()) {
                            if (isStart) {
                                return (getDataManager().getApiXHDService().startTour(bookingId));
                            } else {
                                return (getDataManager().getApiXHDService().endTour(bookingId));
                            }

                        } else {
                            return Observable.just(dataParser);
                        }
                    })
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(dataParser -> {
                        // Because subscribeOn is io, the resize in fromCallable also runs off the
                        // main thread; a failure at any stage arrives here or in the error
                        // handler.
                        if (dataParser.isNotError()) {
                            getMvpView().showDataStartEnd(dataParser, null);
                        } else {
                            getMvpView().showDataStartEnd(null, dataParser.getMessage());
                        }
                    }, throwable -> {
                        // Any throwable, including a failed resize or file read, is reported with
                        // null data and a null message.
                        getMvpView().showDataStartEnd(null, null);
                    }));
        }

    }
}

/*
 * Wraps a paper photo as a multipart part and sends it with the paper type, phone and registration
 * id. The reply goes to the view together with the type.
 */
package vn.vallatec.taxi.driver.ui.user.signup.upload;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

/**
 * Uploads one paper photo of the registration (company 2); type says which paper it is.
 */
public class SignUpUploadImagePresenter<V extends SignUpUploadImageContract.View> extends BasePresenter<V> implements SignUpUploadImageContract.Presenter<V> {
    @Inject
    public SignUpUploadImagePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void uploadImage(File image, int type, String phone, int regId) {
        // fromCallable delays building the part until subscription, so that work also runs on the
        // io scheduler. The file goes as form field "image" with its own name and image/jpeg, and
        // the phone as a text/plain body. An error in either step becomes
        // showUploadImageData(type, null).
        getCompositeDisposable().add(Observable.fromCallable(() -> MultipartBody.Part.createFormData("image", image.getName(), RequestBody.create(MediaType.parse("image/jpeg"), image)))
                .flatMap(part -> getDataManager().getApiService().uploadImageRegistration(part, 2, type, RequestBody.create(MediaType.parse("text/plain"), phone), regId))
                .subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showUploadImageData(type, parser), throwable -> getMvpView().showUploadImageData(type, null)));
    }
}

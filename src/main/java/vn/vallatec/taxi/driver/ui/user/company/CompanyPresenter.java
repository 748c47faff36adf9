/*
 * Fetches the companies linked to a phone number and routes the outcome to the attached view.
 * loadCompany runs the API call on the io scheduler, delivers results on the ui scheduler, and
 * adds the subscription to the composite disposable handed to the base presenter. A reply counts
 * as success only when it has no error and its data is not empty; otherwise the server message is
 * shown, and a thrown error passes null, which the view turns into a generic network error.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class CompanyPresenter<V extends CompanyContract.View> extends BasePresenter<V> implements CompanyContract.Presenter<V> {
    private final Context context;

    @Inject
    public CompanyPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, Context _context) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = _context;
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
    public void loadCompany(String phone) {
        // Sends the phone together with the cached company resource id.
        getCompositeDisposable().add(getDataManager()
                .getApiService()
                .getCompanyList(phone, getCacheDataModel().getCompanyIdResource())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // A successful but empty list is treated as an error, so the view shows a
                    // retry dialog rather than an empty list.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData(parser.getData());
                    } else
                        getMvpView().showError(parser.getMessage());
                }, throwable -> getMvpView().showError(null))
        );
    }
}

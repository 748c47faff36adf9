/*
 * Loads one support article for the detail screen. supportDetail requests it from the API service
 * on the io scheduler, switches to the ui scheduler and reports to the attached view. The
 * subscription is kept in the CompositeDisposable from BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SupportDetailPresenter<V extends SupportDetailContract.View> extends BasePresenter<V> implements SupportDetailContract.Presenter<V> {

    @Inject
    public SupportDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void supportDetail(String _url) {
        // One leading slash is dropped, so "/help/faq" becomes "help/faq", while "//x" only
        // becomes "/x". A null _url throws here, before any request is made.
        String url = _url.startsWith("/") ? _url.substring(1) : _url;
        getCompositeDisposable().add(getDataManager().getApiService()
                .getSupportDetail(url)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        // Only the first item of the returned list is shown. get(0) is reached
                        // only after isDataNotEmpty has passed.
                        getMvpView().showData(parser.getData().get(0));
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }
}

/*
 * Fetches the support screen's content from the API service reached through DataManager and
 * forwards it to the attached view. Each of about, termOfUse and loadSupports works the same way:
 * it runs its request on the io scheduler, delivers the result on the ui scheduler, and adds the
 * subscription to the CompositeDisposable held by BasePresenter. A response goes to showData or to
 * showError with the server message. A failure of the stream itself goes to showError(null).
 */
package vn.vallatec.taxi.driver.ui.support;

import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class SupportPresenter<V extends SupportContract.View> extends BasePresenter<V> implements SupportContract.Presenter<V> {

    private final Context context;

    @Inject
    public SupportPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable, Context context) {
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
    public void about() {
        getCompositeDisposable().add(getDataManager().getApiService()
                .about()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Both checks must pass. A response that reports no error but carries empty
                    // data is still shown as an error with the server's message.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData(parser.getData());
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }

    @Override
    public void termOfUse() {
        // The page code and category are fixed, so every call asks for the same terms page.
        String codePage = "terms-of-use";
        String codeCategory = "2";
        getCompositeDisposable().add(getDataManager().getApiService()
                .termsOfUse(codePage, codeCategory)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showData(parser.getData());
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }

    @Override
    public void loadSupports() {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getSupports()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // Unlike about and termOfUse, only the error flag is checked here, so an empty
                    // list still reaches showData.
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData());
                    } else {
                        getMvpView().showError(parser.getMessage());
                    }
                }, e -> getMvpView().showError(null)));
    }
}

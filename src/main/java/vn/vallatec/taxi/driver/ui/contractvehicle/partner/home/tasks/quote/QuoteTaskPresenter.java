/*
 * Fetches either the status filter options or one page of quote tours on the IO scheduler, then
 * hands the result to the attached view on the UI scheduler. Both outcomes go through showData:
 * filter options arrive in the second argument, tours in the first, and a server message in the
 * third. The view tells the two apart by which argument is non-null. Each subscription is added to
 * the shared composite disposable.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class QuoteTaskPresenter<V extends QuoteTaskContract.View> extends BasePresenter<V> implements QuoteTaskContract.Presenter<V> {

    @Inject
    public QuoteTaskPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(int page, boolean isLoadFilter, int _status) {
        // A filter request never carries tours, so the view takes this result as the filter step
        // and then asks for tours itself.
        if (isLoadFilter) {
            getCompositeDisposable().add(getDataManager().getApiXHDService().getOptionStatusForTourQuote()
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(parser -> {
                        if (parser.isNotError()) {
                            getMvpView().showData(null, parser.getData(), null);
                        } else {
                            getMvpView().showData(null, null, null);
                        }
                    }, e -> getMvpView().showData(null, null, null)));
        } else {
            getCompositeDisposable().add(getDataManager().getApiXHDService().getToursQuote(page, _status)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(parser -> {
                        if (parser.isNotError()) {
                            getMvpView().showData(parser.getData(), null, null);
                        } else {
                            // When the server reports an error, its message goes to the view; a
                            // thrown error passes all nulls, and the view then shows its generic
                            // network text.
                            getMvpView().showData(null, null, parser.getMessage());
                        }
                    }, e -> getMvpView().showData(null, null, null)));
        }
    }

}

/*
 * Runs the inbox API calls on the io scheduler and delivers their results on the ui scheduler.
 * Every subscription is added to the CompositeDisposable from BasePresenter. Each response turns
 * into exactly one view callback: data on success, the server message on a reported error, and
 * nulls on an exception. The view then shows its own fallback network message.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class PartnerInboxPresenter<V extends PartnerInboxContract.View> extends BasePresenter<V> implements PartnerInboxContract.Presenter<V> {

    @Inject
    public PartnerInboxPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(int page) {
        // The page number goes to the API unchanged; the activity treats an empty page as the end
        // of the list.
        getCompositeDisposable().add(
                getDataManager().getApiXHDService().getInboxList(page)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                parser -> {
                                    if (parser.isNotError()) {
                                        getMvpView().showData(parser.getData(), null);
                                    } else {
                                        // A server-reported error passes only its message, so the
                                        // view takes the failure branch.
                                        getMvpView().showData(null, parser.getMessage());
                                    }
                                },
                                e -> getMvpView().showData(null, null)
                        )
        );
    }

    @Override
    public void readInbox(String id) {
        getCompositeDisposable().add(
                getDataManager().getApiXHDService().readInbox(id)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                parser -> {
                                    if (parser.isNotError()) {
                                        // The parser itself is passed as the data, so the view can
                                        // check isNotError again.
                                        getMvpView().showDataRead(parser, null, id);
                                    } else {
                                        getMvpView().showDataRead(null, parser.getMessage(), id);
                                    }
                                },
                                e -> getMvpView().showDataRead(null, null, id)
                        )
        );
    }

    @Override
    public void loadDetail(String id) {
        getCompositeDisposable().add(
                getDataManager().getApiXHDService().getInboxDetail(id)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                parser -> {
                                    // isDataNotEmpty is checked first so that get(0) below cannot
                                    // fail on an empty list; only the first item is passed on.
                                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                                        getMvpView().showDataDetail(parser.getData().get(0), null);
                                    } else {
                                        getMvpView().showDataDetail(null, parser.getMessage());
                                    }
                                },
                                e -> getMvpView().showDataDetail(null, null)
                        )
        );
    }
}

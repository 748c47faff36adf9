/*
 * Runs the two feedback calls on the API service, each subscribed on the io scheduler with results
 * delivered on the ui scheduler, and keeps every subscription in the shared composite disposable.
 * Loading sends type lists to showData and server or network errors to showError. Submitting hands
 * any reply, or null on failure, to showDataSubmit, so the view decides between success and error.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class FeedbackPresenter<V extends FeedbackContract.View> extends BasePresenter<V> implements FeedbackContract.Presenter<V> {
    @Inject
    public FeedbackPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(String requestId) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .getFeedbacks(requestId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        parser -> {
                            // A reply flagged as an error passes its server message; the view
                            // substitutes network text when that message is empty.
                            if (parser.isNotError()) {
                                getMvpView().showData(parser.getData());
                            } else {
                                getMvpView().showError(parser.getMessage());
                            }
                        },
                        throwable -> {
                            // A thrown error carries no server message, so null makes the view
                            // show its network error text.
                            getMvpView().showError(null);
                        }));
    }

    @Override
    public void createFeedback(String requestId, String feedbackIds, int feedbackTypeId, String comment,
                               String addressStart, String addressEnd, double latStart, double lngStart, double latEnd, double lngEnd) {
        getCompositeDisposable().add(getDataManager().getApiService()
                .createFeedback(requestId, feedbackIds, feedbackTypeId, comment, addressStart, addressEnd, latStart, lngStart, latEnd, lngEnd)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        parser -> {
                            // The reply is passed whole, error flag included; showDataSubmit
                            // checks isNotError itself.
                            getMvpView().showDataSubmit(parser);
                        },
                        throwable -> {
                            // null tells the view the request failed without any server reply.
                            getMvpView().showDataSubmit(null);
                        }));
    }
}

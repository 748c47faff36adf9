/*
 * Polls the server for the status of a payment and forwards each answer to the view, either once
 * on demand, on a repeating timer, or when a PaymentInvoiceEvent arrives over EventBus. Every
 * status request reads the request id, pay request id and V2 flag from fields when it is sent, so
 * the setters must be called before polling. The isLoading flag and retryNum counter are shared by
 * the on-demand and timed paths.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.util;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.CheckPaymentStatus;
import vn.vallatec.taxi.driver.data.models.events.PaymentInvoiceEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class CheckPaymentPresenter<V extends CheckPaymentContract.View> extends BasePresenter<V> implements CheckPaymentContract.Presenter<V> {
    /**
     * Default polling period in seconds, used when loadInterval gets zero or a negative time.
     */
    private static final int TIME_DELAY = 5;
    private Disposable taskInterval;
    private String requestId;
    private String payRequestId;
    private boolean isV2 = false;
    /**
     * Incremented before each status request and sent with it, on both the on-demand and timed
     * paths.
     */
    int retryNum = 0;
    // Biến này kiểm tra đang có request nào còn chưa được nhả ra không
    // Nếu có request thì không tạo request mới, ngược lại thì tạo 1 request mới
    private boolean isLoading = false;

    @Inject
    public CheckPaymentPresenter(DataManager dataManager,
                                 SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Paired with unregister in onDetach so events only reach the presenter while a view is
        // attached.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread; isLoading is cleared first so the status request is sent even if an
     * earlier one is still pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaymentInvoiceEvent(PaymentInvoiceEvent event) {
        isLoading = false;
        checkPaymentStatus(false);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void deleteInterval() {
        // CompositeDisposable.remove also disposes the timer, stopping further ticks; before
        // loadInterval runs this does nothing.
        if (taskInterval != null)
            getCompositeDisposable().remove(taskInterval);
    }

    @Override
    public void checkPaymentStatus(boolean isFinish) {
        // A pending request blocks a new one unless isFinish is true, which forces a request
        // regardless.
        if (isLoading && !isFinish) return;
        isLoading = true;
        retryNum++;
        getCompositeDisposable().add((isV2 ?
                getDataManager().getApiService().checkPaymentStatusV2(requestId, retryNum, payRequestId)
                : getDataManager().getApiService().checkPaymentStatus(requestId, retryNum, payRequestId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    isLoading = false;
                    // Only an error-free response with at least one item passes its first item to
                    // the view; otherwise the view gets null data with the server's error code and
                    // message.
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        CheckPaymentStatus transactionStatus
                                = parser.getData().get(0);
                        getMvpView().showDataCheckPaymentStatus(transactionStatus, parser.getError(), parser.getMessage(), isFinish);
                    } else {
                        getMvpView().showDataCheckPaymentStatus(null, parser.getError(), parser.getMessage(), isFinish);
                    }
                }, throwable -> {
                    isLoading = false;
                    // Any failure of the request reaches the view as error code 1 with no data and
                    // no message.
                    getMvpView().showDataCheckPaymentStatus(null, 1, null, isFinish);
                }));
    }

    @Override
    public void loadInterval(int time) {
        // Example: loadInterval(0) falls back to 5, so the first poll fires 5 seconds after
        // subscribing and then every 5 seconds.
        if (time <= 0) time = TIME_DELAY;
        // Each tick maps to one status request; with a 5 second period and a request taking 7
        // seconds, the tick at 10 seconds is skipped and the next request goes out at 15.
        taskInterval = Observable.interval(time, TimeUnit.SECONDS).flatMap(l -> {
            // Skip this tick while a request is still running
            if (isLoading) return Observable.empty();
            isLoading = true;
            retryNum++;
            return (isV2 ?
                    getDataManager().getApiService().checkPaymentStatusV2(requestId, retryNum, payRequestId)
                    : getDataManager().getApiService().checkPaymentStatus(requestId, retryNum, payRequestId))
                    .observeOn(getSchedulerProvider().ui())
                    .doOnError(throwable -> {
                        isLoading = false;
                        getMvpView().showDataCheckPaymentStatus(null, 1, null, false);
                    })
                    .onErrorResumeNext(Observable.empty());
        })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    isLoading = false;
                    // Unlike checkPaymentStatus, this path does not check isNotError, so a
                    // response carrying data and an error code still passes its first item to the
                    // view.
                    if (parser.isDataNotEmpty()) {
                        CheckPaymentStatus transactionStatus
                                = parser.getData().get(0);
                        getMvpView().showDataCheckPaymentStatus(transactionStatus, parser.getError(), parser.getMessage(), false);
                    } else {
                        getMvpView().showDataCheckPaymentStatus(null, parser.getError(), parser.getMessage(), false);
                    }
                }, throwable -> {
                    // Request errors are handled per tick above, so this only runs if the timer
                    // stream itself fails.
                    isLoading = false;
                    getMvpView().showDataCheckPaymentStatus(null, 1, null, false);
                });
        // Kept in the same composite as the other requests, from which deleteInterval removes it.
        getCompositeDisposable().add(taskInterval);
    }

    @Override
    public void createQRCodeMCC() {
        // Requests a QR code for the cached driver code and phone; success and failure both reach
        // showDataQRCodeMCC with isCancel false, failure as null data.
        getCompositeDisposable().add(getDataManager().getApiService().getQRCodeMCC(getCacheDataModel().getDriverCode(), getCacheDataModel().getDriverPhone())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(qrCodeModelDataParser ->
                        getMvpView().showDataQRCodeMCC(qrCodeModelDataParser, false), throwable ->
                        getMvpView().showDataQRCodeMCC(null, false)));
    }

    @Override
    public void cancelQRCodeMCC(String traceId, String requestId, int billingId) {
        // Uses the same view callback as createQRCodeMCC, with isCancel true so the view can tell
        // the two answers apart.
        getCompositeDisposable().add(getDataManager().getApiService().cancelQRCodeMCC(traceId, requestId, billingId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(qrCodeModelDataParser ->
                        getMvpView().showDataQRCodeMCC(qrCodeModelDataParser, true), throwable ->
                        getMvpView().showDataQRCodeMCC(null, true)));
    }

    @Override
    public void getTraceIdMCCSwipeCard(double surcharge, double moneyTotal, String expDate, String cardName, String cardNumber) {
        // The request id sent here is the field set by setRequestId, not a parameter; a failure
        // reaches the view as null data.
        getCompositeDisposable().add(getDataManager().getApiService().getTraceIdMCCSwipeCard(requestId, surcharge, moneyTotal, getCacheDataModel().getDriverCode(), expDate, cardName, cardNumber)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(qrCodeModelDataParser ->
                        getMvpView().showDataTraceIdMCCSwipeCard(qrCodeModelDataParser), throwable ->
                        getMvpView().showDataTraceIdMCCSwipeCard(null)));
    }

    @Override
    public void setPayRequestId(String requestId) {
        this.payRequestId = requestId;
    }

    @Override
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void setV2(boolean isV2) {
        this.isV2 = isV2;
    }
}

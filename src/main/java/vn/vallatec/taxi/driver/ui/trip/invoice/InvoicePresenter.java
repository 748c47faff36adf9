/*
 * Drives the trip invoice screen by sending invoice, money, surcharge and voucher requests through
 * the data manager's API service and handing each result to the attached view. Every request runs
 * on the io scheduler, delivers on the ui scheduler, and is held in the composite disposable from
 * the base presenter. Each method reports through a single view callback in all outcomes: the
 * parsed response on success, null or an error flag when the response fails its checks, and null
 * again when the stream throws.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.Voucher;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.md5;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class InvoicePresenter<V extends InvoiceContract.View> extends BasePresenter<V> implements InvoiceContract.Presenter<V> {

    @Inject
    public InvoicePresenter(DataManager dataManager,
                             SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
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


    /**
     * Shows the first data item only when the response has no error and a non-empty data list.
     * Otherwise the view gets null with the error flag set and the server message, or no message
     * when the request throws. isPrint, both messages and the auto-show flag are echoed back
     * unchanged in every branch.
     */
    @Override
    public void loadData(String _request_id, boolean isPrint, String messageVoucher, String messagePaymentSuccess, boolean _isAutoShowPayment) {
        getCompositeDisposable().add(getDataManager().getApiService().getInvoice(_request_id, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showDataInvoice(parser.getData().get(0), false, null, isPrint, messageVoucher, messagePaymentSuccess, _isAutoShowPayment);
                    } else {
                        getMvpView().showDataInvoice(null, true, parser.getMessage(), isPrint, messageVoucher, messagePaymentSuccess, _isAutoShowPayment);
                    }
                }, throwable -> {
                    getMvpView().showDataInvoice(null, true, null, isPrint, messageVoucher, messagePaymentSuccess, _isAutoShowPayment);
                }));
    }

    /**
     * Same request and checks as loadData but with "0" as the second argument, reported through
     * showDataChangePaymentDefault without the extra flags.
     */
    @Override
    public void changePaymentDefault(String _request_id) {
        getCompositeDisposable().add(getDataManager().getApiService().getInvoice(_request_id, "0")
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError() && parser.isDataNotEmpty()) {
                        getMvpView().showDataChangePaymentDefault(parser.getData().get(0), false, null);
                    } else {
                        getMvpView().showDataChangePaymentDefault(null, true, parser.getMessage());
                    }
                }, throwable -> {
                    getMvpView().showDataChangePaymentDefault(null, true, null);
                }));
    }

    @Override
    public void callUpdateMoneyEstimate(String _request_id, double _money_pay, String _session_id, String _note,
                                        String _current_lat, String _current_lng, String _total_km,
                                        String _current_km, String _current_km_distance, String _current_time, String _current_time_distance, boolean _is_endtrip, int _smartbox_type, int _money_type) {
        // Runs up to two server calls in order, starting from a single true item so both steps sit
        // in one flatMap chain. A skipped step is replaced by a local parser with error 0 and data
        // true, so the next step sees success. For example, smart box type 3 with money type 1
        // sends no request and the view receives that local parser.
        getCompositeDisposable().add(Observable.just(true)
                .flatMap(aBoolean -> {
                    // smart box type 9 sends its taximeter values to the server first
                    if (_smartbox_type == 9) {
                        return getDataManager().getApiService().smartBoxUpdateMoney(_request_id, String.valueOf(_smartbox_type),
                                _current_km, _current_km_distance, _current_time, _current_time_distance, _session_id,
                                getCacheDataModel().getBoxId(), getCacheDataModel().getBluetoothName(), getCacheDataModel().getBoxFWVersion());
                    } else {
                        // Local result with error 0 so the next flatMap treats this step as
                        // passed.
                        DataParser parser = new DataParser<>();
                        parser.setError(0);
                        parser.setMessage("");
                        parser.setData(true);
                        return Observable.just(parser);
                    }
                }).flatMap(tripDataParser -> {
                    if(tripDataParser.isNotError()) {
                        // money type 1 skips the server update of the trip money
                        if (_money_type != 1) {
                            return getDataManager().getApiService().addMoneyTrip(_request_id, _money_pay, _note, _session_id,
                                    _current_km, _current_km_distance, _current_time, _current_time_distance, _session_id,
                                    _current_lat, _current_lng, _total_km);
                        } else {
                            DataParser parser = new DataParser<>();
                            parser.setError(0);
                            parser.setMessage("");
                            parser.setData(true);
                            return Observable.just(parser);
                        }
                    } else {
                        // A failed smart box update ends the chain here, and its parser with its
                        // error and message reaches the view instead of a money update.
                        return Observable.just(tripDataParser);
                    }
                })
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> getMvpView().showDataUpdateMoneyEstimate(parser, _money_pay, _is_endtrip), throwable -> {
                    // On a thrown error the view gets a null parser and -1 in place of the paid
                    // amount; the end-trip flag is still passed through.
                    getMvpView().showDataUpdateMoneyEstimate(null, -1, _is_endtrip);
                }));
    }

    @Override
    public void addSurcharge(String _request_id, double _money_pay, String _note) {
        // Hands the server's parser straight to the view, or null when the request throws.
        getCompositeDisposable().add(getDataManager().getApiService().addSurcharge(_request_id, _money_pay, _note)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    getMvpView().showDataAddSurcharge(parser);
                }, throwable -> {
                    getMvpView().showDataAddSurcharge(null);
                }));
    }

    @Override
    public void applyVoucher(String _request_id, ArrayList<Voucher> vouchers) {
        // Joins the vouchers' QR data, card numbers and balances into three comma-separated lists
        // in list order and sums the balances. With QR A and B, cards 111 and 222 and balances
        // 10.0 and 20.0, the lists are "A,B", "111,222" and "10.0,20.0", the total is 30.0, and
        // the signed text is "A,B30.0111,22210.0,20.0" followed by the request id.
        StringBuilder qr_data = new StringBuilder();
        StringBuilder card_nbr = new StringBuilder();
        StringBuilder balance = new StringBuilder();
        double balanceTotal = 0;
        int len = vouchers.size();
        for (int i = 0; i < len; i++) {
            Voucher voucher = vouchers.get(i);
            balanceTotal += voucher.getBalance();
            // The last voucher gets no trailing comma; an empty list leaves all three strings
            // empty and the total 0.0.
            if (i == len - 1) {
                qr_data.append(voucher.getQrData());
                card_nbr.append(voucher.getCardNumber());
                balance.append(voucher.getBalance());
            } else {
                qr_data.append(voucher.getQrData()).append(",");
                card_nbr.append(voucher.getCardNumber()).append(",");
                balance.append(voucher.getBalance()).append(",");
            }
        }

        // Field order here fixes the text passed to md5.encodeMd5, so reordering it changes the
        // signature sent with the request.
        String security = qr_data.toString() + balanceTotal + card_nbr.toString() + balance + _request_id;

        String signature = md5.encodeMd5(security);
        getCompositeDisposable().add(getDataManager().getApiService().applyVoucher(_request_id, qr_data.toString(), card_nbr.toString(), balance.toString(), balanceTotal, signature)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    getMvpView().showDataApplyVoucher(parser);
                }, throwable -> {
                    getMvpView().showDataApplyVoucher(null);
                }));
    }
}

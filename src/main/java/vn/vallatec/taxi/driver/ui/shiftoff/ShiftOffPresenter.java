/*
 * Runs the shift-off screen's network calls and reports each outcome to the attached view. Every
 * request goes through the data manager's API service, runs on the io() scheduler and is observed
 * on ui(), and its subscription is added to the shared CompositeDisposable. The create, update and
 * end print-report calls answer through showDataPrint with status 1, 2 and 3. The SOS check and
 * SOS creation answer through showDataSOS with 1 and 2, and the read update echoes the caller's
 * status to showDataSOSUpdate. Logout also clears the cached session and turns off the socket
 * before opening the init screen.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import android.app.Activity;
import android.widget.Toast;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class ShiftOffPresenter<V extends ShiftOffContract.View> extends BasePresenter<V>
        implements ShiftOffContract.Presenter<V> {

    /**
     * The activity is used only to show Toast messages during logout.
     */
    private final Activity context;
    /**
     * Starts at 0; this class only stores it and returns it, through setType and getType.
     */
    private int type;

    @Inject
    public ShiftOffPresenter(
            Activity context,
            DataManager dataManager,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        // The data manager, schedulers and disposable container are held by BasePresenter and
        // reached later through its getters.
        super(dataManager, schedulerProvider, compositeDisposable);
        this.context = context;
        this.type = 0;
    }

    /**
     * Adds no behaviour beyond the base class.
     */
    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void createPrintShiftOff(boolean _fromSOS) {
        // _fromSOS is sent as 1 or 0 together with the cached box id, and it is echoed back to the
        // view so the view can tell which flow started the print.
        getCompositeDisposable().add(
                getDataManager().getApiService().createPrintShiftOff(_fromSOS ? 1 : 0, getCacheDataModel().getBoxId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        dataParser -> {
                            if (dataParser.isNotError()) {
                                getMvpView().showDataPrint(dataParser, null, 1, _fromSOS, null);
                            } else {
                                // Unlike the other calls, an error reply here still passes the
                                // parsed reply to the view, along with the server's message.
                                getMvpView().showDataPrint(dataParser, dataParser.getMessage(), 1, _fromSOS, null);
                            }
                        }, throwable -> {
                            // A thrown error reports null data and a null message, which sets it
                            // apart from a server error that carries a message.
                            getMvpView().showDataPrint(null, null, 1, _fromSOS, null);
                        }
                )
        );
    }

    @Override
    public void updatePrintShiftOff(String data, String statusId, String shiftId, String printId,
                                    String distance_start, String distance_end, String money_begin,
                                    String money_end, String total_distance, String total_request,
                                    String total_request_mcc, String total_request_mktpoint,
                                    String total_money_estimate, String total_money_bonus,
                                    String total_money_surcharge, String total_money_promotion,
                                    String total_money_voucher, String total_money,
                                    String total_box_disconnect, String total_box_no_gps,
                                    String transport_unit_name, String taxi_code) {
        // Reports back with status 2 and echoes the data string it sent as the json argument,
        // whether the call succeeds, gets a server error or throws.
        getCompositeDisposable().add(
                getDataManager().getApiService().updatePrintShiftOff(data, statusId, shiftId, printId,
                        distance_start, distance_end, money_begin, money_end, total_distance, total_request, total_request_mcc,
                        total_request_mktpoint, total_money_estimate, total_money_bonus, total_money_surcharge,
                        total_money_promotion, total_money_voucher, total_money, total_box_disconnect, total_box_no_gps,
                        transport_unit_name, getCacheDataModel().getTaxiCode()
                        )
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                dataParser -> {
                                    if (dataParser.isNotError()) {
                                        getMvpView().showDataPrint(dataParser, null, 2, false, data);
                                    } else {
                                        getMvpView().showDataPrint(null, dataParser.getMessage(), 2, false, data);
                                    }
                                }, throwable -> {
                                    getMvpView().showDataPrint(null, null, 2, false, data);
                                }
                        )
        );
    }

    @Override
    public void endPrintShiftOff(String _data, String _printId, String _status, String _errorCode) {
        // Follows the same reporting pattern as the update, but with status 3; _data is echoed on
        // every path, so the view still has the report even when the call fails.
        getCompositeDisposable().add(
                getDataManager().getApiService().endPrintShiftOff(_data, _printId, _status, _errorCode)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                dataParser -> {
                                    if (dataParser.isNotError()) {
                                        getMvpView().showDataPrint(dataParser, null, 3, false, _data);
                                    } else {
                                        getMvpView().showDataPrint(null, dataParser.getMessage(), 3, false, _data);
                                    }
                                }, throwable -> {
                                    getMvpView().showDataPrint(null, null, 3, false, _data);
                                }
                        )
        );
    }

    @Override
    public void checkSOS(boolean _enableInterval) {
        // _enableInterval is not sent to the server; it is only passed back with the result under
        // status 1.
        getCompositeDisposable().add(
                getDataManager().getApiService().checkSOSShiftOf()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                dataParser -> {
                                    if (dataParser.isNotError()) {
                                        // On a server error the parsed data is dropped and only
                                        // the message is passed on.
                                        getMvpView().showDataSOS(dataParser, null, 1, _enableInterval);
                                    } else {
                                        getMvpView().showDataSOS(null, dataParser.getMessage(), 1, _enableInterval);
                                    }
                                }, throwable -> {
                                    getMvpView().showDataSOS(null, null, 1, _enableInterval);
                                }
                        )
        );
    }

    @Override
    public void createSOS() {
        // Reports SOS creation with status 2 and passes false for the interval flag on every path.
        getCompositeDisposable().add(
                getDataManager().getApiService().createSOSShiftOff()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                dataParser -> {
                                    if (dataParser.isNotError()) {
                                        getMvpView().showDataSOS(dataParser, null, 2, false);
                                    } else {
                                        getMvpView().showDataSOS(null, dataParser.getMessage(), 2, false);
                                    }
                                }, throwable -> {
                                    getMvpView().showDataSOS(null, null, 2, false);
                                }
                        )
        );
    }

    @Override
    public void updateReadSOS(int status) {
        // The status argument is not sent, because the API call takes no parameters; status is
        // only handed back to showDataSOSUpdate so the view knows which read update finished. For
        // example, updateReadSOS(5) ends in showDataSOSUpdate(..., 5) on success, on a server
        // error and on a thrown failure.
        getCompositeDisposable().add(
                getDataManager().getApiService().updateSOSShiftOff()
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                dataParser -> {
                                    if (dataParser.isNotError()) {
                                        getMvpView().showDataSOSUpdate(dataParser, null, status);
                                    } else {
                                        getMvpView().showDataSOSUpdate(null, dataParser.getMessage(), status);
                                    }
                                }, throwable -> {
                                    getMvpView().showDataSOSUpdate(null, null, status);
                                }
                        )
        );
    }

    @Override
    public void logout() {
        // Progress is shown before subscribing and hidden first in both callbacks, so it is
        // cleared however the call ends.
        getMvpView().showProgress();
        getCompositeDisposable().add(
                getDataManager().getApiService().logout(getCacheDataModel().getTaxiCode())
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                dataParser -> {
                                    getMvpView().hideProgress();

                                    if (dataParser.isNotError()) {
                                        // The cache is logged out and the socket turned off before
                                        // the init screen opens; on a server error none of these
                                        // steps run and only the server's message is shown.
                                        getCacheDataModel().logout();
                                        SocketManager.getInstance().off();
                                        getMvpView().openInitActivity();
                                    } else {
                                        Toast.makeText(context, dataParser.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }, throwable -> {
                                    getMvpView().hideProgress();

                                    // A thrown error shows the generic network error string
                                    // instead of any server message.
                                    Toast.makeText(context, R.string.error_network, Toast.LENGTH_LONG).show();
                                }
                        )
        );
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int _type) {
        type = _type;
    }
}

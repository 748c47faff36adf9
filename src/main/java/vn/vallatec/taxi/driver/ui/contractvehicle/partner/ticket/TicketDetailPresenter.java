/*
 * Loads a ticket's detail, trip list and diagram for the ticket detail screen, and submits driver
 * or vehicle assignments for a booking line. loadData chooses its requests from the edit flag: 0
 * fetches detail, trips and diagram together, 1 fetches only trips and diagram, and any other
 * value fetches only the detail. Each request subscribes on the io scheduler, delivers on the ui
 * scheduler, and is added to the CompositeDisposable held by the base presenter. Results reach the
 * view through showData or showDataAssign, where null arguments signal failure. onAttach must
 * therefore run before any load or assign call, because every callback goes through getMvpView().
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.ticket;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TicketDetailPresenter<V extends TicketDetailContract.View> extends BasePresenter<V>
        implements TicketDetailContract.Presenter<V> {

    /**
     * Receives its collaborators by constructor injection and hands all three to the base
     * presenter, which exposes them through its getters.
     */
    @Inject
    public TicketDetailPresenter(DataManager dataManager,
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
     * _message is only used when _enableEdit is neither 0 nor 1, where it is passed to the view on
     * success; the other branches send null as the message on success.
     */
    @Override
    public void loadData(String _id, String _message, int _enableEdit) {
        if (_enableEdit == 0) {
            // zip emits once, after all three calls have each emitted, and pairs their first
            // items; if any call errors, the whole zip errors and the error handler below runs
            // instead.
            getCompositeDisposable().add(
                    Observable.zip(
                            getDataManager().getApiXHDService().getTicketDetail(_id),
                            getDataManager().getApiXHDService().getTicketsTrip(_id),
                            getDataManager().getApiXHDService().getTicketDiagramTrip(_id),
                            (detailParser, tripParser, diagramParser) -> {
                                // The subscriber reads this list by position, so the order detail,
                                // trip, diagram must match the indexes 0, 1 and 2 used below.
                                List<DataParser> _list = new ArrayList<>();
                                _list.add(detailParser);
                                _list.add(tripParser);
                                _list.add(diagramParser);
                                return _list;
                            }
                    ).subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(_list -> {
                                DataParser detailParser = _list.get(0);
                                DataParser tripParser = _list.get(1);
                                DataParser diagramParser = _list.get(2);
                                // Errors are checked in the order detail, trip, diagram; only the
                                // first failing response's message reaches the view, and later
                                // failures are not reported.
                                if (!detailParser.isNotError()) {
                                    getMvpView().showData(null, null, null, detailParser.getMessage(), _enableEdit);
                                } else if (!tripParser.isNotError()) {
                                    getMvpView().showData(null, null, null, tripParser.getMessage(), _enableEdit);
                                } else if (!diagramParser.isNotError()) {
                                    getMvpView().showData(null, null, null, diagramParser.getMessage(), _enableEdit);
                                } else {
                                    // Detail data is treated as a list whose first element is the
                                    // ticket, so it must hold at least one element; trip and
                                    // diagram lists are passed through whole.
                                    getMvpView().showData((TicketModel) ((ArrayList) detailParser.getData()).get(0),
                                            (ArrayList) tripParser.getData(), (ArrayList) diagramParser.getData(), null, _enableEdit);
                                }
                            }, e -> {
                                // Transport or other thrown errors arrive with no message at all,
                                // so the view gets four nulls and must supply its own error text.
                                getMvpView().showData(null, null, null, null, _enableEdit);
                            })
            );
        } else if (_enableEdit == 1) {
            getCompositeDisposable().add(
                    Observable.zip(
                            getDataManager().getApiXHDService().getTicketsTrip(_id),
                            getDataManager().getApiXHDService().getTicketDiagramTrip(_id),
                            (tripParser, diagramParser) -> {
                                List<DataParser> _list = new ArrayList<>();
                                _list.add(tripParser);
                                _list.add(diagramParser);
                                return _list;
                            }
                    ).subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe(_list -> {
                                DataParser tripParser = _list.get(0);
                                DataParser diagramParser = _list.get(1);
                                if (!tripParser.isNotError()) {
                                    getMvpView().showData(null, null, null, tripParser.getMessage(), _enableEdit);
                                } else if (!diagramParser.isNotError()) {
                                    getMvpView().showData(null, null, null, diagramParser.getMessage(), _enableEdit);
                                } else {
                                    getMvpView().showData(null, (ArrayList) tripParser.getData(), (ArrayList) diagramParser.getData(), null, _enableEdit);
                                }
                            }, e -> {
                                getMvpView().showData(null, null, null, null, _enableEdit);
                            })
            );
        } else {
            // Any other edit value loads only the detail; unlike the zip branches, a response
            // flagged as an error sends a null message rather than the response's message.
            getCompositeDisposable().add(getDataManager().getApiXHDService().getTicketDetail(_id)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(_response -> {
                        if (_response.isNotError()) {
                            // The first element of the detail data is the ticket, and the caller's
                            // _message is shown alongside it.
                            getMvpView().showData(_response.getData().get(0), null, null, _message, _enableEdit);
                        } else {
                            getMvpView().showData(null, null, null, null, _enableEdit);
                        }
                    }, e -> getMvpView().showData(null, null, null, null, _enableEdit)));
        }
    }

    /**
     * Success passes the response with a null message, an error response passes null with its
     * message, and a thrown error passes two nulls, so the view tells the three cases apart by
     * which argument is set.
     */
    @Override
    public void assignDriver(String _bookingRequestDetailId, String _driverId) {
        getCompositeDisposable().add(getDataManager().getApiXHDService().assignDriverOfTicket(_bookingRequestDetailId, _driverId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(_response -> {
                    if (_response.isNotError()) {
                        getMvpView().showDataAssign(_response, null);
                    } else {
                        getMvpView().showDataAssign(null, _response.getMessage());
                    }
                }, e -> getMvpView().showDataAssign(null, null)));
    }

    /**
     * Mirrors assignDriver with the vehicle endpoint, including the same three-way success,
     * error-message and thrown-error reporting.
     */
    @Override
    public void assignVehicle(String _bookingRequestDetailId, String _vehicleId) {
        getCompositeDisposable().add(getDataManager().getApiXHDService().assignVehicleOfTicket(_bookingRequestDetailId, _vehicleId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(_response -> {
                    if (_response.isNotError()) {
                        getMvpView().showDataAssign(_response, null);
                    } else {
                        getMvpView().showDataAssign(null, _response.getMessage());
                    }
                }, e -> getMvpView().showDataAssign(null, null)));
    }
}

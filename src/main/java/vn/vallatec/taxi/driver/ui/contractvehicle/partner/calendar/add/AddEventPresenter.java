/*
 * Sends delete, insert and update requests for a driver's or a vehicle's time-off entry through
 * the DataManager's API service, and reports each outcome to the view's showData. Each request
 * uses the driver endpoint when driverId is non-null and the vehicle endpoint otherwise. It runs
 * on the io scheduler, delivers on the ui scheduler, and its subscription is kept in the shared
 * CompositeDisposable. The third showData argument tags the operation: 0 for delete, 1 for update,
 * 2 for insert.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add;

import android.annotation.SuppressLint;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class AddEventPresenter<V extends AddEventContract.View> extends BasePresenter<V> implements AddEventContract.Presenter<V> {

    @Inject
    public AddEventPresenter(DataManager mDataManager, SchedulerProvider mSchedulerProvider, CompositeDisposable mCompositeDisposable) {
        super(mDataManager, mSchedulerProvider, mCompositeDisposable);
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
    public void delete(String id, String driverId, String taxiId) {
        // driverId wins when both ids are set, and taxiId is used only when driverId is null.
        // Success passes the parser with no message; a reply flagged as an error passes null data
        // with the server message; a thrown error passes both as null.
        getCompositeDisposable().add((driverId != null ? getDataManager().getApiXHDService().deleteTimeOffDriver(id, driverId)
                : getDataManager().getApiXHDService().deleteTimeOffVehicle(id, taxiId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        getMvpView().showData(parser, null, 0);
                    } else {
                        getMvpView().showData(null, parser.getMessage(), 0);
                    }
                }, error -> getMvpView().showData(null, null, 0)));
    }

    @Override
    public void insertOrUpdate(String id, Calendar _timeFrom, Calendar _timeTo, String note, String driverId, String taxiId) {
        // Both bounds use the same pattern with Locale.US so the digits stay ASCII whatever the
        // device locale. The string carries no time zone, so the device's default zone decides the
        // wall-clock values that are sent.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String timeFrom = sdf.format(_timeFrom.getTime());
        String timeTo = sdf.format(_timeTo.getTime());

        // A non-null id means the entry already exists and is updated; a null id inserts a new
        // one. The update calls pass the owner id before the entry id, while delete passes the
        // entry id first.
        getCompositeDisposable().add((id != null ? (driverId != null ? getDataManager().getApiXHDService().updateTimeOffDriver(driverId, id, timeFrom, timeTo, note)
                : getDataManager().getApiXHDService().updateTimeOffVehicle(taxiId, id, timeFrom, timeTo, note)) : (driverId != null ? getDataManager().getApiXHDService().insertTimeOffDriver(driverId,
                timeFrom, timeTo, note)
                : getDataManager().getApiXHDService().insertTimeOffVehicle(taxiId, timeFrom, timeTo, note)))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    if (parser.isNotError()) {
                        getMvpView().showData(parser, null, id == null ? 2 : 1);
                    } else {
                        getMvpView().showData(null, parser.getMessage(), id == null ? 2 : 1);
                    }
                }, error -> getMvpView().showData(null, null, id != null ? 1 : 2)));
    }
}

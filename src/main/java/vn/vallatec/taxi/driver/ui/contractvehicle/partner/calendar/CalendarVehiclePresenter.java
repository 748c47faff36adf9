/*
 * Loads a month of time-off entries for one driver or one vehicle and groups them by calendar day
 * for the view. loadData picks the driver request when driverId is non-null and the vehicle
 * request otherwise, runs it on the io scheduler and delivers results on the ui scheduler. Each
 * entry is expanded into the days it covers by getListCalendarFromStartEnd and filed under a
 * "dd/MM/yyyy" key. The subscription is added to the CompositeDisposable held by BasePresenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.xhd.TimeOffModel;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class CalendarVehiclePresenter<V extends CalendarVehicleContract.View> extends BasePresenter<V> implements
            CalendarVehicleContract.Presenter<V> {

    @Inject
    public CalendarVehiclePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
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
    public void loadData(int month, int year, String driverId, String vehicleId) {
        // A non-null driverId wins even when vehicleId is also given, so vehicleId is only used
        // when driverId is null.
        getCompositeDisposable().add(
                (driverId != null ? getDataManager().getApiXHDService().getTimeOffDriver(driverId, month, year) :
                        getDataManager().getApiXHDService().getTimeOffVehicle(vehicleId, month, year))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            if (data.isNotError()) {
                                // Keys use a fixed pattern and Locale.US so the view can look a
                                // day up with the same format.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                                // One entry spanning several days is added to the list of each of
                                // those days, so the same TimeOffModel object can appear under
                                // many keys.
                                Map<String, ArrayList<TimeOffModel>> listData = new HashMap<>();
                                for (TimeOffModel timeOffModel : data.getData()) {
                                    ArrayList<Calendar> calendarList = getListCalendarFromStartEnd(timeOffModel.getStartDate(), timeOffModel.getEndDate());
                                    for (Calendar c : calendarList) {
                                        String dateString = simpleDateFormat.format(c.getTime());
                                        // Example: an entry from the 1st 08:00 to the 2nd 10:00
                                        // creates lists under the 1st and 2nd. A later entry on
                                        // the 2nd is appended to the existing list.
                                        if (listData.containsKey(dateString))
                                            listData.get(dateString).add(timeOffModel);
                                        else {
                                            ArrayList<TimeOffModel> listTime = new ArrayList<>();
                                            listTime.add(timeOffModel);
                                            listData.put(dateString, listTime);
                                        }
                                    }
                                }
                                // On success the message is null, and an empty month yields an
                                // empty map rather than null.
                                getMvpView().showData(listData, null);
                            } else
                                getMvpView().showData(null, data.getMessage());
                        }, ex -> {
                            // A failed stream (for example a network error) passes null for both
                            // arguments, unlike a server-side error, which passes
                            // data.getMessage().
                            getMvpView().showData(null, null);
                        })
        );
    }

    /**
     * Returns one Calendar per day at 00:00, from start's day through every day whose midnight is
     * still before end. Example: start 1st 08:00, end 3rd 10:00 or 3rd 07:00 gives 1st, 2nd, 3rd;
     * end 3rd 00:00 gives only 1st and 2nd.
     * Returns empty when start is not before end.
     */
    private static ArrayList<Calendar> getListCalendarFromStartEnd(Calendar start, Calendar end) {
        ArrayList<Calendar> calendars = new ArrayList<Calendar>();
        // Works on a copy truncated to midnight so the caller's start Calendar is never modified.
        Calendar cStart = Calendar.getInstance(new Locale("vi"));
        cStart.setTime(start.getTime());
        cStart.set(Calendar.HOUR_OF_DAY, 0);
        cStart.set(Calendar.MINUTE, 0);
        cStart.set(Calendar.SECOND, 0);
        cStart.set(Calendar.MILLISECOND, 0);
        // The start.before(end) check makes an inverted or zero-length range return an empty list
        // even when cStart, at midnight, is earlier than end.
        while (start.before(end) && cStart.before(end)) {
            // A new Calendar is added for each day because cStart keeps being advanced; adding
            // cStart itself would leave every entry pointing at the last date.
            Calendar c = Calendar.getInstance(new Locale("vi"));
            c.setTime(cStart.getTime());
            calendars.add(c);
            cStart.add(Calendar.DATE, 1);
        }
        return calendars;
    }
}

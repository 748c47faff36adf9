/*
 * Drives the ticket detail screen by calling the XHD API service from the DataManager and routing
 * each reply to the attached view. Every request runs on the io scheduler, delivers on the ui
 * scheduler and is held in the shared CompositeDisposable. While attached, the presenter also
 * listens on the default EventBus for UpdateTaskListEvent, which repeats the last loadData using
 * the trip id kept in tripId.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.xhd.event.UpdateTaskListEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TicketDetailPresenter<V extends TicketDetailContract.View> extends BasePresenter<V> implements TicketDetailContract.Presenter<V> {
    /**
     * loadData sets this and the event handler reads it; it stays null until loadData has run
     * once.
     */
    private String tripId;

    @Inject
    public TicketDetailPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }


    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // This must pair with the unregister in onDetach, because EventBus throws if the same
        // presenter is registered twice without an unregister in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    // Reloads the task list of the last loaded trip when tasks change.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTaskListEvent(UpdateTaskListEvent event) {
        // If no loadData call has happened yet, tripId is still null, and that null is passed to
        // the request as it is.
        loadData(tripId);
    }

    @Override
    public void loadData(String id) {
        this.tripId = id;
        // Three outcomes reach the view: a successful reply gives the task list with a null
        // message, an API-level error gives null data with the server message, and a thrown
        // failure gives null for both.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getTaskList(id, 0)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (data.isNotError()) {
                        getMvpView().showData(data.getData(), null);
                    } else {
                        getMvpView().showData(null, data.getMessage());
                    }
                }, throwable -> getMvpView().showData(null, null)));
    }

    @Override
    public void getShippingStatus(int taskId, int id, String note) {
        // Both ids go to the service as strings, so 12 becomes "12". taskId, note and id are
        // handed back to showDataShipping unchanged on every outcome, so the view can tie the
        // statuses to the task it asked about.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getShippingStatus(String.valueOf(taskId), String.valueOf(id))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (data.isNotError()) {
                        getMvpView().showDataShipping(data.getData(), null, taskId, note, id);
                    } else {
                        getMvpView().showDataShipping(null, data.getMessage(), taskId, note, id);
                    }
                }, throwable -> getMvpView().showDataShipping(null, null, taskId, note, id)));
    }

    @Override
    public void updateShipping(int bookingId, int tripId, String fromStatus, String tripFromName, String Note) {

        // The two ints are sent as strings, and the status strings and the note are passed through
        // in order. On success the whole DataParser reply goes to the view, not an inner list.
        getCompositeDisposable().add(getDataManager().getApiXHDService().updateShipping(String.valueOf(bookingId), String.valueOf(tripId), fromStatus, tripFromName, Note)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(data -> {
                    if (data.isNotError()) {
                        getMvpView().showDataUpdateShipping(data, null);
                    } else {
                        getMvpView().showDataUpdateShipping(null, data.getMessage());
                    }
                }, throwable -> getMvpView().showDataUpdateShipping(null, null)));
    }

}

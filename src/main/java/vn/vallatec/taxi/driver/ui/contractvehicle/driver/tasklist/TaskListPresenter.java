/*
 * Fetches the task list for one tab type and reports it to the attached view. Attaching registers
 * the presenter on the default EventBus, so an UpdateTaskListEvent reloads the most recently
 * requested type on the main thread. loadData remembers the type, runs the request on the io
 * scheduler and delivers the result on the ui scheduler through showData.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.xhd.event.UpdateTaskListEvent;
import vn.vallatec.taxi.driver.ui.base.BasePresenter;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class TaskListPresenter<V extends TaskListContract.View> extends BasePresenter<V>
        implements TaskListContract.Presenter<V> {
    /**
     * Remembered so the event handler can repeat the most recent request.
     */
    private int type;

    @Inject
    public TaskListPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void onAttach(V mvpView) {
        super.onAttach(mvpView);
        // Registered after super.onAttach, so the view is attached before any event can lead to
        // showData.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Unregistered before super.onDetach, so no event starts a reload during or after the base
        // detach.
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateTaskListEvent(UpdateTaskListEvent event) {
        loadData(type);
    }

    @Override
    public void loadData(int type) {
        this.type = type;
        // The subscription is kept in the base class's CompositeDisposable.
        getCompositeDisposable().add(getDataManager().getApiXHDService().getTaskList("", type)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(parser -> {
                    // On success the data is sent with a null message; otherwise the server
                    // message is sent with null data.
                    if (parser.isNotError()) {
                        getMvpView().showData(parser.getData(), null);
                    } else {
                        getMvpView().showData(null, parser.getMessage());
                    }
                }, throwable -> getMvpView().showData(null, null)));
    }
}

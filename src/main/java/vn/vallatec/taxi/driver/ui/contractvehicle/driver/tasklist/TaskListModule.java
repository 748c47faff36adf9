/*
 * Binds objects for the task list and buy-tasks screens. The two presenter methods expose concrete
 * presenters under their contract interfaces. The two adapter methods construct a new adapter each
 * time they are called, and the task list adapter is built with the injected Context.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksAdapter;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksPresenter;

@Module
public class TaskListModule {

    @Provides
    TaskListContract.Presenter<TaskListContract.View> providerTaskListPresenter(
            TaskListPresenter<TaskListContract.View> presenter) {
        return presenter;
    }

    @Provides
    TaskListAdapter providerTaskListAdapter(Context context) {
        // No scope annotation is present, so every request gets its own adapter instance.
        return new TaskListAdapter(context);
    }

    @Provides
    BuyTasksAdapter providerBuyTasksAdapter(){
        return new BuyTasksAdapter();
    }

    @Provides
    BuyTasksContract.Presenter<BuyTasksContract.View> providerBuyTasksPresenter(
            BuyTasksPresenter<BuyTasksContract.View> presenter){
        return presenter;
    }
}

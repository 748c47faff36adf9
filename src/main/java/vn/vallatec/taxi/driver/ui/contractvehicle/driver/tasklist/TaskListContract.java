/*
 * Pairs the task list view, which gets either the tasks or an error text in one call, with a
 * presenter that loads a given page.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.xhd.TaskModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class TaskListContract {

    public interface View extends MVPView {
        void showData(ArrayList<TaskModel> data, String error);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadData(int page);
    }
}

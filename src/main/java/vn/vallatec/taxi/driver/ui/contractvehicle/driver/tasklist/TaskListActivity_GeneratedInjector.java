/*
 * Declares the single hook through which Hilt injects a TaskListActivity's fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

public interface TaskListActivity_GeneratedInjector {
  void injectTaskListActivity(TaskListActivity taskListActivity);
}

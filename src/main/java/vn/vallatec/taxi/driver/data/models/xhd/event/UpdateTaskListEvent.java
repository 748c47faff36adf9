package vn.vallatec.taxi.driver.data.models.xhd.event;

/**
 * Posted when a task changed so open task lists and ticket details reload; carries no data.
 */
public class UpdateTaskListEvent {
}

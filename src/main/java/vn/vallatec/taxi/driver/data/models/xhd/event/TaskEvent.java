/*
 * Carries one integer type, set by the constructor and read through getType.
 */
package vn.vallatec.taxi.driver.data.models.xhd.event;

public class TaskEvent {

    int type;

    public TaskEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

/*
 * Carries a single alert string, set at construction and read back through getAlert.
 */
package vn.vallatec.taxi.driver.data.models.events;

public class MakeCallOTTEvent {
    String alert;

    public MakeCallOTTEvent(String alert) {
        this.alert = alert;
    }

    public String getAlert() {
        return alert;
    }
}

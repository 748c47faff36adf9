/*
 * Holds one mutable connection flag; the no-argument constructor starts it false, and setConnect
 * can change it later.
 */
package vn.vallatec.taxi.driver.data.models.events;

public class NotifyDisconnectTaxi {
    private boolean isConnect;

    public NotifyDisconnectTaxi(boolean isConnect) {
        this.isConnect = isConnect;
    }

    public NotifyDisconnectTaxi() {
        isConnect = false;
    }

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }
}

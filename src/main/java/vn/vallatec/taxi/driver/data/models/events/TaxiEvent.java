package vn.vallatec.taxi.driver.data.models.events;

/**
 * Socket/service event for the home screen. status_event tells the kind (4 cancel message,
 * 11/12/21/22/23 socket replies, 20 ready state...); the other fields are filled per kind.
 */
public class TaxiEvent {
    /**
     * A status_event of 0 matches no listed kind; it is what a fresh event holds.
     */
    public int status_event;
    public String status;
    public long messageid;
    public String message;

    /**
     * Set through setters; they stay 0, false or null until the sender sets them.
     */
    private int error;
    private int type;
    private boolean ready;
    private String data;

    public int getError() { return error; }
    public void setError(int error) { this.error = error; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public boolean isReady() { return ready; }
    public void setReady(boolean ready) { this.ready = ready; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}

package vn.vallatec.taxi.driver.data.models.events;

/**
 * A log line to send to the server: cmd names the kind (e.g. "location_error"), notes the text.
 */
public class SentLogEvent {
    private final String cmd;
    private final String notes;

    /**
     * Neither value is checked; a null cmd or notes passes through unchanged.
     */
    public SentLogEvent(String cmd, String notes) {
        this.cmd = cmd;
        this.notes = notes;
    }

    public String getCmd() { return cmd; }
    public String getNotes() { return notes; }
}

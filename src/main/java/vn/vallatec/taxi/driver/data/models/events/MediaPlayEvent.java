package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted by ExoPlayerManager on every player state change; carries no data.
 */
public class MediaPlayEvent {
}

/*
 * Creates a WebRTC local audio source and track from a PeerConnectionFactory, with processing
 * switches taken from LocalAudioTrackOptions or from its defaults. Both constructors go through
 * init, which leaves the track enabled at full volume; callers then mute or unmute it through
 * enable() and reach the underlying track through getAudioTrack().
 */
package com.privirix.audiocalltot.track;

import java.util.UUID;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;

public class LocalAudioTrack {
    private AudioSource audioSource;
    private AudioTrack audioTrack;

    public LocalAudioTrack(PeerConnectionFactory peerConnectionFactory, LocalAudioTrackOptions localAudioTrackOptions) {
        this.init(peerConnectionFactory, localAudioTrackOptions);
    }

    public LocalAudioTrack(PeerConnectionFactory peerConnectionFactory) {
        LocalAudioTrackOptions options = new LocalAudioTrackOptions();
        this.init(peerConnectionFactory, options);
    }

    private void init(PeerConnectionFactory peerConnectionFactory, LocalAudioTrackOptions localAudioTrackOptions) {
        MediaConstraints audioConstraints = new MediaConstraints();
        // Each option is passed as the string "true" or "false" under a mandatory constraint key,
        // so the factory receives all five switches on every instance.
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googEchoCancellation", String.valueOf(localAudioTrackOptions.isEchoCancellation())));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googAutoGainControl", String.valueOf(localAudioTrackOptions.isAutoGainControl())));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googHighpassFilter", String.valueOf(localAudioTrackOptions.isHighPassFilter())));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", String.valueOf(localAudioTrackOptions.isNoiseSuppression())));
        audioConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googTypingNoiseDetection", String.valueOf(localAudioTrackOptions.isTypingNoiseDetection())));

        this.audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        // A random UUID gives every instance a distinct track id.
        this.audioTrack = peerConnectionFactory.createAudioTrack(UUID.randomUUID().toString(), audioSource);

        this.audioTrack.setEnabled(true);
        this.setVolume();
    }

    /**
     * Disposes only the audio source and clears its field, so a second call does nothing; the
     * track field is left as it is.
     */
    public void close() {
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }
    }

    /**
     * Sets the track gain to 1.0, the level init applies on creation.
     */
    public void setVolume() {
        double maxVolume = 1.0;
        this.audioTrack.setVolume(maxVolume);
    }

    public boolean isEnable() {
        return this.audioTrack.enabled();
    }

    public void enable(boolean enable) {
        this.audioTrack.setEnabled(enable);
    }

    public AudioTrack getAudioTrack() {
        return this.audioTrack;
    }
}

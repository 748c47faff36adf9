/*
 * Carries five boolean flags exposed only through getters; with no setter and no constructor
 * taking values, an instance never changes after construction.
 */
package com.privirix.audiocalltot.track;

/**
 * Audio processing switches for the local microphone track; all on.
 */
public class LocalAudioTrackOptions {
    /**
     * Only these initializers assign the fields, so every getter returns true on every instance.
     */
    private boolean echoCancellation = true;
    private boolean autoGainControl = true;
    private boolean highPassFilter = true;
    private boolean noiseSuppression = true;
    private boolean typingNoiseDetection = true;

    public boolean isEchoCancellation() {
        return echoCancellation;
    }

    public boolean isAutoGainControl() {
        return autoGainControl;
    }

    public boolean isHighPassFilter() {
        return highPassFilter;
    }

    public boolean isNoiseSuppression() {
        return noiseSuppression;
    }

    public boolean isTypingNoiseDetection() {
        return typingNoiseDetection;
    }
}

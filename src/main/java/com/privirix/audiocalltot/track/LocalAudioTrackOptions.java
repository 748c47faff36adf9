package com.privirix.audiocalltot.track;

/**
 * Audio processing switches for the local microphone track; all on by default.
 */
public class LocalAudioTrackOptions {
    private boolean echoCancellation = true;
    private boolean autoGainControl = true;
    private boolean highPassFilter = true;
    private boolean noiseSuppression = true;
    private boolean typingNoiseDetection = true;

    public boolean isEchoCancellation() {
        return echoCancellation;
    }

    public void setEchoCancellation(boolean echoCancellation) {
        this.echoCancellation = echoCancellation;
    }

    public boolean isAutoGainControl() {
        return autoGainControl;
    }

    public void setAutoGainControl(boolean autoGainControl) {
        this.autoGainControl = autoGainControl;
    }

    public boolean isHighPassFilter() {
        return highPassFilter;
    }

    public void setHighPassFilter(boolean highPassFilter) {
        this.highPassFilter = highPassFilter;
    }

    public boolean isNoiseSuppression() {
        return noiseSuppression;
    }

    public void setNoiseSuppression(boolean noiseSuppression) {
        this.noiseSuppression = noiseSuppression;
    }

    public boolean isTypingNoiseDetection() {
        return typingNoiseDetection;
    }

    public void setTypingNoiseDetection(boolean typingNoiseDetection) {
        this.typingNoiseDetection = typingNoiseDetection;
    }
}

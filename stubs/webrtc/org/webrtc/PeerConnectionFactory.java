// Stand-in for the WebRTC engine's PeerConnectionFactory (org.webrtc; its native library cannot load on the JVM): SDP/ICE as text, no media.
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.JavaAudioDeviceModule;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for org.webrtc.PeerConnectionFactory (the native engine cannot load on the JVM): makes
 * connections, sources and tracks; each factory has one signalling thread for all their callbacks.
 */
public class PeerConnectionFactory {
    private static volatile InitializationOptions initOptions;

    public static class InitializationOptions {
        final Context context;
        final boolean enableInternalTracer;
        final Loggable loggable;
        final Logging.Severity loggableSeverity;

        private InitializationOptions(Builder b) {
            context = b.context;
            enableInternalTracer = b.enableInternalTracer;
            loggable = b.loggable;
            loggableSeverity = b.loggableSeverity;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;
            private boolean enableInternalTracer;
            private Loggable loggable;
            private Logging.Severity loggableSeverity;

            Builder(Context context) {
                this.context = context;
            }

            public Builder setEnableInternalTracer(boolean enable) {
                enableInternalTracer = enable;
                return this;
            }

            public Builder setInjectableLogger(Loggable loggable, Logging.Severity severity) {
                this.loggable = loggable;
                this.loggableSeverity = severity;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(this);
            }
        }
    }

    /**
     * Only stores the options; the library's initialize also loads the native engine and applies
     * the tracer and injected-logger settings, whereas this stub ignores the context and tracer
     * flag and uses the logger only through log.
     */
    public static void initialize(InitializationOptions options) {
        initOptions = options;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private JavaAudioDeviceModule audioDeviceModule;

        public Builder setAudioDeviceModule(JavaAudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (initOptions == null)
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            return new PeerConnectionFactory(audioDeviceModule);
        }
    }

    final JavaAudioDeviceModule audioDeviceModule;
    private volatile Thread signalingThreadRef;
    final ExecutorService signalingThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "signaling_thread");
        t.setDaemon(true);
        return signalingThreadRef = t;
    });
    private boolean disposed;

    private PeerConnectionFactory(JavaAudioDeviceModule audioDeviceModule) {
        this.audioDeviceModule = audioDeviceModule;
    }

    /** Null once the factory is disposed, as the engine answers for a connection it cannot make. */
    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        if (disposed) return null;
        return new PeerConnection(this, rtcConfig, observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        checkAlive();
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        checkAlive();
        return new AudioTrack(id, source);
    }

    public void dispose() {
        disposed = true;
        signalingThread.shutdown();
    }

    private void checkAlive() {
        if (disposed) throw new IllegalStateException("PeerConnectionFactory has been disposed.");
    }

    /** Runs a callback on the signalling thread; dropped after dispose. */
    void post(Runnable r) {
        if (!signalingThread.isShutdown()) signalingThread.execute(r);
    }

    /** Runs a call on the signalling thread and waits for it, so it sees every operation posted before it. */
    <T> T call(Callable<T> c) {
        try {
            if (Thread.currentThread() == signalingThreadRef || signalingThread.isShutdown()) return c.call();
            return signalingThread.submit(c).get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void log(Logging.Severity severity, String tag, String message) {
        InitializationOptions o = initOptions;
        if (o != null && o.loggable != null && severity.ordinal() >= o.loggableSeverity.ordinal())
            o.loggable.onLogMessage(message, severity, tag);
    }
}

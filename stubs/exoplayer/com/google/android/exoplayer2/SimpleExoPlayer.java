// Stand-in for ExoPlayer 2.9's SimpleExoPlayer (2.9 API not served): plays the source's Uri with MediaPlayer, reports on the main thread.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final List<EventListener> mListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mPlayer;
    private boolean mPlayWhenReady, mPrepared;
    private int mRepeatMode = REPEAT_MODE_OFF, mState = STATE_IDLE;
    private long mPendingSeek;

    SimpleExoPlayer(Context context) { mContext = context.getApplicationContext(); }
    public void addListener(EventListener listener) { mListeners.add(listener); }
    public boolean getPlayWhenReady() { return mPlayWhenReady; }
    public int getRepeatMode() { return mRepeatMode; }
    public long getCurrentPosition() { return mPrepared ? mPlayer.getCurrentPosition() : mPendingSeek; }

    /**
     * Only the source's Uri is used, opened by MediaPlayer, so formats and streams play as
     * MediaPlayer supports them rather than as ExoPlayer would.
     */
    public void prepare(MediaSource mediaSource) {
        releasePlayer();
        mPendingSeek = 0;
        MediaPlayer p = mPlayer = new MediaPlayer();
        p.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        p.setLooping(mRepeatMode != REPEAT_MODE_OFF);
        p.setOnPreparedListener(mp -> {
            mPrepared = true;
            if (mPendingSeek > 0) mp.seekTo((int) mPendingSeek);
            if (mPlayWhenReady) mp.start();
            notifyState(STATE_READY);
        });
        p.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START || what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
                notifyState(what == MediaPlayer.MEDIA_INFO_BUFFERING_START ? STATE_BUFFERING : STATE_READY);
            return false;
        });
        p.setOnCompletionListener(mp -> { if (!mp.isLooping()) notifyState(STATE_ENDED); });
        p.setOnErrorListener((mp, what, extra) -> fail(new ExoPlaybackException("MediaPlayer error " + what + ", " + extra)));
        try {
            p.setDataSource(mContext, mediaSource.getUri());
            p.prepareAsync();
            notifyState(STATE_BUFFERING);
        } catch (Exception e) {
            fail(new ExoPlaybackException(e));
        }
    }

    private boolean fail(ExoPlaybackException error) {
        releasePlayer();
        notifyState(STATE_IDLE);
        mMain.post(() -> { for (EventListener l : mListeners) l.onPlayerError(error); });
        return true;
    }

    /**
     * A state callback is posted on every call, even when neither the state nor playWhenReady
     * changed, whereas ExoPlayer reports onPlayerStateChanged only when one of them changes.
     */
    private void notifyState(int state) {
        boolean playWhenReady = mPlayWhenReady;
        mState = state;
        mMain.post(() -> { for (EventListener l : mListeners) l.onPlayerStateChanged(playWhenReady, state); });
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) return;
        mPlayWhenReady = playWhenReady;
        if (mPrepared && playWhenReady) mPlayer.start();
        else if (mPrepared) mPlayer.pause();
        notifyState(mState);
    }

    public void seekTo(long positionMs) {
        if (mPrepared) mPlayer.seekTo((int) positionMs);
        else mPendingSeek = positionMs;
    }

    public void setRepeatMode(int repeatMode) {
        mRepeatMode = repeatMode;
        if (mPlayer != null) mPlayer.setLooping(repeatMode != REPEAT_MODE_OFF);
    }

    public long getDuration() {
        int d = mPrepared ? mPlayer.getDuration() : -1;
        return d < 0 ? TIME_UNSET : d;
    }

    public void release() {
        releasePlayer();
        mMain.removeCallbacksAndMessages(null);
        mListeners.clear();
    }

    private void releasePlayer() {
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
        mPrepared = false;
    }
}

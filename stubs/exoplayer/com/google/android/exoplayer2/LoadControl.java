// Stand-in for ExoPlayer 2.9's LoadControl (served versions lack the 2.9 API): buffering is left to MediaPlayer.
package com.google.android.exoplayer2;

public interface LoadControl {
}

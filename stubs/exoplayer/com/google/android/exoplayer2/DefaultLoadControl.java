// Stand-in for ExoPlayer 2.9's DefaultLoadControl (served versions lack the 2.9 API): buffering is left to MediaPlayer.
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {
}

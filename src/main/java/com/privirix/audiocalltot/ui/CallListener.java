package com.privirix.audiocalltot.ui;

import com.privirix.audiocalltot.stats.NetworkStatus;

/**
 * Media-side call events reported by PeerConnectionManager.
 */
public interface CallListener {

    void onErrorCall();

    void onCallDisconnect();

    void onCallConnected();

    void onCallStats(NetworkStatus networkStatus);
}

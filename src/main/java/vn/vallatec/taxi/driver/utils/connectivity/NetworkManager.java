package vn.vallatec.taxi.driver.utils.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Watches the network and tells its listeners, on the main thread, when being online changes. */
public class NetworkManager {

    private final ConnectivityManager connectivityManager;
    private final List<ConnectivityListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectivityManager.NetworkCallback networkCallback;
    private Boolean lastOnline;

    public NetworkManager(Context context) {
        connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public void addConnectivityListener(ConnectivityListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeConnectivityListener(ConnectivityListener listener) {
        listeners.remove(listener);
    }

    public boolean isOnline() {
        if (connectivityManager == null) return false;
        Network network = connectivityManager.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : connectivityManager.getNetworkCapabilities(network);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public void requestConnectivityUpdates() {
        if (connectivityManager == null || networkCallback != null) return;
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyChange();
            }

            @Override
            public void onLost(Network network) {
                notifyChange();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                notifyChange();
            }
        };
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    public void removeConnectivityUpdates() {
        if (connectivityManager != null && networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
        networkCallback = null;
        lastOnline = null;
    }

    private void notifyChange() {
        mainHandler.post(() -> {
            boolean online = isOnline();
            if (lastOnline != null && lastOnline == online) return;
            lastOnline = online;
            for (ConnectivityListener listener : listeners) listener.onConnectivityChanged(online);
        });
    }
}

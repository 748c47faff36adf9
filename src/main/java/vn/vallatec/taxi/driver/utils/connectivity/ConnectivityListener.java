package vn.vallatec.taxi.driver.utils.connectivity;

public interface ConnectivityListener {

    void onConnectivityChanged(boolean isConnected);
}

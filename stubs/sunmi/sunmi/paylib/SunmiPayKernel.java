// Stand-in for Sunmi pay SDK's SunmiPayKernel (not served): connects at once; its card readers read nothing by themselves.
package sunmi.paylib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sunmi.pay.hardware.aidl.readcard.ReadCardOpt;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

public class SunmiPayKernel {
    private static final SunmiPayKernel INSTANCE = new SunmiPayKernel();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    public ReadCardOpt mReadCardOpt;
    public ReadCardOptV2 mReadCardOptV2;
    public static SunmiPayKernel getInstance() { return INSTANCE; }

    public void initPaySDK(Context context, ConnectCallback callback) {
        mMain.post(() -> {
            mReadCardOpt = new ReadCardOpt();
            mReadCardOptV2 = new ReadCardOptV2();
            callback.onConnectPaySDK();
        });
    }

    public void destroyPaySDK() {
        mMain.removeCallbacksAndMessages(null);
        mReadCardOpt = null;
        mReadCardOptV2 = null;
    }

    public interface ConnectCallback {
        void onConnectPaySDK();

        void onDisconnectPaySDK();
    }
}

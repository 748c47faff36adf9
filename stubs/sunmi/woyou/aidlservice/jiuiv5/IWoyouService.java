// Stand-in for Sunmi printer service's IWoyouService AIDL (not served): the print calls the app makes.
package woyou.aidlservice.jiuiv5;

import android.graphics.Bitmap;
import android.os.*;

public interface IWoyouService extends IInterface {
    void sendRAWData(byte[] data, ICallback callback) throws RemoteException;
    void setAlignment(int alignment, ICallback callback) throws RemoteException;
    void printBitmap(Bitmap bitmap, ICallback callback) throws RemoteException;
    void lineWrap(int n, ICallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IWoyouService {
        private static final String DESCRIPTOR = "woyou.aidlservice.jiuiv5.IWoyouService";

        public Stub() { attachInterface(this, DESCRIPTOR); }

        public static IWoyouService asInterface(IBinder obj) {
            IInterface local = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IWoyouService ? (IWoyouService) local : null;
        }

        @Override
        public IBinder asBinder() { return this; }
    }
}

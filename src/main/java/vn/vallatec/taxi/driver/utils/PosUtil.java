/*
 * Drives a built-in printer through a bound AIDL service. connectPrinterService binds only when
 * the is_smart_pos resource is true. Binding completes asynchronously and woyouService stays null
 * until onServiceConnected runs, so a print call made right after connecting may only show the
 * disconnected toast. Each print method checks that field first and then forwards to the service;
 * the static helpers build raw byte commands for sendRawData.
 */
package vn.vallatec.taxi.driver.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.Toast;

import vn.vallatec.taxi.driver.R;

import woyou.aidlservice.jiuiv5.IWoyouService;

public class PosUtil {
    /**
     * Package and action that identify the printer service to start and bind.
     */
    private static final String SERVICE＿ACTION = "woyou.aidlservice.jiuiv5.IWoyouService";
    private static final String SERVICE＿PACKAGE = "woyou.aidlservice.jiuiv5";
    /**
     * Escape byte that starts each raw command built below.
     */
    public static final byte ESC = 0x1b;
    private IWoyouService woyouService;
    /**
     * Keeps woyouService in step with the binding: set on connect, cleared when the service's
     * process goes away.
     */
    private final ServiceConnection connService = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            woyouService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            woyouService = IWoyouService.Stub.asInterface(service);
        }
    };
    private final Context context;

    public PosUtil(Context context) {
        this.context = context;
    }

    public void disconnectPrinterService() {
        if (woyouService != null) {
            // Unbinding happens only while a service interface is held; the field is cleared here
            // because onServiceDisconnected is not called for an explicit unbind.
            context.unbindService(connService);
            woyouService = null;
        }
    }

    public void connectPrinterService() {
        if (context.getResources().getBoolean(R.bool.is_smart_pos)) {
            // A connected earlier binding is dropped first so repeated calls do not stack
            // connections.
            disconnectPrinterService();
            Intent intent = new Intent();
            intent.setPackage(SERVICE＿PACKAGE);
            intent.setAction(SERVICE＿ACTION);
            // The service is started as well as bound; BIND_AUTO_CREATE creates it if needed.
            context.startService(intent);
            context.bindService(intent, connService, Context.BIND_AUTO_CREATE);
        }
    }


    public void initPrinter() {
        if (woyouService == null) {
            Toast.makeText(context, "The service has been disconnected!", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Sends the init_printer sequence raw; a remote failure is printed and ignored, as in
            // the other print methods.
            woyouService.sendRAWData(init_printer(), null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void printBitmap(Bitmap bitmap) {
        if (woyouService == null) {
            Toast.makeText(context, "The service has been disconnected!", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Alignment is set before the image and one line is fed after it.
            woyouService.setAlignment(1, null);
            woyouService.printBitmap(bitmap, null);
            woyouService.lineWrap(1, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void print3Line() {
        if (woyouService == null) {
            Toast.makeText(context, "The service has been disconnected!", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            woyouService.lineWrap(3, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void sendRawData(byte[] data) {
        if (woyouService == null) {
            Toast.makeText(context, "The service has been disconnected!", Toast.LENGTH_LONG).show();
            return;
        }

        try {
            woyouService.sendRAWData(data, null);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns a fresh three-byte command starting with ESC, for sendRawData.
     */
    public static byte[] alignCenter() {
        byte[] bytes = new byte[3];
        bytes[0] = ESC;
        bytes[1] = 97;
        bytes[2] = 1;
        return bytes;
    }

    /**
     * Returns a fresh two-byte command starting with ESC; initPrinter sends it.
     */
    public static byte[] init_printer() {
        byte[] bytes = new byte[2];
        bytes[0] = ESC;
        bytes[1] = 64;
        return bytes;
    }

    /**
     * True only from onServiceConnected until a disconnect or an unbind.
     */
    public boolean isConnect() {
        return woyouService != null;
    }
}

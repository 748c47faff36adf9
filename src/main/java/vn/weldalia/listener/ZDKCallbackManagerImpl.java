/*
 * Maps Android request codes to callbacks so that an activity result reaches the flow that started
 * it. Each instance keeps its own map, which is checked first. A shared static map is the
 * fallback; it is written under the class lock and keeps the first callback for each code. Request
 * codes are built by adding an enum offset to one common base.
 */
package vn.weldalia.listener;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import vn.weldalia.utils.Validate;

final public class ZDKCallbackManagerImpl implements ZDKCallbackManager {

    private static Map<Integer, Callback> staticCallbacks = new HashMap<>();
    private Map<Integer, Callback> callbacks = new HashMap<>();

    public enum RequestCodeOffset {
        PayOrder(1),
        LinkZaloPay(2),
        ;

        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return ZDKCallbackManagerImpl.callbackRequestCodeOffset + offset;
        }
    }

    public interface Callback {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }


    /**
     * Base for every enum request code, so PayOrder yields base + 1 and LinkZaloPay yields base +
     * 2.
     */
    private static int callbackRequestCodeOffset = 0xface;

    synchronized public static void registerStaticCallback(
            int requestCode,
            Callback callback) {
        Validate.notNull(callback, "callback");

        if(staticCallbacks.containsKey(requestCode)) {
            // We already have a callback, don't do anything since the handler needs to be unique for a request code
            return;
        }

        staticCallbacks.put(requestCode, callback);
    }

    synchronized private static Callback getStaticCallback(
            Integer requestCode) {
        return staticCallbacks.get(requestCode);
    }


    private static boolean runStaticCallback(
            int requestCode,
            int resultCode,
            Intent data) {
        Callback callback = getStaticCallback(requestCode);
        if (callback != null) {
            return callback.onActivityResult(
                    requestCode,
                    resultCode,
                    data);
        }
        return false;
    }

    public void registerCallback(
            int requestCode,
            Callback callback) {
        Validate.notNull(callback, "callback");
        // Unlike the static map, a later registration for the same code replaces the earlier one.
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        if (callback != null) {
            return callback.onActivityResult(requestCode, resultCode, data);
        }
        // The static map is consulted only when no instance callback matches; the result is false
        // if neither map has one.
        return runStaticCallback(requestCode, resultCode, data);
    }

    /**
     * The handled flag from onActivityResult is discarded.
     */
    public void handleCallback(int requestCode, int resultCode, Intent data){
        onActivityResult(requestCode,resultCode, data);
    }
}

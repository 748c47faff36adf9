package vn.weldalia.listener;

import android.content.Intent;

/** Routes onActivityResult of the host activity to the feature that started the request. */
public interface ZDKCallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static ZDKCallbackManager create() {
            // Every call builds a new manager; none are shared.
            return new ZDKCallbackManagerImpl();
        }
    }
}

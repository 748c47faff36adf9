/*
 * Base class for the feature helpers: it keeps the callback manager passed to init and links a
 * request code to this object's result handler. Subclasses call init first, so the field holds the
 * manager, and then call registerCallback with that field before launching an activity. Results
 * sent back for that code come to onZPActivityResult, which subclasses override. Any manager that
 * is not a ZDKCallbackManagerImpl, null included, makes registration throw IllegalStateException.
 */
package vn.weldalia.core;

import android.content.Intent;

import vn.weldalia.interfaces.IBusinessHelper;
import vn.weldalia.listener.ZDKCallbackManager;
import vn.weldalia.listener.ZDKCallbackManagerImpl;

public abstract class AbstractBusiness implements IBusinessHelper {

    protected ZDKCallbackManager mZDKCallbackManager;

    /**
     * Registers this business to the given callback manager.
     *
     * @param activityRequestCode The request code used by the business for
     *                            registering to the {@code ZDKCallbackManager} for receiving
     *                            the result.
     */
    @Override
    public void registerCallback(ZDKCallbackManager ZDKCallbackManager, int activityRequestCode) {
        // A null manager fails this test too, so it reaches the exception below rather than a
        // NullPointerException.
        if (ZDKCallbackManager instanceof ZDKCallbackManagerImpl) {

            ZDKCallbackManagerImpl zalopayCallbackManager = (ZDKCallbackManagerImpl) ZDKCallbackManager;
            zalopayCallbackManager.registerCallback(activityRequestCode, new ZDKCallbackManagerImpl.Callback() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    // AbstractBusiness.this names the enclosing helper, so the subclass override
                    // runs.
                    return AbstractBusiness.this.onZPActivityResult(requestCode, resultCode, data);
                }
            });
            return;
        }

        throw new IllegalStateException("Unexpected ZDKCallbackManager, please use the provided Factory.");
    }

    @Override
    public void init(ZDKCallbackManager mZDKCallbackManager) {
        this.mZDKCallbackManager = mZDKCallbackManager;
    }

    @Override
    public boolean onZPActivityResult(int requestCode, int resultCode, Intent data) {
        // The default reports every result as handled.
        return true;
    }
}

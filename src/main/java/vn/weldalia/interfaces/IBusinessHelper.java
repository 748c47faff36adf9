/*
 * Contract for a ZaloPay feature handler: it is set up with a ZDKCallbackManager, runs with a
 * model on an activity and reports through the listener. onZPActivityResult tells whether it
 * consumed an activity result.
 */
package vn.weldalia.interfaces;

import android.app.Activity;
import android.content.Intent;

import vn.weldalia.core.BaseEntity;
import vn.weldalia.listener.ZDKCallbackManager;
import vn.weldalia.listener.ZPAbstractListener;

public interface IBusinessHelper {

    void registerCallback(ZDKCallbackManager callbackManager, int activityRequestCode);

    void init(ZDKCallbackManager callbackManager);

    boolean onZPActivityResult(int requestCode, int resultCode, Intent data);

    void execute(Activity activity, BaseEntity<?> model, ZPAbstractListener listener);
}

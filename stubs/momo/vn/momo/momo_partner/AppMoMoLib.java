// Stand-in for MoMo partner SDK (not served): the MoMo app is never installed here, so a request starts nothing.
package vn.momo.momo_partner;

import android.app.Activity;

import java.util.Map;

public class AppMoMoLib {
    private static final AppMoMoLib INSTANCE = new AppMoMoLib();
    public int REQUEST_CODE_MOMO = 1000;
    private ENVIRONMENT mEnvironment;
    private ACTION mAction;
    private ACTION_TYPE mActionType;
    public static AppMoMoLib getInstance() { return INSTANCE; }
    public void setEnvironment(ENVIRONMENT environment) { mEnvironment = environment; }
    public void setAction(ACTION action) { mAction = action; }
    public void setActionType(ACTION_TYPE actionType) { mActionType = actionType; }
    public void requestMoMoCallBack(Activity activity, Map<String, Object> data) { }
    public enum ENVIRONMENT { PRODUCTION }
    public enum ACTION { PAYMENT }
    public enum ACTION_TYPE { GET_TOKEN }
}

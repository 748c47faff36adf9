// Stand-in for the Sunmi printer service's ICallback AIDL (not served): the app passes only null.
package woyou.aidlservice.jiuiv5;

import android.os.IInterface;

public interface ICallback extends IInterface { }

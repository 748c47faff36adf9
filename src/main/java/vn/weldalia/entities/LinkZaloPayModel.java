/*
 * Input for the ZaloPay account link call: the app id and a request id.
 */
package vn.weldalia.entities;

import vn.weldalia.core.BaseEntity;

public class LinkZaloPayModel extends BaseEntity<LinkZaloPayModel> {
    public int mAppId;
    public String requestId;
}

/*
 * Input for a ZaloPay payment: the app id and the transaction token.
 */
package vn.weldalia.entities;

import vn.weldalia.core.BaseEntity;

public class ZPPaymentModel extends BaseEntity<ZPPaymentModel> {
    public int mAppId;
    public String zpTransToken;
}

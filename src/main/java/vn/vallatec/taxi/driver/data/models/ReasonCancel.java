package vn.vallatec.taxi.driver.data.models;

/**
 * One entry of "reason_cancel_list" (driver/login_by_phone_no_pass). The app only stores the list
 * (PreferStore.setSettings / getReasonCancel) and reads no field of it.
 */
public class ReasonCancel {
}

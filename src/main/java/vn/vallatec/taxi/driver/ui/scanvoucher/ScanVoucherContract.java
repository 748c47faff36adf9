/*
 * Sets the MVP contract for checking a voucher. The presenter's checkVoucher takes code, PIN and
 * request id. The answer reaches the view's showDataCheckVoucher as the parsed voucher list, or
 * null on failure.
 */
package vn.vallatec.taxi.driver.ui.scanvoucher;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.Voucher;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class ScanVoucherContract {
    public interface View extends MVPView {
        /**
         * data is null when the request failed.
         */
        void showDataCheckVoucher(DataParser<ArrayList<Voucher>> data, String voucherCode);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void checkVoucher(String voucherCode, String pin, String requestId);
    }
}

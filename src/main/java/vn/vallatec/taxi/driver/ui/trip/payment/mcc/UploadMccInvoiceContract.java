/*
 * Defines the MVP pair for the invoice upload screen: the view receives the upload response or
 * null, the presenter takes an image path and request id.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class UploadMccInvoiceContract {
    public interface View extends MVPView {

        void showData(DataParser<?> _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void uploadInvoice(String imageUrl, String requestId);
    }
}

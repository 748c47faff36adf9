/*
 * Defines the calls between the inbox screen and its presenter. Presenter methods start requests
 * by page or by id, and view methods receive the results. Null data with an optional message means
 * the request failed.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.PartnerInbox;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class PartnerInboxContract {

    public interface View extends MVPView {

        void showDataDetail(PartnerInbox _data, String _msg);

        /**
         * The id is passed back so the view knows which message the read result belongs to.
         */
        void showDataRead(DataParser data, String _msg, String id);

        void showData(ArrayList<PartnerInbox> _data, String _msg);

    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {

        void loadData(int page);

        void loadDetail(String id);

        void readInbox(String id);
    }
}

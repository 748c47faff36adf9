package vn.vallatec.taxi.driver.ui.econtract.terms;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.EContract;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

/**
 * Pairs the e-contract terms view and presenter interfaces.
 */
public class TermsOfEContract {
    public interface View extends MVPView {
        /**
         * data is null on failure, with the server message when there is one.
         */
        void showData(ArrayList<EContract> data, String msg);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Returns immediately; the terms, or null on failure, arrive later through View.showData.
         */
        void loadData(String tripId);
    }
}

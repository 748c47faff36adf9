/*
 * Declares the phone step's two requests, loading provinces and checking a phone, each answered by
 * its own view callback.
 */
package vn.vallatec.taxi.driver.ui.user.signup.phone;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.registration.ProvinceModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class SignUpPhoneContract {
    /** Both callbacks receive null when the request failed. */
    public interface View extends MVPView {
        void showProvinces(DataParser<ArrayList<ProvinceModel>> parser);

        void showCheckPhoneData(DataParser<?> parser);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * Answered through showProvinces.
         */
        void loadProvinces();

        /**
         * provinceId is the id of the province picked in the spinner; the answer comes through
         * showCheckPhoneData.
         */
        void checkPhone(String phone, String provinceId);
    }
}

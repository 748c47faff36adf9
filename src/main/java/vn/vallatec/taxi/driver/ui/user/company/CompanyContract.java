/*
 * Defines the contract between the company selection screen and its presenter: the presenter loads
 * companies for a phone number and reports back through the view's showData or showError.
 */
package vn.vallatec.taxi.driver.ui.user.company;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.CompanyModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class CompanyContract {
    public interface View extends MVPView {
        void showError(String _msg);

        void showData(ArrayList<CompanyModel> array);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void loadCompany(String phone);
    }
}

/*
 * Defines the two sides of the nearby-operators screen. The presenter takes a position and a
 * radius and answers with a list of operators or with an error message.
 */
package vn.vallatec.taxi.driver.ui.operator;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.data.models.OperatorModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class OperatorAroundContract {
    public interface View extends MVPView {
        void showError(final String _msg);
        void showData(final ArrayList<OperatorModel> _data);
    }

    public interface Presenter<V extends View> extends MVPPresenter<V> {
        /**
         * The caller passes the radius as whole kilometres, from 5, 10 or 15.
         */
        void loadData(final double _lat, final double _lng, final int _radius);
    }
}

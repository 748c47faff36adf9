/*
 * Pairs the home screen's view callbacks with its presenter: refreshToken reports to
 * showDataRefreshToken, and logout or a failed refresh can lead to openInitActivity.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home;

import vn.vallatec.taxi.driver.data.models.RefreshTokenModel;
import vn.vallatec.taxi.driver.ui.base.MVPPresenter;
import vn.vallatec.taxi.driver.ui.base.MVPView;

public class HomeContract {
    public interface View extends MVPView {
        void showProgress();

        void hideProgress();

        void openInitActivity();

        void showDataRefreshToken(RefreshTokenModel _data);
    }


    public interface Presenter<V extends View> extends MVPPresenter<V> {
        void logout();

        void refreshToken();
    }
}

/*
 * A Dagger module that binds the contract's presenter type to HistoryByDayPresenter by returning
 * the injected presenter unchanged.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import dagger.Module;
import dagger.Provides;

@Module
public class HistoryByDayModule {

    @Provides
    HistoryByDayContract.Presenter<HistoryByDayContract.View> providerHistoryByDayPresenter(
            HistoryByDayPresenter<HistoryByDayContract.View> presenter) {
        return presenter;
    }
}

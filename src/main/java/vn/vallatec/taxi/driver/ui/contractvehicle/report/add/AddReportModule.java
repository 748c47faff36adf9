/*
 * Binds the report presenter interface to AddReportPresenter, so injecting the interface yields
 * that class.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.add;

import dagger.Module;
import dagger.Provides;

@Module
public class AddReportModule {
    @Provides
    AddReportContract.Presenter<AddReportContract.View> providerAddReportPresenter(AddReportPresenter<AddReportContract.View> mPresenter) {
        return mPresenter;
    }
}

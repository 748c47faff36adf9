/*
 * Dagger module for the operator screen. It hands out the presenter it receives as its interface
 * type, and returns a new adapter from each call to the adapter method.
 */
package vn.vallatec.taxi.driver.ui.operator;

import dagger.Module;
import dagger.Provides;

@Module
public class OperatorModule {
    @Provides
    OperatorAroundContract.Presenter<OperatorAroundContract.View> providerOperatorsAroundPresenter(
            OperatorsAroundPresenter<OperatorAroundContract.View> presenter){
        return presenter;
    }

    @Provides
    OperatorsAroundAdapter providerOperatorsAroundAdapter(){
        return new OperatorsAroundAdapter();
    }
}

/*
 * Dagger module that binds three presenter contracts, each to its concrete presenter class. Each
 * method returns its argument unchanged, so Dagger must be able to build the concrete presenter on
 * its own; none of the methods carries a scope annotation.
 */
package vn.vallatec.taxi.driver.ui.trip.payment;

import dagger.Module;
import dagger.Provides;

import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyContract;
import vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney.PaymentSuccessWithoutMoneyPresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentPresenter;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationContract;
import vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni.WaitingTokenizationPresenter;

@Module
public class PaymentModule {
    /**
     * Lets callers ask for CheckPaymentContract.Presenter while Dagger builds a
     * CheckPaymentPresenter.
     */
    @Provides
    CheckPaymentContract.Presenter<CheckPaymentContract.View> providerCheckPaymentPresenter(CheckPaymentPresenter<CheckPaymentContract.View> presenter) {
        return presenter;
    }

    /**
     * Same pass-through binding for the presenter that handles payment success without money.
     */
    @Provides
    PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> providerPaymentSuccessWithoutMoneyPresenter(PaymentSuccessWithoutMoneyPresenter<PaymentSuccessWithoutMoneyContract.View> presenter) {
        return presenter;
    }

    /**
     * Same pass-through binding for the tokenization-waiting presenter.
     */
    @Provides
    WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> providerWaitingTokenizationPresenter(WaitingTokenizationPresenter<WaitingTokenizationContract.View> presenter) {
        return presenter;
    }
}

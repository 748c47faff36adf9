/*
 * Fills the dialog's presenter field: injectMembers asks the provider for a presenter and stores
 * it through injectMPresenter. The static injectMPresenter writes the package-private field
 * directly, which works because both classes share a package.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.successwhithoutmoney;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSuccessWithoutMoneyDialog_MembersInjector implements MembersInjector<PaymentSuccessWithoutMoneyDialog> {
  private final Provider<PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View>> mPresenterProvider;

  public PaymentSuccessWithoutMoneyDialog_MembersInjector(
      Provider<PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PaymentSuccessWithoutMoneyDialog> create(
      Provider<PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View>> mPresenterProvider) {
    return new PaymentSuccessWithoutMoneyDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentSuccessWithoutMoneyDialog instance) {
    // Runs once per injected dialog; the presenter must be set before the dialog's onAttach uses
    // it.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(PaymentSuccessWithoutMoneyDialog instance,
      PaymentSuccessWithoutMoneyContract.Presenter<PaymentSuccessWithoutMoneyContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

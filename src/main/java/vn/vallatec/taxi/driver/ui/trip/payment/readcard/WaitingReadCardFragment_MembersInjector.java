/*
 * Fills the fragment's mPresenter field for Dagger. create wraps a presenter provider, and each
 * injectMembers call takes one presenter from it and writes it into the given fragment through
 * injectMPresenter.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.readcard;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WaitingReadCardFragment_MembersInjector implements MembersInjector<WaitingReadCardFragment> {
  // The provider is asked once per injectMembers call; whether it returns a shared or a new
  // presenter depends on how the presenter is bound.
  private final Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider;

  public WaitingReadCardFragment_MembersInjector(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WaitingReadCardFragment> create(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    return new WaitingReadCardFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WaitingReadCardFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.readcard.WaitingReadCardFragment.mPresenter")
  public static void injectMPresenter(WaitingReadCardFragment instance,
      CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter) {
    // Writing the field directly works only because mPresenter is not private and this class sits
    // in the same package as the fragment.
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the dialog's presenter field with a value taken from a provider.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CancelTripDialog_MembersInjector implements MembersInjector<CancelTripDialog> {
  /**
   * Queried once per injectMembers call.
   */
  private final Provider<CancelTripContract.Presenter<CancelTripContract.View>> mPresenterProvider;

  public CancelTripDialog_MembersInjector(
      Provider<CancelTripContract.Presenter<CancelTripContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CancelTripDialog> create(
      Provider<CancelTripContract.Presenter<CancelTripContract.View>> mPresenterProvider) {
    return new CancelTripDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CancelTripDialog instance) {
    // Each call fetches a value from the provider and assigns it.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CancelTripDialog instance,
      CancelTripContract.Presenter<CancelTripContract.View> mPresenter) {
    // A direct assignment works because the field is package-private and this class is in the same
    // package.
    instance.mPresenter = mPresenter;
  }
}

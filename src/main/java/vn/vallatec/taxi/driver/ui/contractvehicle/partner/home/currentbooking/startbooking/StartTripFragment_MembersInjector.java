/*
 * Dagger members injector for the fragment: injectMembers asks the provider for a presenter on
 * each call and writes it into the fragment's package-visible mPresenter field. The field must be
 * set this way before the fragment's onCreate, which attaches the presenter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.currentbooking.startbooking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartTripFragment_MembersInjector implements MembersInjector<StartTripFragment> {
  private final Provider<StartTripContract.Presenter<StartTripContract.View>> mPresenterProvider;

  public StartTripFragment_MembersInjector(
      Provider<StartTripContract.Presenter<StartTripContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<StartTripFragment> create(
      Provider<StartTripContract.Presenter<StartTripContract.View>> mPresenterProvider) {
    return new StartTripFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(StartTripFragment instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(StartTripFragment instance,
      StartTripContract.Presenter<StartTripContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the two @Inject presenter fields of WaitingTokenizationDialog from providers. The
 * constructor, or create, keeps the two providers. Each injectMembers call pulls one instance from
 * each provider and assigns it through the static setters, which write the package-visible fields
 * directly. Injection has to happen before the dialog's onCreate, because that method attaches
 * both presenters and would otherwise work on null fields.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.waitingtokeni;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WaitingTokenizationDialog_MembersInjector implements MembersInjector<WaitingTokenizationDialog> {
  private final Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider;

  private final Provider<WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View>> mTokenPresenterProvider;

  public WaitingTokenizationDialog_MembersInjector(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider,
      Provider<WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View>> mTokenPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mTokenPresenterProvider = mTokenPresenterProvider;
  }

  public static MembersInjector<WaitingTokenizationDialog> create(
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider,
      Provider<WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View>> mTokenPresenterProvider) {
    return new WaitingTokenizationDialog_MembersInjector(mPresenterProvider, mTokenPresenterProvider);
  }

  @Override
  public void injectMembers(WaitingTokenizationDialog instance) {
    // The providers are asked on every call, so whether two dialogs share a presenter depends on
    // how each provider is scoped.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMTokenPresenter(instance, mTokenPresenterProvider.get());
  }

  // The setter is static so a field can be set without an injector object. It relies on mPresenter
  // being non-private and in the same package.
  public static void injectMPresenter(WaitingTokenizationDialog instance,
      CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMTokenPresenter(WaitingTokenizationDialog instance,
      WaitingTokenizationContract.Presenter<WaitingTokenizationContract.View> mTokenPresenter) {
    instance.mTokenPresenter = mTokenPresenter;
  }
}

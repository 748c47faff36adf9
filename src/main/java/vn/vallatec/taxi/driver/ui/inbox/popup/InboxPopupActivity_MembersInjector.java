/*
 * Sets the package-private presenter field of InboxPopupActivity. injectMembers takes a presenter
 * from the provider and assigns it through the static injectMPresenter, which needs same-package
 * access to the field.
 */
package vn.vallatec.taxi.driver.ui.inbox.popup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxPopupActivity_MembersInjector implements MembersInjector<InboxPopupActivity> {
  private final Provider<InboxPopupContract.Presenter<InboxPopupContract.View>> mPresenterProvider;

  public InboxPopupActivity_MembersInjector(
      Provider<InboxPopupContract.Presenter<InboxPopupContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InboxPopupActivity> create(
      Provider<InboxPopupContract.Presenter<InboxPopupContract.View>> mPresenterProvider) {
    return new InboxPopupActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InboxPopupActivity instance) {
    // Each call asks the provider again; whether the presenter is shared depends on how the
    // provider is bound.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(InboxPopupActivity instance,
      InboxPopupContract.Presenter<InboxPopupContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the injected fields of InboxDetailActivity from two providers. injectMembers sets the data
 * manager through BaseActivity's injector first and then assigns the presenter field directly.
 * Because that field is package-private, this injector must stay in the activity's package.
 */
package vn.vallatec.taxi.driver.ui.inbox.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class InboxDetailActivity_MembersInjector implements MembersInjector<InboxDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<InboxDetailContract.Presenter<InboxDetailContract.View>> mPresenterProvider;

  /**
   * Keeps the providers rather than instances, so each injectMembers call asks them again for the
   * values to inject.
   */
  public InboxDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<InboxDetailContract.Presenter<InboxDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InboxDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<InboxDetailContract.Presenter<InboxDetailContract.View>> mPresenterProvider) {
    return new InboxDetailActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(InboxDetailActivity instance) {
    // The base class field is set first and the subclass field second; whether both calls return
    // shared instances depends on how the providers are bound.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static so a caller can inject a given presenter without a provider; the field is assigned
   * directly, which relies on same-package access.
   */
  public static void injectMPresenter(InboxDetailActivity instance,
      InboxDetailContract.Presenter<InboxDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

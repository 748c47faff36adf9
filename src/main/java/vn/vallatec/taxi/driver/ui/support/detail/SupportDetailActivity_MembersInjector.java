/*
 * Fills a SupportDetailActivity's injected fields. injectMembers first sets the data manager field
 * inherited from BaseActivity through BaseActivity_MembersInjector, then sets the presenter field.
 * Each value is taken from its own provider at injection time.
 */
package vn.vallatec.taxi.driver.ui.support.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SupportDetailActivity_MembersInjector implements MembersInjector<SupportDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SupportDetailContract.Presenter<SupportDetailContract.View>> mPresenterProvider;

  public SupportDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<SupportDetailContract.Presenter<SupportDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SupportDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SupportDetailContract.Presenter<SupportDetailContract.View>> mPresenterProvider) {
    return new SupportDetailActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(SupportDetailActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(SupportDetailActivity instance,
      SupportDetailContract.Presenter<SupportDetailContract.View> mPresenter) {
    // The field is assigned directly, so it cannot be private in the activity. It must be set
    // before onCreate calls mPresenter.onAttach, or that call fails on null.
    instance.mPresenter = mPresenter;
  }
}

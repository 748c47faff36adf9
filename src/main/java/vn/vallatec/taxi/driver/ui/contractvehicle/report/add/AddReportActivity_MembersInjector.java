/*
 * Fills an AddReportActivity's injected fields. injectMembers first sets the data manager field
 * declared by the base activity, then the presenter field. Each value is taken from its provider
 * at injection time.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.report.add;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class AddReportActivity_MembersInjector implements MembersInjector<AddReportActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  /**
   * Supplies the value that injectMPresenter stores in the activity's mPresenter.
   */
  private final Provider<AddReportContract.Presenter<AddReportContract.View>> mPresenterProvider;

  public AddReportActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<AddReportContract.Presenter<AddReportContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddReportActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<AddReportContract.Presenter<AddReportContract.View>> mPresenterProvider) {
    return new AddReportActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddReportActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, which works only because mPresenter in the activity is not
   * private.
   */
  public static void injectMPresenter(AddReportActivity instance,
      AddReportContract.Presenter<AddReportContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

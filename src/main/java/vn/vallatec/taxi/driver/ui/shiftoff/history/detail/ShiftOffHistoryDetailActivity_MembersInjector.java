/*
 * Fills the injected fields of ShiftOffHistoryDetailActivity from two providers. One provides the
 * data manager field declared in BaseActivity, and the other provides the presenter field declared
 * in the activity. injectMembers sets the base-class field first and then the presenter. Each call
 * asks both providers for a value.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history.detail;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
public final class ShiftOffHistoryDetailActivity_MembersInjector implements MembersInjector<ShiftOffHistoryDetailActivity> {
  /**
   * Supplies the DataManager for the field that BaseActivity declares.
   */
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ShiftOffHistoryDetailContract.Presenter<ShiftOffHistoryDetailContract.View>> mPresenterProvider;

  public ShiftOffHistoryDetailActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<ShiftOffHistoryDetailContract.Presenter<ShiftOffHistoryDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShiftOffHistoryDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ShiftOffHistoryDetailContract.Presenter<ShiftOffHistoryDetailContract.View>> mPresenterProvider) {
    return new ShiftOffHistoryDetailActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ShiftOffHistoryDetailActivity instance) {
    // Delegates to BaseActivity_MembersInjector so that the superclass field is set by the same
    // code for every subclass.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The annotation names the exact field that is written; renaming mPresenter or making it private
   * breaks this direct assignment.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.shiftoff.history.detail.ShiftOffHistoryDetailActivity.mPresenter")
  public static void injectMPresenter(ShiftOffHistoryDetailActivity instance,
      ShiftOffHistoryDetailContract.Presenter<ShiftOffHistoryDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

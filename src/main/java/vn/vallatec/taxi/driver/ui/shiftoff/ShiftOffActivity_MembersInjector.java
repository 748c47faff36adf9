/*
 * Fills a ShiftOffActivity's injected fields from two providers: the data manager, which is set
 * through the base activity's injector, and the shift-off presenter, which is assigned straight to
 * the activity's field.
 */
package vn.vallatec.taxi.driver.ui.shiftoff;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class ShiftOffActivity_MembersInjector implements MembersInjector<ShiftOffActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ShiftOffContract.Presenter<ShiftOffContract.View>> mPresenterProvider;

  public ShiftOffActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ShiftOffContract.Presenter<ShiftOffContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShiftOffActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ShiftOffContract.Presenter<ShiftOffContract.View>> mPresenterProvider) {
    return new ShiftOffActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ShiftOffActivity instance) {
    // The base-class field is set before the presenter, and each provider is asked for a value on
    // every injectMembers call.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, so mPresenter must stay visible to this package.
   */
  public static void injectMPresenter(ShiftOffActivity instance,
      ShiftOffContract.Presenter<ShiftOffContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

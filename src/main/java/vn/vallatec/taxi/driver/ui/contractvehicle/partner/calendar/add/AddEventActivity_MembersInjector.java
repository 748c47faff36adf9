/*
 * Fills AddEventActivity's injected fields. injectMembers sets the DataManager declared on the
 * base activity first, then the presenter, each taken from its own provider.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.calendar.add;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class AddEventActivity_MembersInjector implements MembersInjector<AddEventActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<AddEventContract.Presenter<AddEventContract.View>> mPresenterProvider;

  public AddEventActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<AddEventContract.Presenter<AddEventContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddEventActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<AddEventContract.Presenter<AddEventContract.View>> mPresenterProvider) {
    return new AddEventActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AddEventActivity instance) {
    // The inherited field is set through the base class's injector, and the activity's own field
    // follows.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, which works because mPresenter is package-private and both classes
   * are in the same package.
   */
  public static void injectMPresenter(AddEventActivity instance,
      AddEventContract.Presenter<AddEventContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

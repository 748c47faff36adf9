/*
 * Fills an AliMapsActivity's injected fields from two providers. The DataManager goes through the
 * base activity's injector, and the presenter is assigned directly. Each injectMembers call asks
 * both providers for a value.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AliMapsActivity_MembersInjector implements MembersInjector<AliMapsActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<AliMapsContract.Presenter<AliMapsContract.View>> mPresenterProvider;

  public AliMapsActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<AliMapsContract.Presenter<AliMapsContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AliMapsActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<AliMapsContract.Presenter<AliMapsContract.View>> mPresenterProvider) {
    return new AliMapsActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(AliMapsActivity instance) {
    // The base-class field is set first, then this class's own presenter field.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(AliMapsActivity instance,
      AliMapsContract.Presenter<AliMapsContract.View> mPresenter) {
    // The field is written directly from this class, so it has to stay visible within the package.
    instance.mPresenter = mPresenter;
  }
}

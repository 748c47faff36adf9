/*
 * Dagger members injector for the activity. It holds one provider for each injected field: the
 * base activity's DataManager, the presenter and the adapter. injectMembers asks each provider for
 * a value and assigns it.
 */
package vn.vallatec.taxi.driver.ui.shiftoff.history;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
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
public final class ShiftOffHistoryActivity_MembersInjector implements MembersInjector<ShiftOffHistoryActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ShiftOffHistoryContract.Presenter<ShiftOffHistoryContract.View>> mPresenterProvider;

  private final Provider<ShiftOffHistoryAdapter> adapterProvider;

  public ShiftOffHistoryActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<ShiftOffHistoryContract.Presenter<ShiftOffHistoryContract.View>> mPresenterProvider,
      Provider<ShiftOffHistoryAdapter> adapterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ShiftOffHistoryActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ShiftOffHistoryContract.Presenter<ShiftOffHistoryContract.View>> mPresenterProvider,
      Provider<ShiftOffHistoryAdapter> adapterProvider) {
    return new ShiftOffHistoryActivity_MembersInjector(mDataManagerProvider, mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ShiftOffHistoryActivity instance) {
    // The DataManager field lives in the base activity and is set first through that class's own
    // injector. The presenter and the adapter come next. Each call to injectMembers calls get on
    // every provider again.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryActivity.mPresenter")
  public static void injectMPresenter(ShiftOffHistoryActivity instance,
      ShiftOffHistoryContract.Presenter<ShiftOffHistoryContract.View> mPresenter) {
    // Writes the field directly. This works because mPresenter is package-private and this class
    // is in the same package; making the field private would break it.
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.shiftoff.history.ShiftOffHistoryActivity.adapter")
  public static void injectAdapter(ShiftOffHistoryActivity instance,
      ShiftOffHistoryAdapter adapter) {
    // Same direct write for the adapter field, which is also package-private.
    instance.adapter = adapter;
  }
}

/*
 * Dagger members injector for ShortestDirectionActivity. It holds one provider per injected
 * dependency. On injectMembers it fills the base class's data manager first, then this class's
 * adapter and presenter fields. The static inject methods assign package-private fields directly,
 * so they must stay in the activity's package.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class ShortestDirectionActivity_MembersInjector implements MembersInjector<ShortestDirectionActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ShortestDirectionAdapter> adapterProvider;

  private final Provider<ShortestDirectionContract.Presenter<ShortestDirectionContract.View>> mPresenterProvider;

  public ShortestDirectionActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ShortestDirectionAdapter> adapterProvider,
      Provider<ShortestDirectionContract.Presenter<ShortestDirectionContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShortestDirectionActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ShortestDirectionAdapter> adapterProvider,
      Provider<ShortestDirectionContract.Presenter<ShortestDirectionContract.View>> mPresenterProvider) {
    return new ShortestDirectionActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ShortestDirectionActivity instance) {
    // Each get() may return a new or a shared instance, depending on how the component binds it.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field with no checks, so whatever the provider returned is stored as is.
   */
  public static void injectAdapter(ShortestDirectionActivity instance,
      ShortestDirectionAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(ShortestDirectionActivity instance,
      ShortestDirectionContract.Presenter<ShortestDirectionContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

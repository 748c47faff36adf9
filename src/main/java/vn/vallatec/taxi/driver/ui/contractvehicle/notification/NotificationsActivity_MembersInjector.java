package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class NotificationsActivity_MembersInjector implements MembersInjector<NotificationsActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<NotificationsAdapter> adapterProvider;

  private final Provider<NotificationsContract.Presenter<NotificationsContract.View>> mPresenterProvider;

  public NotificationsActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<NotificationsAdapter> adapterProvider,
      Provider<NotificationsContract.Presenter<NotificationsContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<NotificationsActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<NotificationsAdapter> adapterProvider,
      Provider<NotificationsContract.Presenter<NotificationsContract.View>> mPresenterProvider) {
    return new NotificationsActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationsActivity instance) {
    // The base activity's data manager is set first, then this class's own fields.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes straight to the package-private field, which is why that field cannot be private.
   */
  public static void injectAdapter(NotificationsActivity instance, NotificationsAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(NotificationsActivity instance,
      NotificationsContract.Presenter<NotificationsContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Turns a NotificationsPresenter from its provider into the contract-typed presenter by passing it
 * through the module. get() fetches a presenter, hands it to the module method and checks that the
 * result is not null. The module method returns the same object, so only the type seen by callers
 * changes.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NotificationsModule_ProviderNotificationsPresenterFactory implements Factory<NotificationsContract.Presenter<NotificationsContract.View>> {
  private final NotificationsModule module;

  private final Provider<NotificationsPresenter<NotificationsContract.View>> presenterProvider;

  public NotificationsModule_ProviderNotificationsPresenterFactory(NotificationsModule module,
      Provider<NotificationsPresenter<NotificationsContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public NotificationsContract.Presenter<NotificationsContract.View> get() {
    // Each call asks the provider again, so a new presenter comes back unless that provider is
    // scoped.
    return providerNotificationsPresenter(module, presenterProvider.get());
  }

  public static NotificationsModule_ProviderNotificationsPresenterFactory create(
      NotificationsModule module, Provider<NotificationsPresenter<NotificationsContract.View>> presenterProvider) {
    return new NotificationsModule_ProviderNotificationsPresenterFactory(module, presenterProvider);
  }

  public static NotificationsContract.Presenter<NotificationsContract.View> providerNotificationsPresenter(NotificationsModule instance,
      NotificationsPresenter<NotificationsContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerNotificationsPresenter(presenter));
  }
}

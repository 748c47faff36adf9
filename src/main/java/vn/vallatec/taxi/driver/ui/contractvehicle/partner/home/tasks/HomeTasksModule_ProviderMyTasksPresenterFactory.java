/*
 * Binds MyTasksContract.Presenter for its View to a MyTasksPresenter. get() obtains the presenter
 * from its provider and passes it through HomeTasksModule.providerMyTasksPresenter, and callers
 * receive whatever that method returns. A null return from the module method throws in
 * Preconditions.checkNotNullFromProvides instead of reaching the injection site.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask.MyTasksContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask.MyTasksPresenter;

public final class HomeTasksModule_ProviderMyTasksPresenterFactory implements Factory<MyTasksContract.Presenter<MyTasksContract.View>> {
  private final HomeTasksModule module;

  private final Provider<MyTasksPresenter<MyTasksContract.View>> presenterProvider;

  public HomeTasksModule_ProviderMyTasksPresenterFactory(HomeTasksModule module,
      Provider<MyTasksPresenter<MyTasksContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public MyTasksContract.Presenter<MyTasksContract.View> get() {
    // The module method picks the returned instance; this factory only forwards the provider's
    // value and holds nothing between calls.
    return providerMyTasksPresenter(module, presenterProvider.get());
  }

  public static HomeTasksModule_ProviderMyTasksPresenterFactory create(HomeTasksModule module,
      Provider<MyTasksPresenter<MyTasksContract.View>> presenterProvider) {
    return new HomeTasksModule_ProviderMyTasksPresenterFactory(module, presenterProvider);
  }

  public static MyTasksContract.Presenter<MyTasksContract.View> providerMyTasksPresenter(
      HomeTasksModule instance, MyTasksPresenter<MyTasksContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerMyTasksPresenter(presenter));
  }
}

/*
 * Supplies the buy-tasks presenter under its contract interface. get() first obtains a concrete
 * BuyTasksPresenter from presenterProvider, then passes it through
 * TaskListModule.providerBuyTasksPresenter, which returns it unchanged. The static create and
 * providerBuyTasksPresenter methods let callers build the factory or run the binding without an
 * instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksPresenter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaskListModule_ProviderBuyTasksPresenterFactory implements Factory<BuyTasksContract.Presenter<BuyTasksContract.View>> {
  private final TaskListModule module;

  // Queried once per get(), so how often a new presenter appears depends on this provider's
  // scoping, not on this factory.
  private final Provider<BuyTasksPresenter<BuyTasksContract.View>> presenterProvider;

  public TaskListModule_ProviderBuyTasksPresenterFactory(TaskListModule module,
      Provider<BuyTasksPresenter<BuyTasksContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  @SuppressWarnings("MissingNullability")
  public BuyTasksContract.Presenter<BuyTasksContract.View> get() {
    return providerBuyTasksPresenter(module, presenterProvider.get());
  }

  public static TaskListModule_ProviderBuyTasksPresenterFactory create(TaskListModule module,
      Provider<BuyTasksPresenter<BuyTasksContract.View>> presenterProvider) {
    return new TaskListModule_ProviderBuyTasksPresenterFactory(module, presenterProvider);
  }

  public static BuyTasksContract.Presenter<BuyTasksContract.View> providerBuyTasksPresenter(
      TaskListModule instance, BuyTasksPresenter<BuyTasksContract.View> presenter) {
    // Throws rather than returning null if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerBuyTasksPresenter(presenter));
  }
}

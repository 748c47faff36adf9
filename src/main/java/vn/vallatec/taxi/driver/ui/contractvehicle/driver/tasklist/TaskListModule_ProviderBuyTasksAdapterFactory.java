/*
 * Supplies BuyTasksAdapter by delegating to TaskListModule.providerBuyTasksAdapter. Both get() and
 * the static helper route through the module instance held since construction, so there is one
 * code path whichever entry point is used.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksAdapter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaskListModule_ProviderBuyTasksAdapterFactory implements Factory<BuyTasksAdapter> {
  private final TaskListModule module;

  public TaskListModule_ProviderBuyTasksAdapterFactory(TaskListModule module) {
    this.module = module;
  }

  @Override
  @SuppressWarnings("MissingNullability")
  public BuyTasksAdapter get() {
    return providerBuyTasksAdapter(module);
  }

  public static TaskListModule_ProviderBuyTasksAdapterFactory create(TaskListModule module) {
    return new TaskListModule_ProviderBuyTasksAdapterFactory(module);
  }

  public static BuyTasksAdapter providerBuyTasksAdapter(TaskListModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so a null adapter never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.providerBuyTasksAdapter());
  }
}

/*
 * Supplies TaskListContract.Presenter for TaskListFragment. get() obtains a concrete
 * TaskListPresenter from presenterProvider and routes it through
 * TaskListModule.providerTaskListPresenter, which returns the same object typed as the contract.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaskListModule_ProviderTaskListPresenterFactory implements Factory<TaskListContract.Presenter<TaskListContract.View>> {
  private final TaskListModule module;

  // Each get() on this factory calls get() here once.
  private final Provider<TaskListPresenter<TaskListContract.View>> presenterProvider;

  public TaskListModule_ProviderTaskListPresenterFactory(TaskListModule module,
      Provider<TaskListPresenter<TaskListContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  @SuppressWarnings("MissingNullability")
  public TaskListContract.Presenter<TaskListContract.View> get() {
    return providerTaskListPresenter(module, presenterProvider.get());
  }

  public static TaskListModule_ProviderTaskListPresenterFactory create(TaskListModule module,
      Provider<TaskListPresenter<TaskListContract.View>> presenterProvider) {
    return new TaskListModule_ProviderTaskListPresenterFactory(module, presenterProvider);
  }

  public static TaskListContract.Presenter<TaskListContract.View> providerTaskListPresenter(
      TaskListModule instance, TaskListPresenter<TaskListContract.View> presenter) {
    // Throws instead of returning null, so the fragment's mPresenter field is never injected as
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providerTaskListPresenter(presenter));
  }
}

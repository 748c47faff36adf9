/*
 * Builds TaskListAdapter through TaskListModule.providerTaskListAdapter. On every get() it pulls a
 * Context from contextProvider and passes that Context into the adapter's constructor.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import android.content.Context;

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
public final class TaskListModule_ProviderTaskListAdapterFactory implements Factory<TaskListAdapter> {
  private final TaskListModule module;

  // Asked for a Context on each get(), so each adapter is built with whatever Context the
  // component currently binds.
  private final Provider<Context> contextProvider;

  public TaskListModule_ProviderTaskListAdapterFactory(TaskListModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  @SuppressWarnings("MissingNullability")
  public TaskListAdapter get() {
    return providerTaskListAdapter(module, contextProvider.get());
  }

  public static TaskListModule_ProviderTaskListAdapterFactory create(TaskListModule module,
      Provider<Context> contextProvider) {
    return new TaskListModule_ProviderTaskListAdapterFactory(module, contextProvider);
  }

  public static TaskListAdapter providerTaskListAdapter(TaskListModule instance, Context context) {
    // The null check turns a null return from the module into an immediate exception.
    return Preconditions.checkNotNullFromProvides(instance.providerTaskListAdapter(context));
  }
}

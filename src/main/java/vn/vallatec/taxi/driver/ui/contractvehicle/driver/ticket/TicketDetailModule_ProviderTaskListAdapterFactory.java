/*
 * Dagger factory that produces a TaskListAdapter by calling
 * TicketDetailModule.providerTaskListAdapter with the Activity from its provider.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketDetailModule_ProviderTaskListAdapterFactory implements Factory<TaskListAdapter> {
  private final TicketDetailModule module;

  private final Provider<Activity> contextProvider;

  public TicketDetailModule_ProviderTaskListAdapterFactory(
      TicketDetailModule module, Provider<Activity> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TaskListAdapter get() {
    // The Activity is resolved on every get(), and the module constructs a new adapter each time,
    // so callers never share an adapter through this factory.
    return providerTaskListAdapter(module, contextProvider.get());
  }

  public static TicketDetailModule_ProviderTaskListAdapterFactory create(
      TicketDetailModule module, Provider<Activity> contextProvider) {
    return new TicketDetailModule_ProviderTaskListAdapterFactory(module, contextProvider);
  }

  public static TaskListAdapter providerTaskListAdapter(
      TicketDetailModule instance, Activity context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a provides method cannot quietly inject null.
    return Preconditions.checkNotNullFromProvides(instance.providerTaskListAdapter(context));
  }
}

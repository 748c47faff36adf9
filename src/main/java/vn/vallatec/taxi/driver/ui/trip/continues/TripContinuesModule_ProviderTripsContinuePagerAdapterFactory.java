/*
 * Dagger factory for TripsContinuePagerAdapter. On each get() it takes the current Activity from
 * its provider and hands it to the module method, which casts it to FragmentActivity and wraps it
 * in a new adapter.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripContinuesModule_ProviderTripsContinuePagerAdapterFactory implements Factory<TripsContinuePagerAdapter> {
  private final TripContinuesModule module;

  private final Provider<Activity> activityProvider;

  public TripContinuesModule_ProviderTripsContinuePagerAdapterFactory(TripContinuesModule module,
      Provider<Activity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public TripsContinuePagerAdapter get() {
    // A new adapter is made on every call, since neither this factory nor the module method caches
    // the result.
    return providerTripsContinuePagerAdapter(module, activityProvider.get());
  }

  public static TripContinuesModule_ProviderTripsContinuePagerAdapterFactory create(
      TripContinuesModule module, Provider<Activity> activityProvider) {
    return new TripContinuesModule_ProviderTripsContinuePagerAdapterFactory(module, activityProvider);
  }

  public static TripsContinuePagerAdapter providerTripsContinuePagerAdapter(
      TripContinuesModule instance, Activity activity) {
    // A null from the module method is rejected with a NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providerTripsContinuePagerAdapter(activity));
  }
}

/*
 * Supplies a LinearLayoutManager by delegating to ActivityModule.provideLinearLayoutManager with
 * the Activity taken from its provider. The Activity is resolved lazily, when get() is called
 * rather than when the factory is built, and the static helper rejects a null result before anyone
 * receives it.
 */
package vn.vallatec.taxi.driver.di;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideLinearLayoutManagerFactory implements Factory<LinearLayoutManager> {
  private final ActivityModule module;

  private final Provider<Activity> contextProvider;

  public ActivityModule_ProvideLinearLayoutManagerFactory(ActivityModule module,
      Provider<Activity> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LinearLayoutManager get() {
    return provideLinearLayoutManager(module, contextProvider.get());
  }

  public static ActivityModule_ProvideLinearLayoutManagerFactory create(ActivityModule module,
      Provider<Activity> contextProvider) {
    return new ActivityModule_ProvideLinearLayoutManagerFactory(module, contextProvider);
  }

  public static LinearLayoutManager provideLinearLayoutManager(ActivityModule instance,
      Activity context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing layout manager fails here instead of later inside a RecyclerView.
    return Preconditions.checkNotNullFromProvides(instance.provideLinearLayoutManager(context));
  }
}

/*
 * Fills TaskListFragment's two @Inject fields. injectMembers pulls one adapter and one presenter
 * from its providers and hands them to the static helpers, which assign the package-visible fields
 * directly.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TaskListFragment_MembersInjector implements MembersInjector<TaskListFragment> {
  private final Provider<TaskListAdapter> adapterProvider;

  private final Provider<TaskListContract.Presenter<TaskListContract.View>> mPresenterProvider;

  public TaskListFragment_MembersInjector(Provider<TaskListAdapter> adapterProvider,
      Provider<TaskListContract.Presenter<TaskListContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TaskListFragment> create(Provider<TaskListAdapter> adapterProvider,
      Provider<TaskListContract.Presenter<TaskListContract.View>> mPresenterProvider) {
    return new TaskListFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TaskListFragment instance) {
    // The adapter is assigned before the presenter, and each call to injectMembers calls get() on
    // both providers, so whether fresh objects arrive depends on how those providers are scoped.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The annotation names the exact field this helper writes, and must match
  // TaskListFragment.adapter.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListFragment.adapter")
  public static void injectAdapter(TaskListFragment instance, TaskListAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.TaskListFragment.mPresenter")
  public static void injectMPresenter(TaskListFragment instance,
      TaskListContract.Presenter<TaskListContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

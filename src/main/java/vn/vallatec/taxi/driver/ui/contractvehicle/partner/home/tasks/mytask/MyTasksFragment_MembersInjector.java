/*
 * Fills the injected adapter and presenter fields of MyTasksFragment from two providers.
 * injectMembers asks each provider for a value when it is called and passes it to the static
 * setters. These setters write directly into the fragment's package-private fields, so those
 * fields must not become private.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask;

import dagger.MembersInjector;
import dagger.hilt.codegen.OriginatingElement;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.HomeTasksAdapter;

@OriginatingElement(
    topLevelClass = MyTasksFragment.class
)
public final class MyTasksFragment_MembersInjector implements MembersInjector<MyTasksFragment> {
  private final Provider<HomeTasksAdapter> adapterProvider;

  private final Provider<MyTasksContract.Presenter<MyTasksContract.View>> mPresenterProvider;

  public MyTasksFragment_MembersInjector(Provider<HomeTasksAdapter> adapterProvider,
      Provider<MyTasksContract.Presenter<MyTasksContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyTasksFragment> create(
      Provider<HomeTasksAdapter> adapterProvider,
      Provider<MyTasksContract.Presenter<MyTasksContract.View>> mPresenterProvider) {
    return new MyTasksFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MyTasksFragment instance) {
    // The adapter is assigned before the presenter; each call takes values from the providers, so
    // whether an instance is shared depends on how the providers are scoped.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes and has to match it if that field is
   * renamed.
   */
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask.MyTasksFragment.adapter")
  public static void injectAdapter(MyTasksFragment instance, HomeTasksAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.mytask.MyTasksFragment.mPresenter")
  public static void injectMPresenter(MyTasksFragment instance,
      MyTasksContract.Presenter<MyTasksContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

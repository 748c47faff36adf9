/*
 * Fills the fragment's two @Inject fields from providers. injectMembers takes the adapter first
 * and then the presenter. Each value is written straight into a package-visible field, so those
 * fields must not be private. The static inject methods let other injection code set a single
 * field.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class BuyTasksFragment_MembersInjector implements MembersInjector<BuyTasksFragment> {
  private final Provider<BuyTasksAdapter> adapterProvider;

  private final Provider<BuyTasksContract.Presenter<BuyTasksContract.View>> mPresenterProvider;

  public BuyTasksFragment_MembersInjector(Provider<BuyTasksAdapter> adapterProvider,
      Provider<BuyTasksContract.Presenter<BuyTasksContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  // Static factory equivalent to the constructor; it stores the providers without calling them.
  public static MembersInjector<BuyTasksFragment> create(
      Provider<BuyTasksAdapter> adapterProvider,
      Provider<BuyTasksContract.Presenter<BuyTasksContract.View>> mPresenterProvider) {
    return new BuyTasksFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(BuyTasksFragment instance) {
    // Providers are called only here, once per injection, so each fragment receives whatever
    // instance the bindings return at that moment.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksFragment.adapter")
  public static void injectAdapter(BuyTasksFragment instance, BuyTasksAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.driver.tasklist.buy.BuyTasksFragment.mPresenter")
  public static void injectMPresenter(BuyTasksFragment instance,
      BuyTasksContract.Presenter<BuyTasksContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

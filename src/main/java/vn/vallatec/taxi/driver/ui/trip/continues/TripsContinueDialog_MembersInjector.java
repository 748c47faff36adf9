/*
 * Dagger members injector that fills TripsContinueDialog's two @Inject fields. injectMembers takes
 * one value from each provider and assigns it straight to its field, presenter first, then
 * adapter. The static inject methods write the package-private fields directly, which the language
 * allows only from the same package.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class TripsContinueDialog_MembersInjector implements MembersInjector<TripsContinueDialog> {
  private final Provider<TripsContinueContract.Presenter<TripsContinueContract.View>> mPresenterProvider;

  private final Provider<TripsContinuePagerAdapter> adapterProvider;

  public TripsContinueDialog_MembersInjector(
      Provider<TripsContinueContract.Presenter<TripsContinueContract.View>> mPresenterProvider,
      Provider<TripsContinuePagerAdapter> adapterProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TripsContinueDialog> create(
      Provider<TripsContinueContract.Presenter<TripsContinueContract.View>> mPresenterProvider,
      Provider<TripsContinuePagerAdapter> adapterProvider) {
    return new TripsContinueDialog_MembersInjector(mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(TripsContinueDialog instance) {
    // Runs once per injection; whether the values are fresh or shared depends on the providers'
    // scopes.
    injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog.mPresenter")
  public static void injectMPresenter(TripsContinueDialog instance,
      TripsContinueContract.Presenter<TripsContinueContract.View> mPresenter) {
    // The dialog uses this field right after super.onCreate, so injection must have happened by
    // then.
    instance.mPresenter = mPresenter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.continues.TripsContinueDialog.adapter")
  public static void injectAdapter(TripsContinueDialog instance,
      TripsContinuePagerAdapter adapter) {
    // Same direct write for the pager adapter that onCreate attaches to the ViewPager2.
    instance.adapter = adapter;
  }
}

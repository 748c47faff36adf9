/*
 * Fills the fragment's two injected fields from providers. injectMembers takes one value from each
 * provider, the adapter first and the presenter second, and writes them through the static inject
 * methods. Those methods assign the package-private fields directly, so the fields have to stay
 * non-private and in this package.
 */
package vn.vallatec.taxi.driver.ui.history.day;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayOfWeekAdapter;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryByDayFragment_MembersInjector implements MembersInjector<HistoryByDayFragment> {
  private final Provider<HistoryByDayOfWeekAdapter> adapterProvider;

  private final Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> mPresenterProvider;

  public HistoryByDayFragment_MembersInjector(
      Provider<HistoryByDayOfWeekAdapter> adapterProvider,
      Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  // A static factory that builds the injector from the two providers, taking the adapter provider
  // first and the presenter provider second.
  public static MembersInjector<HistoryByDayFragment> create(
      Provider<HistoryByDayOfWeekAdapter> adapterProvider,
      Provider<HistoryByDayContract.Presenter<HistoryByDayContract.View>> mPresenterProvider) {
    return new HistoryByDayFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  // Each call asks the providers again. Whether the same adapter or presenter comes back depends
  // on how the providers are scoped, not on this class.
  @Override
  public void injectMembers(HistoryByDayFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment.adapter")
  public static void injectAdapter(HistoryByDayFragment instance, HistoryByDayOfWeekAdapter adapter) {
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.day.HistoryByDayFragment.mPresenter")
  public static void injectMPresenter(HistoryByDayFragment instance,
      HistoryByDayContract.Presenter<HistoryByDayContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

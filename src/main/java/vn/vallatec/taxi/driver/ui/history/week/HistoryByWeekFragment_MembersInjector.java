/*
 * Fills the fragment's two injected fields, the list adapter and the presenter, from providers.
 * Each call to injectMembers asks both providers for a value and assigns the fields directly. This
 * works because those fields are package-visible rather than private. The static helpers do the
 * same assignment for a caller that already holds the values.
 */
package vn.vallatec.taxi.driver.ui.history.week;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryByWeekFragment_MembersInjector implements MembersInjector<HistoryByWeekFragment> {
  private final Provider<HistoryByWeekAdapter> adapterProvider;

  private final Provider<HistoryByWeekContract.Presenter<HistoryByWeekContract.View>> mPresenterProvider;

  public HistoryByWeekFragment_MembersInjector(
      Provider<HistoryByWeekAdapter> adapterProvider,
      Provider<HistoryByWeekContract.Presenter<HistoryByWeekContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryByWeekFragment> create(
      Provider<HistoryByWeekAdapter> adapterProvider,
      Provider<HistoryByWeekContract.Presenter<HistoryByWeekContract.View>> mPresenterProvider) {
    return new HistoryByWeekFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryByWeekFragment instance) {
    // The adapter is set before the presenter; whether repeated calls get the same instances
    // depends only on the providers passed in.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Direct field write; it does not check for null.
  public static void injectAdapter(HistoryByWeekFragment instance, HistoryByWeekAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(HistoryByWeekFragment instance,
      HistoryByWeekContract.Presenter<HistoryByWeekContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

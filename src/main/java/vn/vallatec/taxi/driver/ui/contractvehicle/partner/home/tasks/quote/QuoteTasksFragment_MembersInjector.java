/*
 * Fills a QuoteTasksFragment's adapter and presenter fields from two providers. injectMembers
 * reads the adapter provider, then the presenter provider, once each per call. The static helpers
 * write the fields directly, which works because those fields are package-visible.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.HomeTasksAdapter;

public final class QuoteTasksFragment_MembersInjector implements MembersInjector<QuoteTasksFragment> {
  private final Provider<HomeTasksAdapter> adapterProvider;

  private final Provider<QuoteTaskContract.Presenter<QuoteTaskContract.View>> mPresenterProvider;

  public QuoteTasksFragment_MembersInjector(Provider<HomeTasksAdapter> adapterProvider,
      Provider<QuoteTaskContract.Presenter<QuoteTaskContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuoteTasksFragment> create(Provider<HomeTasksAdapter> adapterProvider,
      Provider<QuoteTaskContract.Presenter<QuoteTaskContract.View>> mPresenterProvider) {
    return new QuoteTasksFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QuoteTasksFragment instance) {
    // injectAdapter and injectMPresenter only assign fields, so order matters only if the
    // providers depend on each other.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectAdapter(QuoteTasksFragment instance, HomeTasksAdapter adapter) {
    // This replaces any adapter already set, with no null check.
    instance.adapter = adapter;
  }

  public static void injectMPresenter(QuoteTasksFragment instance,
      QuoteTaskContract.Presenter<QuoteTaskContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

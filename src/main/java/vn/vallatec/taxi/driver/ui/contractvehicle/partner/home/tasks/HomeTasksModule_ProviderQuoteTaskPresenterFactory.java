/*
 * Binds QuoteTaskContract.Presenter for its View to a QuoteTaskPresenter obtained from the
 * injected provider. Each get() routes that presenter through
 * HomeTasksModule.providerQuoteTaskPresenter, and callers receive the value it returns. The static
 * helper lets callers supply the module and presenter directly, and it throws on a null result
 * instead of handing null onward.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote.QuoteTaskContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.quote.QuoteTaskPresenter;

public final class HomeTasksModule_ProviderQuoteTaskPresenterFactory implements Factory<QuoteTaskContract.Presenter<QuoteTaskContract.View>> {
  private final HomeTasksModule module;

  private final Provider<QuoteTaskPresenter<QuoteTaskContract.View>> presenterProvider;

  public HomeTasksModule_ProviderQuoteTaskPresenterFactory(HomeTasksModule module,
      Provider<QuoteTaskPresenter<QuoteTaskContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public QuoteTaskContract.Presenter<QuoteTaskContract.View> get() {
    // A fresh provider lookup happens per call; this factory keeps no presenter of its own.
    return providerQuoteTaskPresenter(module, presenterProvider.get());
  }

  public static HomeTasksModule_ProviderQuoteTaskPresenterFactory create(HomeTasksModule module,
      Provider<QuoteTaskPresenter<QuoteTaskContract.View>> presenterProvider) {
    return new HomeTasksModule_ProviderQuoteTaskPresenterFactory(module, presenterProvider);
  }

  public static QuoteTaskContract.Presenter<QuoteTaskContract.View> providerQuoteTaskPresenter(
      HomeTasksModule instance, QuoteTaskPresenter<QuoteTaskContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerQuoteTaskPresenter(presenter));
  }
}

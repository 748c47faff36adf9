/*
 * Binds ReplyTourContract.Presenter for its View to a ReplyTourPresenter from the injected
 * provider. get() asks the provider, then passes the presenter to
 * HomeTasksModule.providerReplyTourPresenter and returns that method's result. A null from the
 * module method throws in Preconditions.checkNotNullFromProvides. The static create and helper let
 * the same wiring be done without an instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourContract;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourPresenter;

public final class HomeTasksModule_ProviderReplyTourPresenterFactory implements Factory<ReplyTourContract.Presenter<ReplyTourContract.View>> {
  private final HomeTasksModule module;

  private final Provider<ReplyTourPresenter<ReplyTourContract.View>> presenterProvider;

  public HomeTasksModule_ProviderReplyTourPresenterFactory(HomeTasksModule module,
      Provider<ReplyTourPresenter<ReplyTourContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ReplyTourContract.Presenter<ReplyTourContract.View> get() {
    // Nothing is cached here; each call repeats the provider lookup and the module call.
    return providerReplyTourPresenter(module, presenterProvider.get());
  }

  public static HomeTasksModule_ProviderReplyTourPresenterFactory create(HomeTasksModule module,
      Provider<ReplyTourPresenter<ReplyTourContract.View>> presenterProvider) {
    return new HomeTasksModule_ProviderReplyTourPresenterFactory(module, presenterProvider);
  }

  public static ReplyTourContract.Presenter<ReplyTourContract.View> providerReplyTourPresenter(
      HomeTasksModule instance, ReplyTourPresenter<ReplyTourContract.View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerReplyTourPresenter(presenter));
  }
}

package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.Generated;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReplyTourDialog_MembersInjector implements MembersInjector<ReplyTourDialog> {
  private final Provider<ReplyTourContract.Presenter<ReplyTourContract.View>> mPresenterProvider;

  public ReplyTourDialog_MembersInjector(
      Provider<ReplyTourContract.Presenter<ReplyTourContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReplyTourDialog> create(
      Provider<ReplyTourContract.Presenter<ReplyTourContract.View>> mPresenterProvider) {
    return new ReplyTourDialog_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ReplyTourDialog instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply.ReplyTourDialog.mPresenter")
  public static void injectMPresenter(ReplyTourDialog instance,
      ReplyTourContract.Presenter<ReplyTourContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

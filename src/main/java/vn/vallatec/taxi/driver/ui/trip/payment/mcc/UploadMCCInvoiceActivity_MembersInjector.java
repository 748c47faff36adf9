package vn.vallatec.taxi.driver.ui.trip.payment.mcc;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.annotation.processing.Generated;
import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UploadMCCInvoiceActivity_MembersInjector implements MembersInjector<UploadMCCInvoiceActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View>> mPresenterProvider;

  public UploadMCCInvoiceActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UploadMCCInvoiceActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View>> mPresenterProvider) {
    return new UploadMCCInvoiceActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UploadMCCInvoiceActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.mcc.UploadMCCInvoiceActivity.mPresenter")
  public static void injectMPresenter(UploadMCCInvoiceActivity instance,
      UploadMccInvoiceContract.Presenter<UploadMccInvoiceContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

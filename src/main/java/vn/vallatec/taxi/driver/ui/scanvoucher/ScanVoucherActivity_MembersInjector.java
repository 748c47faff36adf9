package vn.vallatec.taxi.driver.ui.scanvoucher;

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
public final class ScanVoucherActivity_MembersInjector implements MembersInjector<ScanVoucherActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>> mPresenterProvider;

  public ScanVoucherActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanVoucherActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ScanVoucherContract.Presenter<ScanVoucherContract.View>> mPresenterProvider) {
    return new ScanVoucherActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanVoucherActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.scanvoucher.ScanVoucherActivity.mPresenter")
  public static void injectMPresenter(ScanVoucherActivity instance,
      ScanVoucherContract.Presenter<ScanVoucherContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

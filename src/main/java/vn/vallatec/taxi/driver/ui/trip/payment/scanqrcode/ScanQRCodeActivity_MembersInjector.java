package vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode;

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
public final class ScanQRCodeActivity_MembersInjector implements MembersInjector<ScanQRCodeActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ScanQRCodeContract.Presenter<ScanQRCodeContract.View>> mPresenterProvider;

  public ScanQRCodeActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ScanQRCodeContract.Presenter<ScanQRCodeContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanQRCodeActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<ScanQRCodeContract.Presenter<ScanQRCodeContract.View>> mPresenterProvider) {
    return new ScanQRCodeActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanQRCodeActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.scanqrcode.ScanQRCodeActivity.mPresenter")
  public static void injectMPresenter(ScanQRCodeActivity instance,
      ScanQRCodeContract.Presenter<ScanQRCodeContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

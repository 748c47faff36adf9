/*
 * Sets the three injected fields of QRCodeFragment by assigning them directly, which is why those
 * fields are not private. injectMembers pulls one value from each provider per call and hands it
 * to a static setter. The setters can also be called on their own for a single field.
 */
package vn.vallatec.taxi.driver.ui.trip.payment.qrcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.trip.payment.util.CheckPaymentContract;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QRCodeFragment_MembersInjector implements MembersInjector<QRCodeFragment> {
  // One provider per injected field; each is read only when injectMembers runs, not at
  // construction.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  private final Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider;

  public QRCodeFragment_MembersInjector(Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  // Only stores the providers; nothing is fetched until injectMembers is called.
  public static MembersInjector<QRCodeFragment> create(
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider,
      Provider<CheckPaymentContract.Presenter<CheckPaymentContract.View>> mPresenterProvider) {
    return new QRCodeFragment_MembersInjector(schedulerProvider, compositeDisposableProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(QRCodeFragment instance) {
    // get() is called on each provider every time, so each injection receives whatever the
    // provider supplies at that moment, in the order scheduler, disposable, presenter.
    injectSchedulerProvider(instance, schedulerProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // The annotation records the fully qualified target field, and the setter overwrites any value
  // already set.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment.schedulerProvider")
  public static void injectSchedulerProvider(QRCodeFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment.compositeDisposable")
  public static void injectCompositeDisposable(QRCodeFragment instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.trip.payment.qrcode.QRCodeFragment.mPresenter")
  public static void injectMPresenter(QRCodeFragment instance,
      CheckPaymentContract.Presenter<CheckPaymentContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the injectable fields of a TaxiServingActivity from five providers: the data manager,
 * three presenters and a disposable container. The constructor and create only store the
 * providers. injectMembers then takes one value from each provider and writes it into the
 * activity. The data manager goes through the base activity's injector, and the rest go through
 * this class's static setters, which a component can also call one at a time without building the
 * whole injector.
 */
package vn.vallatec.taxi.driver.ui.trip.serving;

import dagger.MembersInjector;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;
import vn.vallatec.taxi.driver.ui.trip.payment.util.PaymentContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaxiServingActivity_MembersInjector implements MembersInjector<TaxiServingActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<TaxiServingContract.Presenter<TaxiServingContract.View>> servingPresenterProvider;

  private final Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider;

  private final Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider;

  private final Provider<CompositeDisposable> compositeProvider;

  public TaxiServingActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<TaxiServingContract.Presenter<TaxiServingContract.View>> servingPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider,
      Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider,
      Provider<CompositeDisposable> compositeProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.servingPresenterProvider = servingPresenterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.paymentPresenterProvider = paymentPresenterProvider;
    this.compositeProvider = compositeProvider;
  }

  // Static factory for a component; it does the same as calling the constructor.
  public static MembersInjector<TaxiServingActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<TaxiServingContract.Presenter<TaxiServingContract.View>> servingPresenterProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider,
      Provider<PaymentContract.Presenter<PaymentContract.View>> paymentPresenterProvider,
      Provider<CompositeDisposable> compositeProvider) {
    return new TaxiServingActivity_MembersInjector(mDataManagerProvider, servingPresenterProvider, mPresenterProvider, paymentPresenterProvider, compositeProvider);
  }

  @Override
  public void injectMembers(TaxiServingActivity instance) {
    // The data manager is written through the base activity's injector, not through a setter in
    // this class.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // Every injection calls get() again, so the provider's scope decides whether the activity gets
    // a shared presenter or a fresh one.
    injectServingPresenter(instance, servingPresenterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectPaymentPresenter(instance, paymentPresenterProvider.get());
    // The provider's scope also decides whether this CompositeDisposable is the same object the
    // presenters receive.
    injectComposite(instance, compositeProvider.get());
  }

  // These setters assign the fields directly, so the activity's fields must not be private.
  public static void injectServingPresenter(TaxiServingActivity instance,
      TaxiServingContract.Presenter<TaxiServingContract.View> servingPresenter) {
    instance.servingPresenter = servingPresenter;
  }

  public static void injectMPresenter(TaxiServingActivity instance,
      InTripContract.Presenter<InTripContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectPaymentPresenter(TaxiServingActivity instance,
      PaymentContract.Presenter<PaymentContract.View> paymentPresenter) {
    instance.paymentPresenter = paymentPresenter;
  }

  public static void injectComposite(TaxiServingActivity instance, CompositeDisposable composite) {
    instance.composite = composite;
  }
}

/*
 * Fills the injectable fields of a TaxiFinishActivity from three providers. The data manager is
 * set through the base activity's injector, and the in-trip and finish presenters are then
 * assigned directly. Each injectMembers call asks every provider for a new value, so whether the
 * activity shares presenter instances with other screens depends on how those providers are
 * scoped.
 */
package vn.vallatec.taxi.driver.ui.trip.finish;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.trip.InTripContract;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TaxiFinishActivity_MembersInjector implements MembersInjector<TaxiFinishActivity> {
  // Provides the data manager for the inherited base activity field rather than for a field
  // declared on TaxiFinishActivity itself.
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider;

  private final Provider<TaxiFinishContract.Presenter<TaxiFinishContract.View>> taxiPresenterProvider;

  public TaxiFinishActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider,
      Provider<TaxiFinishContract.Presenter<TaxiFinishContract.View>> taxiPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.taxiPresenterProvider = taxiPresenterProvider;
  }

  public static MembersInjector<TaxiFinishActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<InTripContract.Presenter<InTripContract.View>> mPresenterProvider,
      Provider<TaxiFinishContract.Presenter<TaxiFinishContract.View>> taxiPresenterProvider) {
    return new TaxiFinishActivity_MembersInjector(mDataManagerProvider, mPresenterProvider, taxiPresenterProvider);
  }

  @Override
  public void injectMembers(TaxiFinishActivity instance) {
    // The inherited data manager field is assigned by the base activity's injector, so this class
    // only handles the two fields TaxiFinishActivity adds.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectTaxiPresenter(instance, taxiPresenterProvider.get());
  }

  // Static, so a caller can set the field without an injector instance; it writes the field
  // directly, which requires mPresenter to be visible from this package.
  public static void injectMPresenter(TaxiFinishActivity instance,
      InTripContract.Presenter<InTripContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  // Same direct assignment as injectMPresenter; a null argument is stored as is, with no check.
  public static void injectTaxiPresenter(TaxiFinishActivity instance,
      TaxiFinishContract.Presenter<TaxiFinishContract.View> taxiPresenter) {
    instance.taxiPresenter = taxiPresenter;
  }
}

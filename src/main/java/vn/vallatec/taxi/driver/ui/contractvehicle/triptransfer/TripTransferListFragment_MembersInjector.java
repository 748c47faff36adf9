/*
 * Fills the fragment's two @Inject fields. injectMembers pulls one value from each provider and
 * assigns it through the static helpers, adapter first and presenter second. The fields are
 * package-private, so the helpers can only assign them from this same package.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.triptransfer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripTransferListFragment_MembersInjector implements MembersInjector<TripTransferListFragment> {
  private final Provider<TripTransferListAdapter> adapterProvider;

  private final Provider<TripTransferListContract.Presenter<TripTransferListContract.View>> mPresenterProvider;

  public TripTransferListFragment_MembersInjector(
      Provider<TripTransferListAdapter> adapterProvider,
      Provider<TripTransferListContract.Presenter<TripTransferListContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TripTransferListFragment> create(
      Provider<TripTransferListAdapter> adapterProvider,
      Provider<TripTransferListContract.Presenter<TripTransferListContract.View>> mPresenterProvider) {
    return new TripTransferListFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TripTransferListFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectAdapter(TripTransferListFragment instance,
      TripTransferListAdapter adapter) {
    // Overwrites any earlier value, and no null check is made here.
    instance.adapter = adapter;
  }

  public static void injectMPresenter(TripTransferListFragment instance,
      TripTransferListContract.Presenter<TripTransferListContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

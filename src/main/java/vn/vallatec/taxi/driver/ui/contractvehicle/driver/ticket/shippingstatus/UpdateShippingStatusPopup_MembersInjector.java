/*
 * Fills the popup's two @Inject fields. injectMembers takes one adapter and one presenter from
 * their providers and writes them straight into the fields through static helpers, fetching the
 * adapter first. The fields are set after the popup is constructed, so any code that reads them,
 * such as onCreate using mPresenter, must run after injection.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shippingstatus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateShippingStatusPopup_MembersInjector implements MembersInjector<UpdateShippingStatusPopup> {
  private final Provider<UpdateShippingAdapter> adapterProvider;

  private final Provider<UpdateShippingContract.Presenter<UpdateShippingContract.View>> mPresenterProvider;

  public UpdateShippingStatusPopup_MembersInjector(Provider<UpdateShippingAdapter> adapterProvider,
      Provider<UpdateShippingContract.Presenter<UpdateShippingContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UpdateShippingStatusPopup> create(
      Provider<UpdateShippingAdapter> adapterProvider,
      Provider<UpdateShippingContract.Presenter<UpdateShippingContract.View>> mPresenterProvider) {
    return new UpdateShippingStatusPopup_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(UpdateShippingStatusPopup instance) {
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectAdapter(UpdateShippingStatusPopup instance,
      UpdateShippingAdapter adapter) {
    // A direct assignment; this works because adapter and mPresenter have package access and this
    // class is in the same package.
    instance.adapter = adapter;
  }

  public static void injectMPresenter(UpdateShippingStatusPopup instance,
      UpdateShippingContract.Presenter<UpdateShippingContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Fills the injected fields of PartnerInboxActivity. injectMembers takes one instance from each
 * provider at injection time. It sets the data manager through the base activity's injector, then
 * sets the presenter and adapter fields directly. Whether those instances are shared or new each
 * time depends on the providers, not on this class.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.inbox;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PartnerInboxActivity_MembersInjector implements MembersInjector<PartnerInboxActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PartnerInboxContract.Presenter<PartnerInboxContract.View>> mPresenterProvider;

  private final Provider<PartnerInboxAdapter> adapterProvider;

  public PartnerInboxActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<PartnerInboxContract.Presenter<PartnerInboxContract.View>> mPresenterProvider,
      Provider<PartnerInboxAdapter> adapterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<PartnerInboxActivity> create(Provider<DataManager> mDataManagerProvider,
      Provider<PartnerInboxContract.Presenter<PartnerInboxContract.View>> mPresenterProvider,
      Provider<PartnerInboxAdapter> adapterProvider) {
    return new PartnerInboxActivity_MembersInjector(mDataManagerProvider, mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(PartnerInboxActivity instance) {
    // The data manager field belongs to the base activity, so its injector sets it, and it is set
    // before the fields declared on PartnerInboxActivity.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  // A static setter lets a caller assign this one field without building the injector; it assigns
  // directly, which works because the field is package-private in the same package.
  public static void injectMPresenter(PartnerInboxActivity instance,
      PartnerInboxContract.Presenter<PartnerInboxContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectAdapter(PartnerInboxActivity instance, PartnerInboxAdapter adapter) {
    instance.adapter = adapter;
  }
}

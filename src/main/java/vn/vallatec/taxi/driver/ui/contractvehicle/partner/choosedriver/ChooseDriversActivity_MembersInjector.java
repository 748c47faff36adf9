/*
 * Dagger members injector that fills the injected fields of a ChooseDriversActivity from three
 * providers. injectMembers first sets the DataManager field through BaseActivity_MembersInjector,
 * then sets the adapter and presenter fields of this class. Each static inject method assigns a
 * single field and can be called on its own.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseDriversActivity_MembersInjector implements MembersInjector<ChooseDriversActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<ChooseDriversAdapter> adapterProvider;

  private final Provider<ChooseDriversContract.Presenter<ChooseDriversContract.View>> mPresenterProvider;

  public ChooseDriversActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<ChooseDriversAdapter> adapterProvider,
      Provider<ChooseDriversContract.Presenter<ChooseDriversContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseDriversActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<ChooseDriversAdapter> adapterProvider,
      Provider<ChooseDriversContract.Presenter<ChooseDriversContract.View>> mPresenterProvider) {
    return new ChooseDriversActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseDriversActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // Each provider is queried on every injection, so two activities share an adapter only if its
    // provider is scoped. ChooseDriversModule's method builds a new adapter on each call.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver.ChooseDriversActivity.adapter")
  public static void injectAdapter(ChooseDriversActivity instance, ChooseDriversAdapter adapter) {
    // These are direct field writes, so adapter and mPresenter must stay non-private in
    // ChooseDriversActivity, which sits in the same package.
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver.ChooseDriversActivity.mPresenter")
  public static void injectMPresenter(ChooseDriversActivity instance,
      ChooseDriversContract.Presenter<ChooseDriversContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

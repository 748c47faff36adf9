/*
 * Fills OperatorsAroundActivity's injected fields from three providers. injectMembers sets the
 * base class's data manager first, then the presenter and the list adapter, pulling a value from
 * each provider on every call. The static inject methods assign the activity's package-visible
 * fields directly, which is why mPresenter and adapter in the activity are not private.
 */
package vn.vallatec.taxi.driver.ui.operator;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;
import vn.vallatec.taxi.driver.ui.operator.OperatorAroundContract.Presenter;
import vn.vallatec.taxi.driver.ui.operator.OperatorAroundContract.View;

public final class OperatorsAroundActivity_MembersInjector implements MembersInjector<OperatorsAroundActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<Presenter<View>> mPresenterProvider;

  private final Provider<OperatorsAroundAdapter> adapterProvider;

  public OperatorsAroundActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<Presenter<View>> mPresenterProvider,
      Provider<OperatorsAroundAdapter> adapterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
  }

  /**
   * Static counterpart of the constructor. It takes the providers in the order their values are
   * injected.
   */
  public static MembersInjector<OperatorsAroundActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<Presenter<View>> mPresenterProvider,
      Provider<OperatorsAroundAdapter> adapterProvider) {
    return new OperatorsAroundActivity_MembersInjector(mDataManagerProvider, mPresenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(OperatorsAroundActivity instance) {
    // The base-class field is set through the base injector before this class's own two fields.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Plain field assignment with no check; whatever the provider returned is what onCreate later
   * attaches.
   */
  public static void injectMPresenter(OperatorsAroundActivity instance,
      Presenter<View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectAdapter(OperatorsAroundActivity instance,
      OperatorsAroundAdapter adapter) {
    instance.adapter = adapter;
  }
}

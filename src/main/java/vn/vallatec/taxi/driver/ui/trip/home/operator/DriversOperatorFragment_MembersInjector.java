/*
 * Fills DriversOperatorFragment's two injected fields from providers. injectMembers gets the
 * adapter first and the presenter second. It then writes each value straight into the fragment's
 * package-private fields through the static helpers, which can also set a single field on their
 * own.
 */
package vn.vallatec.taxi.driver.ui.trip.home.operator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriversOperatorFragment_MembersInjector implements MembersInjector<DriversOperatorFragment> {
  private final Provider<DriversOperatorAdapter> adapterProvider;

  private final Provider<DriversOperatorContract.Presenter<DriversOperatorContract.View>> mPresenterProvider;

  public DriversOperatorFragment_MembersInjector(Provider<DriversOperatorAdapter> adapterProvider,
      Provider<DriversOperatorContract.Presenter<DriversOperatorContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DriversOperatorFragment> create(
      Provider<DriversOperatorAdapter> adapterProvider,
      Provider<DriversOperatorContract.Presenter<DriversOperatorContract.View>> mPresenterProvider) {
    return new DriversOperatorFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DriversOperatorFragment instance) {
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectAdapter(DriversOperatorFragment instance,
      DriversOperatorAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectMPresenter(DriversOperatorFragment instance,
      DriversOperatorContract.Presenter<DriversOperatorContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

/*
 * Wraps the module's presenter binding as a Dagger Factory. It holds the module and a provider of
 * the concrete presenter. On get() it pulls a presenter from that provider, passes it through the
 * module method that returns it as the contract interface, and rejects a null result. Callers
 * receive the contract type while Dagger builds the concrete class.
 */
package vn.vallatec.taxi.driver.ui.operator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.ui.operator.OperatorAroundContract.Presenter;
import vn.vallatec.taxi.driver.ui.operator.OperatorAroundContract.View;

public final class OperatorModule_ProviderOperatorsAroundPresenterFactory implements Factory<Presenter<View>> {
  private final OperatorModule module;

  private final Provider<OperatorsAroundPresenter<View>> presenterProvider;

  public OperatorModule_ProviderOperatorsAroundPresenterFactory(OperatorModule module,
      Provider<OperatorsAroundPresenter<View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public Presenter<View> get() {
    // A presenter is requested from the provider on every get(). Whether callers share one
    // instance is decided by that provider, not here.
    return providerOperatorsAroundPresenter(module, presenterProvider.get());
  }

  public static OperatorModule_ProviderOperatorsAroundPresenterFactory create(OperatorModule module,
      Provider<OperatorsAroundPresenter<View>> presenterProvider) {
    return new OperatorModule_ProviderOperatorsAroundPresenterFactory(module, presenterProvider);
  }

  /**
   * Performs the module call plus the null check, so a null from the module fails at injection
   * time.
   */
  public static Presenter<View> providerOperatorsAroundPresenter(OperatorModule instance,
      OperatorsAroundPresenter<View> presenter) {
    return Preconditions.checkNotNullFromProvides(instance.providerOperatorsAroundPresenter(presenter));
  }
}

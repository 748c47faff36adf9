/*
 * Dagger Factory for the contract's Presenter type: on each get it pulls a
 * ShortestDirectionPresenter from its Provider and passes it through the module method, which
 * returns it unchanged, typed as the interface.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.ticket.shortesdirection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShortestDirectionModule_ProviderTripDetailPresenterFactory implements Factory<ShortestDirectionContract.Presenter<ShortestDirectionContract.View>> {
    private final ShortestDirectionModule module;

    private final Provider<ShortestDirectionPresenter<ShortestDirectionContract.View>> presenterProvider;

    public ShortestDirectionModule_ProviderTripDetailPresenterFactory(
            ShortestDirectionModule module,
            Provider<ShortestDirectionPresenter<ShortestDirectionContract.View>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ShortestDirectionContract.Presenter<ShortestDirectionContract.View> get() {
        // Nothing is cached here; whether the same presenter comes back depends on the Provider
        // passed to create or to the constructor.
        return providerTripDetailPresenter(module, presenterProvider.get());
    }

    public static ShortestDirectionModule_ProviderTripDetailPresenterFactory create(
            ShortestDirectionModule module,
            Provider<ShortestDirectionPresenter<ShortestDirectionContract.View>> presenterProvider) {
        return new ShortestDirectionModule_ProviderTripDetailPresenterFactory(module, presenterProvider);
    }

    public static ShortestDirectionContract.Presenter<ShortestDirectionContract.View> providerTripDetailPresenter(
            ShortestDirectionModule instance,
            ShortestDirectionPresenter<ShortestDirectionContract.View> presenter) {
        // A null result from the module method is rejected by checkNotNullFromProvides instead of
        // being returned.
        return Preconditions.checkNotNullFromProvides(instance.providerTripDetailPresenter(presenter));
    }
}

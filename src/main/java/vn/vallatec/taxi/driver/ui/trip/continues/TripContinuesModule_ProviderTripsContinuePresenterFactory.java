/*
 * Dagger factory that supplies the list-screen presenter interface. get() obtains a
 * TripsContinuePresenter from its provider and returns it through the module's binding method,
 * which passes it back unchanged. TripsContinueDialog_MembersInjector expects this provider type
 * for the dialog's presenter field.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TripContinuesModule_ProviderTripsContinuePresenterFactory implements Factory<TripsContinueContract.Presenter<TripsContinueContract.View>> {
  private final TripContinuesModule module;

  /**
   * Supplies the concrete presenter, whose constructor needs a DataManager, a SchedulerProvider
   * and a CompositeDisposable.
   */
  private final Provider<TripsContinuePresenter<TripsContinueContract.View>> presenterProvider;

  public TripContinuesModule_ProviderTripsContinuePresenterFactory(TripContinuesModule module,
      Provider<TripsContinuePresenter<TripsContinueContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public TripsContinueContract.Presenter<TripsContinueContract.View> get() {
    return providerTripsContinuePresenter(module, presenterProvider.get());
  }

  public static TripContinuesModule_ProviderTripsContinuePresenterFactory create(
      TripContinuesModule module,
      Provider<TripsContinuePresenter<TripsContinueContract.View>> presenterProvider) {
    return new TripContinuesModule_ProviderTripsContinuePresenterFactory(module, presenterProvider);
  }

  public static TripsContinueContract.Presenter<TripsContinueContract.View> providerTripsContinuePresenter(
      TripContinuesModule instance, TripsContinuePresenter<TripsContinueContract.View> presenter) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providerTripsContinuePresenter(presenter));
  }
}

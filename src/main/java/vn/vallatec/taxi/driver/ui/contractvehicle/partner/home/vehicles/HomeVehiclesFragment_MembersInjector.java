/*
 * Fills the fragment's two injected fields, the adapter and the presenter, from providers passed
 * in at construction. injectMembers takes one value from each provider per call and writes it
 * straight into the package-visible field, which is why those fields cannot be private. The static
 * inject methods allow either field to be set on its own.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeVehiclesFragment_MembersInjector implements MembersInjector<HomeVehiclesFragment> {
  private final Provider<HomeVehiclesAdapter> adapterProvider;

  private final Provider<HomeVehiclesContract.Presenter<HomeVehiclesContract.View>> mPresenterProvider;

  public HomeVehiclesFragment_MembersInjector(Provider<HomeVehiclesAdapter> adapterProvider,
      Provider<HomeVehiclesContract.Presenter<HomeVehiclesContract.View>> mPresenterProvider) {
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeVehiclesFragment> create(
      Provider<HomeVehiclesAdapter> adapterProvider,
      Provider<HomeVehiclesContract.Presenter<HomeVehiclesContract.View>> mPresenterProvider) {
    return new HomeVehiclesFragment_MembersInjector(adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeVehiclesFragment instance) {
    // Adapter before presenter. Each get call may build a new object, so every injection receives
    // its own instances unless a provider caches.
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles.HomeVehiclesFragment.adapter")
  public static void injectAdapter(HomeVehiclesFragment instance, HomeVehiclesAdapter adapter) {
    // Overwrites any earlier value without checks.
    instance.adapter = adapter;
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.vehicles.HomeVehiclesFragment.mPresenter")
  public static void injectMPresenter(HomeVehiclesFragment instance,
      HomeVehiclesContract.Presenter<HomeVehiclesContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

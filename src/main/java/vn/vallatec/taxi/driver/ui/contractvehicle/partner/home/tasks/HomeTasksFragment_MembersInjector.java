/*
 * Fills HomeTasksFragment's injected adapter field from a provider. create wraps the provider, and
 * injectMembers pulls one adapter from it for each fragment instance.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeTasksFragment_MembersInjector implements MembersInjector<HomeTasksFragment> {
  private final Provider<HomeTasksVPAdapter> adapterProvider;

  public HomeTasksFragment_MembersInjector(Provider<HomeTasksVPAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HomeTasksFragment> create(
      Provider<HomeTasksVPAdapter> adapterProvider) {
    return new HomeTasksFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(HomeTasksFragment instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(HomeTasksFragment instance, HomeTasksVPAdapter adapter) {
    // Assigns the field directly, which works because the field is package-visible and this class
    // is in the same package.
    instance.adapter = adapter;
  }
}

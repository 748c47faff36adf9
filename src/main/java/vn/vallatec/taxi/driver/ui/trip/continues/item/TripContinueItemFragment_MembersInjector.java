/*
 * Sets the DataManager field on TripContinueItemFragment from its provider.
 */
package vn.vallatec.taxi.driver.ui.trip.continues.item;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

public final class TripContinueItemFragment_MembersInjector implements MembersInjector<TripContinueItemFragment> {
  private final Provider<DataManager> dataManagerProvider;

  public TripContinueItemFragment_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<TripContinueItemFragment> create(
      Provider<DataManager> dataManagerProvider) {
    return new TripContinueItemFragment_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(TripContinueItemFragment instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly. injectMembers fetches a value from the provider
   * each time it runs.
   */
  public static void injectDataManager(TripContinueItemFragment instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

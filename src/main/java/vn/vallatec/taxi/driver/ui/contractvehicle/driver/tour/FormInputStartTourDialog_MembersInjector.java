/*
 * Supplies the dialog's one injected field. A Provider<CacheDataModel> is held from construction.
 * Each injectMembers call asks the provider for an instance and writes it into the dialog's
 * package-visible cacheDataModel field through the static helper. create is a factory equivalent
 * to the constructor, and injectCacheDataModel can also be called directly with an instance at
 * hand.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.models.CacheDataModel;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FormInputStartTourDialog_MembersInjector implements MembersInjector<FormInputStartTourDialog> {
  private final Provider<CacheDataModel> cacheDataModelProvider;

  public FormInputStartTourDialog_MembersInjector(Provider<CacheDataModel> cacheDataModelProvider) {
    this.cacheDataModelProvider = cacheDataModelProvider;
  }

  public static MembersInjector<FormInputStartTourDialog> create(
      Provider<CacheDataModel> cacheDataModelProvider) {
    return new FormInputStartTourDialog_MembersInjector(cacheDataModelProvider);
  }

  @Override
  public void injectMembers(FormInputStartTourDialog instance) {
    // Calls get() once per injection; whether repeated calls return the same instance depends on
    // the binding behind the provider.
    injectCacheDataModel(instance, cacheDataModelProvider.get());
  }

  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour.FormInputStartTourDialog.cacheDataModel")
  public static void injectCacheDataModel(FormInputStartTourDialog instance,
      CacheDataModel cacheDataModel) {
    // The direct field write works because cacheDataModel is package-private and this class shares
    // the dialog's package.
    instance.cacheDataModel = cacheDataModel;
  }
}

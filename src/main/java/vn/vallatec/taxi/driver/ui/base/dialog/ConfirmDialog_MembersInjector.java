/*
 * Fills ConfirmDialog's injected dataManager field. The injector holds a Provider, and
 * injectMembers asks it for a DataManager and assigns the result straight to the package-visible
 * field.
 */
package vn.vallatec.taxi.driver.ui.base.dialog;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ConfirmDialog_MembersInjector implements MembersInjector<ConfirmDialog> {
  private final Provider<DataManager> dataManagerProvider;

  public ConfirmDialog_MembersInjector(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ConfirmDialog> create(Provider<DataManager> dataManagerProvider) {
    return new ConfirmDialog_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ConfirmDialog instance) {
    // Calls get once per injection; whether that yields a new or a shared instance depends on the
    // provider's binding.
    injectDataManager(instance, dataManagerProvider.get());
  }

  // Static so the field can be set without an injector instance; the annotation names the target
  // field.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.base.dialog.ConfirmDialog.dataManager")
  public static void injectDataManager(ConfirmDialog instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}

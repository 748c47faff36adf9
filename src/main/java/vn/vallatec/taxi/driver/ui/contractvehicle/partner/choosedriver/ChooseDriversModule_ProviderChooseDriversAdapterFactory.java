/*
 * Dagger factory for the adapter binding of ChooseDriversModule. Both get and the static
 * providerChooseDriversAdapter call the module method on the module instance they are given, so
 * each call yields a new adapter.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.choosedriver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChooseDriversModule_ProviderChooseDriversAdapterFactory implements Factory<ChooseDriversAdapter> {
  private final ChooseDriversModule module;

  public ChooseDriversModule_ProviderChooseDriversAdapterFactory(ChooseDriversModule module) {
    this.module = module;
  }

  @Override
  public ChooseDriversAdapter get() {
    return providerChooseDriversAdapter(module);
  }

  public static ChooseDriversModule_ProviderChooseDriversAdapterFactory create(
      ChooseDriversModule module) {
    return new ChooseDriversModule_ProviderChooseDriversAdapterFactory(module);
  }

  public static ChooseDriversAdapter providerChooseDriversAdapter(ChooseDriversModule instance) {
    // checkNotNullFromProvides throws if the @Provides method returns null, because the binding is
    // not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providerChooseDriversAdapter());
  }
}

/*
 * Supplies the contract presenter by taking an AliMapsPresenter from its provider and passing it
 * through the module's binding method. A null result from that method is rejected. create builds
 * the factory, while the static providerAliMapsPresenter does the binding for callers that already
 * hold both objects.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AliMapsModule_ProviderAliMapsPresenterFactory implements Factory<AliMapsContract.Presenter<AliMapsContract.View>> {
  private final AliMapsModule module;

  private final Provider<AliMapsPresenter<AliMapsContract.View>> presenterProvider;

  public AliMapsModule_ProviderAliMapsPresenterFactory(AliMapsModule module,
      Provider<AliMapsPresenter<AliMapsContract.View>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public AliMapsContract.Presenter<AliMapsContract.View> get() {
    // Each get asks presenterProvider again, so whether instances are shared depends on that
    // provider.
    return providerAliMapsPresenter(module, presenterProvider.get());
  }

  public static AliMapsModule_ProviderAliMapsPresenterFactory create(AliMapsModule module,
      Provider<AliMapsPresenter<AliMapsContract.View>> presenterProvider) {
    return new AliMapsModule_ProviderAliMapsPresenterFactory(module, presenterProvider);
  }

  public static AliMapsContract.Presenter<AliMapsContract.View> providerAliMapsPresenter(
      AliMapsModule instance, AliMapsPresenter<AliMapsContract.View> presenter) {
    // checkNotNullFromProvides throws if the module method returns null, instead of handing null
    // to the activity.
    return Preconditions.checkNotNullFromProvides(instance.providerAliMapsPresenter(presenter));
  }
}

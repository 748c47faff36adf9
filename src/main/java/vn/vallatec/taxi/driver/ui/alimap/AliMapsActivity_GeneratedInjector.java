/*
 * Entry point in the activity component that declares how an AliMapsActivity gets its injected
 * fields.
 */
package vn.vallatec.taxi.driver.ui.alimap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AliMapsActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AliMapsActivity_GeneratedInjector {
  void injectAliMapsActivity(AliMapsActivity aliMapsActivity);
}

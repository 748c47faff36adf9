/*
 * Entry point Hilt uses to inject this activity's fields.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

public interface ExoMediaControlActivity_GeneratedInjector {
    void injectExoMediaControlActivity(ExoMediaControlActivity exoMediaControlActivity);
}

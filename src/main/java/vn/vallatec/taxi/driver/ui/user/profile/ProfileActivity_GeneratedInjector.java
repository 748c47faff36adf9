package vn.vallatec.taxi.driver.ui.user.profile;

public interface ProfileActivity_GeneratedInjector {
  /**
   * Single-method interface whose method receives a ProfileActivity for field injection.
   */
  void injectProfileActivity(ProfileActivity profileActivity);
}

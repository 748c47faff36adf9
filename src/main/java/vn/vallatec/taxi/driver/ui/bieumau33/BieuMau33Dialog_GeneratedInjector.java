/*
 * Injection entry point with one method that takes a BieuMau33Dialog instance.
 */
package vn.vallatec.taxi.driver.ui.bieumau33;

public interface BieuMau33Dialog_GeneratedInjector {
  void injectBieuMau33Dialog(BieuMau33Dialog bieuMau33Dialog);
}

/*
 * Declares the one injection method through which the dependency graph fills a
 * FormInputStartTourDialog's injected fields.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public interface FormInputStartTourDialog_GeneratedInjector {
  void injectFormInputStartTourDialog(FormInputStartTourDialog formInputStartTourDialog);
}

package vn.vallatec.taxi.driver.ui.user.company;

/**
 * Hook through which the injector fills the injected fields of a CompanyListActivity.
 */
public interface CompanyListActivity_GeneratedInjector {
  void injectCompanyListActivity(CompanyListActivity companyListActivity);
}

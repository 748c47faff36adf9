/*
 * Sets the activity's presenter field from a provider. injectMembers asks the provider for a
 * presenter on each call and hands it to the static setter, which writes the field directly.
 */
package vn.vallatec.taxi.driver.ui.trip.serving.showdatabox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MoneyDistanceDetailActivity_MembersInjector implements MembersInjector<MoneyDistanceDetailActivity> {
  private final Provider<MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View>> mPresenterProvider;

  public MoneyDistanceDetailActivity_MembersInjector(
      Provider<MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MoneyDistanceDetailActivity> create(
      Provider<MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View>> mPresenterProvider) {
    return new MoneyDistanceDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MoneyDistanceDetailActivity instance) {
    // Each call asks the provider again; whether that yields a new presenter depends on the
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(MoneyDistanceDetailActivity instance,
      MoneyDistanceDetailContract.Presenter<MoneyDistanceDetailContract.View> mPresenter) {
    // Direct field write, possible because mPresenter is package-private and this class is in the
    // same package.
    instance.mPresenter = mPresenter;
  }
}

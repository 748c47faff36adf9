/*
 * Fills a TourDetailActivity's injected fields from two providers: the base activity's
 * DataManager, and the screen's presenter. Each injectMembers call draws a fresh get() from both
 * providers; the presenter provider is the one TourDetailModule's factory backs.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.driver.tour;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TourDetailActivity_MembersInjector implements MembersInjector<TourDetailActivity> {
  // Source of the DataManager field, which lives in the base activity.
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<TourDetailContract.Presenter<TourDetailContract.View>> mPresenterProvider;

  public TourDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<TourDetailContract.Presenter<TourDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TourDetailActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<TourDetailContract.Presenter<TourDetailContract.View>> mPresenterProvider) {
    return new TourDetailActivity_MembersInjector(mDataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(TourDetailActivity instance) {
    // The base-class field is set first, through BaseActivity_MembersInjector, and then this
    // class's presenter field.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the field directly, so mPresenter must stay non-private for this code to compile.
  public static void injectMPresenter(TourDetailActivity instance,
      TourDetailContract.Presenter<TourDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

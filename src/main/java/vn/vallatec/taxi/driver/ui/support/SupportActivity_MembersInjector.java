/*
 * Injects a SupportActivity's fields from four providers: the base activity's DataManager, the
 * support presenter, the AboutAdapter and the LinearLayoutManager. injectMembers calls get() on
 * each provider once per call and assigns in that order, base-class field first. The static inject
 * methods write the activity fields directly, which is why those fields are package-visible rather
 * than private.
 */
package vn.vallatec.taxi.driver.ui.support;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class SupportActivity_MembersInjector implements MembersInjector<SupportActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SupportContract.Presenter<SupportContract.View>> mPresenterProvider;

  private final Provider<AboutAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public SupportActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> mPresenterProvider,
      Provider<AboutAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<SupportActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SupportContract.Presenter<SupportContract.View>> mPresenterProvider,
      Provider<AboutAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new SupportActivity_MembersInjector(mDataManagerProvider, mPresenterProvider, adapterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(SupportActivity instance) {
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  public static void injectMPresenter(SupportActivity instance,
      SupportContract.Presenter<SupportContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  /**
   * setAdapter runs only in onCreate, so replacing this field afterwards would leave the
   * RecyclerView bound to the previous adapter.
   */
  public static void injectAdapter(SupportActivity instance, AboutAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * A LinearLayoutManager can be attached to only one RecyclerView at a time, so each activity
   * needs its own instance.
   */
  public static void injectLayoutManager(SupportActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}

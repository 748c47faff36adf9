/*
 * Fills the activity's injected fields from three providers: the DataManager declared on the base
 * activity, the list adapter and the presenter. On each injectMembers call, it takes one value
 * from each provider and writes them in that order. The DataManager write is delegated to the base
 * activity's own injector.
 */
package vn.vallatec.taxi.driver.ui.history.dayofweek;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HistoryByDayOfWeekActivity_MembersInjector implements MembersInjector<HistoryByDayOfWeekActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<HistoryByDayOfWeekAdapter> adapterProvider;

  private final Provider<HistoryByDayOfWeekContract.Presenter<HistoryByDayOfWeekContract.View>> mPresenterProvider;

  public HistoryByDayOfWeekActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<HistoryByDayOfWeekAdapter> adapterProvider,
      Provider<HistoryByDayOfWeekContract.Presenter<HistoryByDayOfWeekContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryByDayOfWeekActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<HistoryByDayOfWeekAdapter> adapterProvider,
      Provider<HistoryByDayOfWeekContract.Presenter<HistoryByDayOfWeekContract.View>> mPresenterProvider) {
    return new HistoryByDayOfWeekActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryByDayOfWeekActivity instance) {
    // The inherited DataManager field is written through the base activity's injector, before this
    // class's own fields.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Assigns the field directly, which needs adapter and mPresenter in the activity to be
  // non-private; the annotation records the fully qualified name of the field being injected.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayOfWeekActivity.adapter")
  public static void injectAdapter(HistoryByDayOfWeekActivity instance,
      HistoryByDayOfWeekAdapter adapter) {
    instance.adapter = adapter;
  }

  // The presenter is written the same direct way; the activity hands itself to it later, through
  // onAttach in onCreate.
  @InjectedFieldSignature("vn.vallatec.taxi.driver.ui.history.dayofweek.HistoryByDayOfWeekActivity.mPresenter")
  public static void injectMPresenter(HistoryByDayOfWeekActivity instance,
      HistoryByDayOfWeekContract.Presenter<HistoryByDayOfWeekContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

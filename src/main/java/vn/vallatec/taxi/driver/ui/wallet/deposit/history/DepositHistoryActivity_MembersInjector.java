/*
 * Fills the injected fields of a DepositHistoryActivity from four providers. The data manager goes
 * through the base activity's injector. The adapter, presenter and layout manager are written
 * straight into the activity's fields by the static inject methods. Each injectMembers call draws
 * one fresh value from every provider, and the activity's onCreate relies on all three screen
 * fields being set before it runs.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

public final class DepositHistoryActivity_MembersInjector implements MembersInjector<DepositHistoryActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<DepositHistoryAdapter> adapterProvider;

  private final Provider<DepositHistoryContract.Presenter<DepositHistoryContract.View>> mPresenterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  public DepositHistoryActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<DepositHistoryAdapter> adapterProvider,
      Provider<DepositHistoryContract.Presenter<DepositHistoryContract.View>> mPresenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
  }

  public static MembersInjector<DepositHistoryActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<DepositHistoryAdapter> adapterProvider,
      Provider<DepositHistoryContract.Presenter<DepositHistoryContract.View>> mPresenterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider) {
    return new DepositHistoryActivity_MembersInjector(mDataManagerProvider, adapterProvider, mPresenterProvider, layoutManagerProvider);
  }

  @Override
  public void injectMembers(DepositHistoryActivity instance) {
    // The inherited data manager is set first, through the base class's own injector.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    // The activity binds this adapter to its list and calls clearHeader, updateData and getItem on
    // it.
    injectAdapter(instance, adapterProvider.get());
    // The presenter must be present before onCreate, which attaches the view and loads page 1.
    injectMPresenter(instance, mPresenterProvider.get());
    // The layout manager is given to the list view in onCreate.
    injectLayoutManager(instance, layoutManagerProvider.get());
  }

  public static void injectAdapter(DepositHistoryActivity instance,
      DepositHistoryAdapter adapter) {
    // Plain field assignment, so the activity's fields must be visible from this package, as their
    // default access allows.
    instance.adapter = adapter;
  }

  public static void injectMPresenter(DepositHistoryActivity instance,
      DepositHistoryContract.Presenter<DepositHistoryContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectLayoutManager(DepositHistoryActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }
}

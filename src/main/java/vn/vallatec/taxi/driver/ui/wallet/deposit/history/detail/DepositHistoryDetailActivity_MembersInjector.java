/*
 * Fills the injected fields of a DepositHistoryDetailActivity from four providers. Each
 * injectMembers call calls get once on every provider and assigns the data manager through the
 * base activity's injector before the three fields declared on the activity. The static inject
 * methods each write one field and can be used on their own. They assign the activity's
 * package-private fields directly, which is why this class lives in the activity's package.
 */
package vn.vallatec.taxi.driver.ui.wallet.deposit.history.detail;

import androidx.recyclerview.widget.LinearLayoutManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.base.BaseActivity_MembersInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DepositHistoryDetailActivity_MembersInjector implements MembersInjector<DepositHistoryDetailActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<DepositHistoryDetailAdapter> adapterProvider;

  private final Provider<LinearLayoutManager> layoutManagerProvider;

  private final Provider<DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View>> mPresenterProvider;

  // Only stores the providers; nothing is resolved until injectMembers runs.
  public DepositHistoryDetailActivity_MembersInjector(Provider<DataManager> mDataManagerProvider,
      Provider<DepositHistoryDetailAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View>> mPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.adapterProvider = adapterProvider;
    this.layoutManagerProvider = layoutManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  // Static entry point equivalent to the constructor, taking providers in the order data manager,
  // adapter, layout manager, presenter.
  public static MembersInjector<DepositHistoryDetailActivity> create(
      Provider<DataManager> mDataManagerProvider, Provider<DepositHistoryDetailAdapter> adapterProvider,
      Provider<LinearLayoutManager> layoutManagerProvider,
      Provider<DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View>> mPresenterProvider) {
    return new DepositHistoryDetailActivity_MembersInjector(mDataManagerProvider, adapterProvider, layoutManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(DepositHistoryDetailActivity instance) {
    // The data manager field belongs to the base activity, so it is assigned through
    // BaseActivity_MembersInjector rather than a method in this class.
    BaseActivity_MembersInjector.injectMDataManager(instance, mDataManagerProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectLayoutManager(instance, layoutManagerProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
  }

  // Writes the adapter straight into the activity's field; the sibling methods below do the same
  // for the layout manager and the presenter.
  public static void injectAdapter(DepositHistoryDetailActivity instance,
      DepositHistoryDetailAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectLayoutManager(DepositHistoryDetailActivity instance,
      LinearLayoutManager layoutManager) {
    instance.layoutManager = layoutManager;
  }

  public static void injectMPresenter(DepositHistoryDetailActivity instance,
      DepositHistoryDetailContract.Presenter<DepositHistoryDetailContract.View> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}

package vn.vallatec.taxi.driver.ui.wallet;

public interface WalletActivity_GeneratedInjector {
  /**
   * Also fills the mPresenter field inherited from HomeDepositActivity.
   */
  void injectWalletActivity(WalletActivity walletActivity);
}

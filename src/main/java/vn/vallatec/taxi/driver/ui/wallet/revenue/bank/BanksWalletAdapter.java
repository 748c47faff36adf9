/*
 * Binds a list of bank accounts to RecyclerView rows, each showing the bank name, account number
 * and logo. The adapter keeps the list it was given rather than a copy, so later changes to that
 * list show only after the RecyclerView is notified.
 */
package vn.vallatec.taxi.driver.ui.wallet.revenue.bank;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.wallet.BankModel;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

public class BanksWalletAdapter extends RecyclerView.Adapter<BanksWalletAdapter.BankWalletVH> {

    /**
     * The caller's own list; getItemCount reads its size, so it must not be null.
     */
    private final ArrayList<BankModel> data;

    public BanksWalletAdapter(ArrayList<BankModel> _bankWallets) {
        this.data = _bankWallets;
    }

    @NonNull
    @Override
    public BankWalletVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        return new BankWalletVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bank_wallet_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BankWalletVH holder, int position) {
        holder.setData(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up the three row views once per inflated row, so rebinding skips findViewById.
     */
    static class BankWalletVH extends RecyclerView.ViewHolder {

        private final TextView tvBankName, tvBankNumber;
        private final ImageView ivBank;

        BankWalletVH(@NonNull View itemView) {
            super(itemView);
            tvBankName = itemView.findViewById(R.id.tvBankName);
            tvBankNumber = itemView.findViewById(R.id.tvBankNumber);
            ivBank = itemView.findViewById(R.id.ivBank);
        }

        public void setData(BankModel data) {
            tvBankName.setText(data.getBankName());
            tvBankNumber.setText(data.getAccountNumber());
            // The logo is loaded through ImageLoader using the context of the row.
            ImageLoader.imageBilling(itemView.getContext(), data.getLogo(), ivBank);
        }
    }

}

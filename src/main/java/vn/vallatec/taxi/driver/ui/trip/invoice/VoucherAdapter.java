/*
 * Keeps an ordered list of vouchers and shows each as a row with a masked card number and the
 * balance as a negative currency amount. Delete clicks are forwarded to the listener with the
 * voucher and its position; the adapter does not remove anything itself. The payment status is
 * shared by all rows and hides the delete button when it is 1.
 */
package vn.vallatec.taxi.driver.ui.trip.invoice;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.Voucher;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class VoucherAdapter extends RecyclerView.Adapter<VoucherAdapter.AddVoucherVH> {
    /**
     * Captured by each view holder when it is created, so it has to be set before rows are
     * inflated.
     */
    private OnVoucherActionListener listener;
    private final ArrayList<Voucher> data = new ArrayList<>();
    private int paymentVoucherStatus;

    public VoucherAdapter() {
    }

    /**
     * Changes the list without notifying the RecyclerView; the caller has to refresh it, as it
     * must after clear, the list updateData and remove.
     */
    public void updateData(Voucher voucher) {
        data.add(voucher);
    }

    public void clear() {
        data.clear();
    }

    public void updateData(ArrayList<Voucher> vouchers) {
        data.addAll(vouchers);
    }

    public void updatePayment(int _paymentVoucherStatus){
        this.paymentVoucherStatus = _paymentVoucherStatus;
        // Rebinds every row so each delete button picks up the new status.
        notifyDataSetChanged();
    }

    public boolean isContains(Voucher voucher) {
        return data.contains(voucher);
    }

    /**
     * Removes only the first voucher that equals the given one.
     */
    public void remove(Voucher voucher) {
        data.remove(voucher);
    }

    /**
     * Sums the balances of every listed voucher; an empty list gives 0.
     */
    public double getTotalMoneyVoucher() {
        double total = 0;
        for (Voucher voucher : data) {
            total += voucher.getBalance();
        }
        return total;
    }

    @NonNull
    @Override
    public AddVoucherVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new AddVoucherVH(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_add_voucher_item, viewGroup, false), listener);
    }

    @Override
    public void onBindViewHolder(@NonNull AddVoucherVH viewHolder, int position) {
        viewHolder.setData(data.get(position), paymentVoucherStatus);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns the adapter's own list, so changes made through it change what the adapter shows.
     */
    public ArrayList<Voucher> getVouchers() {
        return data;
    }


    public interface OnVoucherActionListener {
        void onRemoveVoucher(Voucher voucher, int position);
    }

    /**
     * Unlike updatePayment, this does not rebind existing rows.
     */
    public void setListener(OnVoucherActionListener _listener, int _paymentVoucherStatus) {
        this.listener = _listener;
        this.paymentVoucherStatus = _paymentVoucherStatus;
    }

    static class AddVoucherVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvVoucherName;
        TextView tvMoneyVoucher;
        ImageView btnDelete;
        OnVoucherActionListener listener;

        Voucher voucher;

        AddVoucherVH(@NonNull View itemView, OnVoucherActionListener _listener) {
            super(itemView);
            this.listener = _listener;

            tvVoucherName = itemView.findViewById(R.id.tvVoucherName);
            tvMoneyVoucher = itemView.findViewById(R.id.tvMoneyVoucher);
            btnDelete = itemView.findViewById(R.id.btnDelete);
            btnDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reports the voucher bound last to this holder and its current adapter position.
            listener.onRemoveVoucher(voucher, getAbsoluteAdapterPosition());
        }

        void setData(Voucher _voucher, int _paymentStatus) {
            this.voucher = _voucher;
            // Shows "***" plus the last five characters of the card number, so "1234567890"
            // becomes "***67890", while five or fewer characters are shown whole after "***" and
            // an empty number shows nothing.
            String number = StringUtils.isEmpty(_voucher.getCardNumber()) ? "" : "***" + (_voucher.getCardNumber().length() > 5 ? _voucher.getCardNumber().substring(_voucher.getCardNumber().length() - 5) : _voucher.getCardNumber());
            tvVoucherName.setText(number);
            tvMoneyVoucher.setText("-" + VindotcomUtils.getFormatCurrency(_voucher.getBalance()));
            // Status 1 hides the delete button; any other value shows it.
            btnDelete.setVisibility(_paymentStatus == 1 ? View.GONE : View.VISIBLE);
        }
    }
}

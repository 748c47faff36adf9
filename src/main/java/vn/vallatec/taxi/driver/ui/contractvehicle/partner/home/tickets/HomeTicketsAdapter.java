/*
 * Shows partner tickets in a RecyclerView list, binding each TicketModel into one of two row
 * layouts chosen by a single type value shared by all rows. The owner fills the backing list with
 * clear and addData, sets the type and listener, and then calls notifyDataSetChanged itself, since
 * neither mutator notifies. onBindViewHolder hands each holder the ticket, listener and type. The
 * holder builds the styled texts and, where its layout has a feedback button, reports taps through
 * OnClickTicketListener with the ticket it was last bound to.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class HomeTicketsAdapter extends RecyclerView.Adapter<HomeTicketsAdapter.HomeTicketHolder> {
    /**
     * Backing list; it is final, so clear and addData change it in place and the adapter never
     * swaps it for another list.
     */
    private final ArrayList<TicketModel> data = new ArrayList<>();
    private OnClickTicketListener listener;
    /**
     * Row mode applied to every position: 0 selects the confirm layout and popup-based
     * backgrounds, and any other value selects the plain layout.
     */
    private int type;

    public void clear() {
        data.clear();
    }

    public void addData(ArrayList<TicketModel> items) {
        data.addAll(items);
    }

    /**
     * Returns null instead of throwing when pos is at or past the end, e.g. size 3 and pos 3, so a
     * click on a stale position yields nothing.
     */
    public TicketModel getItem(int pos) {
        return pos < data.size() ? data.get(pos) : null;
    }

    @NonNull
    @Override
    public HomeTicketHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // viewType is always the adapter-wide type, so every row created in one pass inflates the
        // same layout.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partner_ticket_confirm_item, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_partner_ticket_item, parent, false);
        }
        return new HomeTicketHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeTicketHolder holder, int position) {
        holder.setData(data.get(position), listener, type);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so calling setType and then notifyDataSetChanged
        // lets rows be recreated with the other layout.
        return type;
    }

    public void setListener(OnClickTicketListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public interface OnClickTicketListener {
        void onClickTicket(TicketModel ticket);
    }

    /**
     * Caches the row's views once. Several of these views may be absent from one of the layouts,
     * so those fields can be null and are checked before use.
     */
    static class HomeTicketHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TicketModel ticket;
        OnClickTicketListener onClickTicketListener;
        TextView tvName;
        TextView tvTimeStart;
        TextView tvPrice;
        TextView tvTypeName;
        TextView tvStatus;
        TextView tvNote;
        TextView tvTaxiName;
        TextView tvDriverName;
        TextView tvSeatOrderNumber;
        Button btFeedback;

        HomeTicketHolder(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvTimeStart = itemView.findViewById(R.id.tvTimeStart);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvTypeName = itemView.findViewById(R.id.tvTypeName);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvNote = itemView.findViewById(R.id.tvNote);
            tvTaxiName = itemView.findViewById(R.id.tvTaxiName);
            tvDriverName = itemView.findViewById(R.id.tvDriverName);
            tvSeatOrderNumber = itemView.findViewById(R.id.tvSeatOrderNumber);
            btFeedback = itemView.findViewById(R.id.btFeedback);
            // Only the feedback button is a click source. The holder itself is the listener, so a
            // tap reads whichever ticket was bound last.
            if (btFeedback != null) {
                btFeedback.setOnClickListener(this);
            }
        }

        /**
         * Rebinds every view on each call because holders are recycled. Backgrounds, visibility
         * and colors are set in both branches so no state from a previous ticket stays in the row.
         */
        void setData(TicketModel ticket, OnClickTicketListener onClickTicketListener, int type) {
            Context context = itemView.getContext();
            // In mode 0 a popup ticket (isPopup 1) gets the white background and other tickets get
            // light_white; every other mode is always white.
            if (type == 0) {
                if (ticket.getIsPopup() == 1) {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                } else {
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.light_white));
                }
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            if (tvSeatOrderNumber != null) {
                // Shows sold seats over total seats, e.g. seatOrder 3 and seatTotal 16 give 3/16.
                tvSeatOrderNumber.setText("Ghế đã bán:    " + ticket.getSeatOrder() + "/" + ticket.getSeatTotal());
            }

            this.onClickTicketListener = onClickTicketListener;
            this.ticket = ticket;
            tvPrice.setText("Báo giá: " + VindotcomUtils.getFormatCurrency((ticket.getTransferMoney())));
            tvTimeStart.setText(ticket.getStartTime());
            tvTypeName.setText(ticket.getTripServiceName());
            // A blank status name falls back to the none string, so the label is never left empty
            // after the prefix.
            tvStatus.setText(context.getString(R.string.status) + ": " + (StringUtils.isEmpty(ticket.getStatusName()) ? context.getString(R.string.none) : ticket.getStatusName()));

            if (btFeedback != null) {
                // The button is shown only for popup tickets and is otherwise set to GONE, so a
                // recycled row does not keep it visible.
                btFeedback.setVisibility(ticket.getIsPopup() == 1 ? View.VISIBLE : View.GONE);
            }
            StringBuilder stringBuilder = new StringBuilder("Ghi chú: ");
            // startSpan marks where the note text begins. The prefix is 9 characters, so the label
            // color covers 0 to 9 and the accent color covers 9 to endSpan. An empty note is
            // replaced by the none string first.
            int startSpan = stringBuilder.length();
            stringBuilder.append(StringUtils.isEmpty(ticket.getNote()) ? context.getString(R.string.none) : ticket.getNote());
            int endSpan = stringBuilder.length();
            Spannable spannable = new SpannableString(stringBuilder);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tab_highlight)), 0, startSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)), startSpan, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(spannable);

            if (tvDriverName != null) {
                // Empty taxi or driver names are drawn in red and filled ones in black. Both are
                // set on each bind so recycled rows take the right color.
                int colorOrgan = ContextCompat.getColor(context, R.color.red);
                int colorAccount = ContextCompat.getColor(context, R.color.black);
                if (StringUtils.isEmpty(ticket.getTaxiName())) {
                    tvTaxiName.setText("Xe: " + context.getString(R.string.none));
                    tvTaxiName.setTextColor(colorOrgan);
                } else {
                    tvTaxiName.setText("Xe: " + ticket.getTaxiName());
                    tvTaxiName.setTextColor(colorAccount);
                }

                if (StringUtils.isEmpty(ticket.getDriverName())) {
                    tvDriverName.setText("Lái Xe: " + context.getString(R.string.none));
                    tvDriverName.setTextColor(colorOrgan);
                } else {
                    tvDriverName.setText("Lái Xe: " + ticket.getDriverName());
                    tvDriverName.setTextColor(colorAccount);
                }
            }

            StringBuilder str = new StringBuilder("#");
            str.append(ticket.getTripId());
            // startSpan is the end of the "#" plus the trip id, e.g. trip id 42 gives "#42" and
            // startSpan 3.
            startSpan = str.length();

            str.append("   ").append(ticket.getTripName()).append(" | ").append(ticket.getRouteName());
            endSpan = str.length();

            spannable = new SpannableString(str);
            // Red covers the whole line first, and the spans below refine parts of it.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Underline and bold start at 1, so they cover the id digits and leave the "#" plain.
            spannable.setSpan(new UnderlineSpan(), 1, startSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, startSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The highlight color starts one past startSpan, skipping the first of the three
            // spaces. For "#42   A | B" it runs from 4 to 11 and is layered over the red.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.tab_highlight)), startSpan + 1, endSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(spannable);
        }

        @Override
        public void onClick(View v) {
            // The listener stays null until setData runs with a non-null one, so a tap before
            // binding is ignored.
            if (onClickTicketListener != null) {
                onClickTicketListener.onClickTicket(ticket);
            }
        }
    }
}

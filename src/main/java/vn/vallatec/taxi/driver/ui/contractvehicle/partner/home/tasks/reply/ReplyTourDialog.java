/*
 * Shows a tour request in a dialog and lets the partner accept or decline it with a note, or
 * review a reply already given. newInstance packs the TourModel and the buy flag into the
 * arguments, onCreate reads them back and attaches the injected presenter, and onViewCreated fills
 * the text fields and chooses between the reply form and a read-only reply summary from the
 * booking status. A button tap goes through onClick and replyTour to the presenter, which answers
 * through showData. Success notifies the listener and closes the dialog; failure shows a message
 * and keeps it open.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tasks.reply;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.TourModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.ui.contractvehicle.partner.tour.TourDetailActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class ReplyTourDialog extends Hilt_ReplyTourDialog implements View.OnClickListener, ReplyTourContract.View {

    @Inject
    ReplyTourContract.Presenter<ReplyTourContract.View> mPresenter;

    /**
     * Receives the result code when a reply succeeds; stays null if neither the parent fragment
     * nor the host context implements OnDialogClickListener, and then a success only closes the
     * dialog.
     */
    private OnDialogClickListener listener;

    private EditText etNotes;
    private TourModel data;
    /**
     * When true the cancel button is labelled as close and may be pressed with an empty note, but
     * it still sends a decline reply.
     */
    private boolean isBuy;

    /**
     * Both values travel in the argument bundle under "data" and "is_buy", so onCreate can read
     * them back after the fragment is recreated.
     */
    public static ReplyTourDialog newInstance(TourModel tourModel, boolean isBuy) {
        Bundle args = new Bundle();
        args.putSerializable("data", tourModel);
        args.putBoolean("is_buy", isBuy);
        ReplyTourDialog fragment = new ReplyTourDialog();
        fragment.setArguments(args);
        fragment.setCancelable(true);
        return fragment;
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isCancel() {
        return true;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The parent fragment is checked before the host context, so a dialog shown from a child
        // fragment reports to that fragment.
        if (getParentFragment() instanceof OnDialogClickListener) {
            listener = (OnDialogClickListener) getParentFragment();
        } else if (context instanceof OnDialogClickListener) {
            listener = (OnDialogClickListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Precondition: the dialog is built through newInstance, because getArguments() is used
        // below without a null check.
        mPresenter.onAttach(this);
        data = (TourModel) bundle.getSerializable("data");
        isBuy = bundle.getBoolean("is_buy", false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_reply_tour, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvTitle2 = view.findViewById(R.id.tvTitle2);
        TextView tvName = view.findViewById(R.id.tvName);
        TextView tvStart = view.findViewById(R.id.tvStart);
        TextView tvDestination = view.findViewById(R.id.tvDestination);
        TextView tvPrice = view.findViewById(R.id.tvPrice);
        TextView tvTimeStart = view.findViewById(R.id.tvTimeStart);
        TextView tvTypeName = view.findViewById(R.id.tvTypeName);
        TextView tvWay = view.findViewById(R.id.tvWay);
        TextView tvVehicleName = view.findViewById(R.id.tvVehicleName);
        TextView tvNote = view.findViewById(R.id.tvNote);
        etNotes = view.findViewById(R.id.etNotes);
        Button btDetail = view.findViewById(R.id.btDetail);
        btDetail.setOnClickListener(this);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btDetail, mPresenter.getCacheDataModel().getColorButtonDefault());
        Button btCancel = view.findViewById(R.id.btCancel);
        btCancel.setOnClickListener(this);
        // Besides the label, isBuy also relaxes the note rule for this button in onClick.
        btCancel.setText(isBuy ? getString(R.string.close) : "Không nhận");
        Button btOk = view.findViewById(R.id.btOk);
        btOk.setOnClickListener(this);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());

        view.findViewById(R.id.ivClose).setOnClickListener(this);

        tvStart.setText(data.getPickup());
        tvDestination.setText(data.getDestination());
        tvPrice.setText("Giá giao cho Nhà xe: " + VindotcomUtils.getFormatCurrency(data.getTransferMoney()));
        tvTimeStart.setText(data.getStartTime());
        tvTypeName.setText("Dịch vụ: " + data.getRequestTypeName());
        tvWay.setText("Loại: " + data.getTimeTripName());
        // The note row is shown only when the tour has a transfer note; end0 splits the label from
        // the value so each gets its own color.
        if (StringUtils.isEmpty(data.getTransferNote())) {
            tvNote.setVisibility(View.GONE);
        } else {
            tvNote.setVisibility(View.VISIBLE);

            StringBuilder builder = new StringBuilder();
            builder.append("Ghi chú: ");
            int end0 = builder.length();
            builder.append(StringUtils.isEmpty(data.getTransferNote()) ? getString(R.string.none) : data.getTransferNote());
            int end1 = builder.length();
            Spannable spannable = new SpannableString(builder);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.tab_highlight)), 0, end0, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.accent)), end0, end1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvNote.setText(spannable);
        }
        // Company type 7 hides both the vehicle line and the way line, and the header built below
        // also leaves out the area names for that type.
        if (data.getRequestCompanyType() != 7) {
            tvVehicleName.setText("Dòng xe: " + (StringUtils.isEmpty(data.getTaxiName()) ? getString(R.string.none) : data.getTaxiName()));
        } else {
            tvVehicleName.setVisibility(View.GONE);
            tvWay.setVisibility(View.GONE);
        }
        // The text is set whatever the branch; for type 7 the view is already gone, so it is not
        // displayed.
        tvVehicleName.setText("Dòng xe: " + (StringUtils.isEmpty(data.getTaxiName()) ? getString(R.string.none) : data.getTaxiName()));

        // Builds the header "#<booking id>   <departure> - <destination>". index marks the end of
        // the id: for id "123" the text starts "#123", index is 4, underline and bold cover
        // characters 1 to 3 (the id without "#"), and the second color starts at 5, inside the
        // three-space gap.
        StringBuilder builder = new StringBuilder();
        builder.append("#");
        builder.append(data.getRequestBookingId());
        int index = builder.length();
        builder.append("   ");
        if (data.getRequestCompanyType() != 7) {
            builder.append(data.getDepartureAreaName());
            builder.append(" - ");
            builder.append(data.getDestinationAreaName());
        }
        int end0 = builder.length();
        Spannable spannable = new SpannableString(builder);
        // Red covers the whole header first; the later color span is laid over the part after the
        // id.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), 0, spannable.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new UnderlineSpan(), 1, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new StyleSpan(Typeface.BOLD), 1, index, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.tab_highlight)), index + 1, end0, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvName.setText(spannable);

        TextView tvReplyAt = view.findViewById(R.id.tvReplyAt);
        TextView tvReplyNote = view.findViewById(R.id.tvReplyNote);
        TextView tvReplyStatus = view.findViewById(R.id.tvReplyStatus);

        // Status 0 means no reply yet, so the editable form is shown and the reply summary hidden;
        // any other status shows the stored reply read-only, and status 4 also shows the detail
        // button.
        if (data.getStatusBookingCarForPartner() == 0) {
            etNotes.setVisibility(View.VISIBLE);
            btCancel.setVisibility(View.VISIBLE);
            btOk.setVisibility(View.VISIBLE);

            tvReplyAt.setVisibility(View.GONE);
            tvReplyNote.setVisibility(View.GONE);
            tvReplyStatus.setVisibility(View.GONE);

            btDetail.setVisibility(View.GONE);
        } else {
            tvTitle2.setText("Thông tin phản hồi");
            etNotes.setVisibility(View.GONE);
            btCancel.setVisibility(View.GONE);
            btOk.setVisibility(View.GONE);

            tvReplyAt.setVisibility(View.VISIBLE);
            tvReplyNote.setVisibility(View.VISIBLE);
            tvReplyStatus.setVisibility(View.VISIBLE);
            if (data.getStatusBookingCarForPartner() == 4)
                btDetail.setVisibility(View.VISIBLE);


            tvReplyAt.setText("Thời gian phản hồi: " + data.getReplyAt());
            tvReplyStatus.setText("Trạng thái phản hồi: " + data.getStatusBookingCarForPartnerName());

            // Same label and value coloring as the note row, falling back to the none string when
            // no reply note was saved.
            StringBuilder replyBuilder = new StringBuilder();
            replyBuilder.append("Nội dung phản hồi: ");
            int end = replyBuilder.length();
            replyBuilder.append(StringUtils.isEmpty(data.getReplyNote()) ? getString(R.string.none) : data.getReplyNote());
            int end1 = replyBuilder.length();
            Spannable spannableReply = new SpannableString(replyBuilder);
            spannableReply.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.tab_highlight)), 0, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableReply.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.accent)), end, end1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvReplyNote.setText(spannableReply);
        }
    }

    @Override
    public void onDetach() {
        // Closes the soft keyboard that etNotes may have opened before the dialog leaves its host.
        KeyboardUtils.hideKeyboard(mContext.getCurrentFocus(), mContext);
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btCancel) {
            // Declining needs a note unless isBuy is set: the condition holds only when isBuy is
            // false and the note is empty. With isBuy false and "" the toast appears; with isBuy
            // true and "" the decline is sent.
            if (!(isBuy || !StringUtils.isEmpty(etNotes.getText().toString()))) {
                Toast.makeText(mContext, "Ghi chú không được rỗng.", Toast.LENGTH_SHORT).show();
                return;
            }
            replyTour(etNotes.getText().toString(), false);

        } else if (v.getId() == R.id.btOk) {
            // Approving always requires a non-empty note, whatever isBuy is.
            if (StringUtils.isEmpty(etNotes.getText().toString())) {
                Toast.makeText(mContext, "Ghi chú không được rỗng.", Toast.LENGTH_SHORT).show();
                return;
            }
            replyTour(etNotes.getText().toString(), true);
        } else if (v.getId() == R.id.ivClose) {
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.btDetail) {
            // Opens the full tour details with the same TourModel, then closes this dialog.
            startActivity(TourDetailActivity.newIntent(getContext(), data));
            dismissAllowingStateLoss();
        }
    }

    /**
     * Shows the progress dialog before the request; showData hides it, and the presenter calls
     * showData on success, on an error response and on a thrown error alike.
     */
    private void replyTour(String note, boolean isApprove) {
        mContext.showProgressDialog();
        KeyboardUtils.hideKeyboard(mContext.getCurrentFocus(), mContext);
        mPresenter.reply(data.getId(), data.getRequestBookingId(), note, isApprove);
    }

    @Override
    public void showData(DataParser data, String msg, boolean isApprove) {
        mContext.hideProgressDialog();
        if (data != null) {
            if (listener != null) {
                listener.onDataReceiverDialog(18, data.getMessage());
            }
            dismissAllowingStateLoss();
        } else {
            mContext.showDialogMessage(StringUtils.isEmpty(msg) ? getString(R.string.error_network) : msg);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the presenter attach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}

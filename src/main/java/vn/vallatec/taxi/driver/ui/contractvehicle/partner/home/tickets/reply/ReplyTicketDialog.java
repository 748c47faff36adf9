/*
 * Shows one ticket's trip details in a dialog and lets the user approve or reject it with a
 * required note. The ticket arrives as a serializable argument built by newInstance, is read back
 * in onCreate, and is rendered in onViewCreated. A button press sends the note through the
 * injected presenter. The presenter's answer comes back through showData, which either notifies
 * the listener found in onAttach and closes the dialog, or shows an error message. The presenter
 * is attached in onCreate and detached in onDestroy, matching the fragment lifecycle.
 */
package vn.vallatec.taxi.driver.ui.contractvehicle.partner.home.tickets.reply;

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
import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.xhd.ticket.TicketModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

@AndroidEntryPoint
public class ReplyTicketDialog extends Hilt_ReplyTicketDialog implements View.OnClickListener, ReplyTicketContract.View {

  @Inject
  ReplyTicketContract.Presenter<ReplyTicketContract.View> mPresenter;
  private EditText etNotes;

  private TicketModel data;

  /**
   * Stores the ticket under the "data" key that onCreate reads back, so the two keys must stay in
   * sync.
   */
  public static ReplyTicketDialog newInstance(TicketModel _data) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("data", _data);
    ReplyTicketDialog newsListDialog = new ReplyTicketDialog();
    newsListDialog.setArguments(bundle);
    newsListDialog.setCancelable(true);
    return newsListDialog;
  }

  /**
   * Receives the result code and server message after a successful reply; stays null when neither
   * the parent fragment nor the context implements OnDialogClickListener.
   */
  private OnDialogClickListener listener;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // A parent fragment takes priority over the host context when both implement the listener.
    if (getParentFragment() instanceof OnDialogClickListener) {
      listener = (OnDialogClickListener) getParentFragment();
    } else if (context instanceof OnDialogClickListener) {
      listener = (OnDialogClickListener) context;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The presenter must be attached before any reply is sent, since replies report back to the
    // attached view.
    mPresenter.onAttach(this);
    data = (TicketModel) getArguments().getSerializable("data");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(vn.vallatec.taxi.driver.R.layout.dialog_reply_tour, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView tvName = view.findViewById(R.id.tvName);
    TextView tvTimeStart = view.findViewById(R.id.tvTimeStart);
    TextView tvPrice = view.findViewById(R.id.tvPrice);
    TextView tvTypeName = view.findViewById(R.id.tvTypeName);
    TextView tvNote = view.findViewById(R.id.tvNote);
    TextView tvStatus = view.findViewById(R.id.tvStatus);
    etNotes = view.findViewById(R.id.etNotes);

    view.findViewById(vn.vallatec.taxi.driver.R.id.btCancel).setOnClickListener(this);
    Button btOk = view.findViewById(vn.vallatec.taxi.driver.R.id.btOk);
    btOk.setOnClickListener(this);
    BackgroundManager.updateDefaultBackgroundButtonWithRadius(btOk, mPresenter.getCacheDataModel().getColorButtonDefault());
    view.findViewById(R.id.ivClose).setOnClickListener(this);

    tvPrice.setText("Báo giá: " + VindotcomUtils.getFormatCurrency(data.getTransferMoney()));
    tvTimeStart.setText(data.getStartTime());
    tvTypeName.setText(data.getTripServiceName());
    // When the status name is empty, the status line falls back to the none string rather than
    // showing a blank.
    tvStatus.setText(getString(R.string.status) + ": " + (StringUtils.isEmpty(data.getStatusName()) ? getString(R.string.none) : data.getStatusName()));

    StringBuilder builder = new StringBuilder("Ghi chú: ");
    // startIndex marks where the note text begins, right after the 9-character prefix "Ghi chú: ".
    // The prefix is colored tab_highlight over [0, 9) and the note is colored accent from 9 to the
    // end.
    int startIndex = builder.length();
    int endIndex;

    builder.append(StringUtils.isEmpty(data.getNote()) ? getString(R.string.none) : data.getNote()); // adding rest of the string

    endIndex = builder.length();

    Spannable spannableString = new SpannableString(builder);
    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.tab_highlight)), 0, startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.accent)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tvNote.setText(spannableString);

    builder = new StringBuilder("#");
    builder.append(data.getTripId());

    // endIndex is taken right after the id. For trip id 1234 the text starts "#1234" and endIndex
    // is 5, so underline and bold cover the digits at [1, 5) without the "#", and the
    // tab_highlight span starts at 6, inside the three-space gap.
    endIndex = builder.length();

    builder.append("   ");
    builder.append(data.getTripName());
    builder.append(" | ");
    builder.append(data.getRouteName());

    Spannable spannableStatus = new SpannableString(builder);
    spannableStatus.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red)), 0, spannableStatus.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStatus.setSpan(new UnderlineSpan(), 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStatus.setSpan(new StyleSpan(Typeface.BOLD), 1, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    spannableStatus.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.tab_highlight)), endIndex + 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    tvName.setText(spannableStatus);
  }

  @Override
  public void onDestroy() {
    mPresenter.onDetach();
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    // Hides the soft keyboard from whatever view holds focus before the dialog leaves its host.
    KeyboardUtils.hideKeyboard(mContext.getCurrentFocus(), mContext);
    super.onDetach();
  }

  @Override
  public boolean isCancel() {
    return true;
  }

  @Override
  public boolean isFullScreen() {
    return false;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.btCancel) {
      // Both buttons require a non-empty note; btCancel sends a reject reply (false) and btOk
      // sends an approve reply (true).
      if (StringUtils.isEmpty(etNotes.getText().toString())) {
        Toast.makeText(mContext, "Ghi chú không được rỗng.", Toast.LENGTH_SHORT).show();
        return;
      }
      replyTicket(etNotes.getText().toString(), false);
    } else if (v.getId() == R.id.btOk) {
      if (StringUtils.isEmpty(etNotes.getText().toString())) {
        Toast.makeText(mContext, "Ghi chú không được rỗng.", Toast.LENGTH_SHORT).show();
        return;
      }
      replyTicket(etNotes.getText().toString(), true);
    } else if (v.getId() == R.id.ivClose) {
      // Closing with ivClose sends nothing to the presenter.
      dismissAllowingStateLoss();
    }
  }

  @Override
  public void showData(DataParser _data, String _msg) {
    mContext.hideProgressDialog();
    // A non-null parser means success and a null one means an error. For an error, a null or empty
    // message falls back to the network error string, which is what happens when the request
    // itself fails.
    if (_data != null) {
      if (listener != null) {
        // Code 19 tells the listener a reply was accepted.
        listener.onDataReceiverDialog(19, _data.getMessage());
      }
      dismissAllowingStateLoss();
    } else {
      mContext.showDialogMessage(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg);
    }
  }

  private void replyTicket(String _note, boolean _isApprove) {
    // Shows a progress dialog that showData hides again; the ticket id is sent as a string.
    mContext.showProgressDialog();
    KeyboardUtils.hideKeyboard(mContext.getCurrentFocus(), mContext);
    mPresenter.reply(String.valueOf(data.getId()), _note, _isApprove);
  }
}

/*
 * Lets a driver send feedback on one trip. The screen reads the trip id and route from its intent,
 * asks the presenter for feedback types, shows one toggle per type and, for the selected type, one
 * checkbox per reason. The send button is enabled when the type has no reasons, or when at least
 * one reason is checked. Sending passes the checked reason ids, type, comment and route to the
 * presenter, and its reply opens a success or error dialog. The presenter is attached in onCreate
 * and detached in onDestroy.
 */
package vn.vallatec.taxi.driver.ui.support.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.nex3z.togglebuttongroup.button.LabelToggle;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.Feedback;
import vn.vallatec.taxi.driver.ui.base.dialog.NotifyDialog;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

public class FeedbackActivity extends Hilt_FeedbackActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener,
        FeedbackContract.View {
    @Inject
    FeedbackContract.Presenter<FeedbackContract.View> mPresenter;
    private Button btSend;
    private EditText etComment;
    private LinearLayout llCheckBox;
    private SingleSelectToggleGroup btToggleGroup;
    /**
     * Feedback types from the server in display order; each toggle's view id equals its type id.
     */
    private ArrayList<Feedback.FeedbackType> data;
    /**
     * Reasons of the currently selected type; each item's checked flag mirrors its checkbox and is
     * what getFeedBackIdSelected reads.
     */
    ArrayList<Feedback> feedbacks;
    /**
     * Id of the selected type; it stays 0 until the first toggle is checked.
     */
    private int feedbackTypeId = 0;
    private long tripId;
    private String addressStart, addressEnd;
    private double latStart, lngStart, latEnd, lngEnd;

    /**
     * Packs the trip and route under the same keys onCreate reads back; a trip id of zero or less
     * makes the screen close itself at once.
     */
    public static Intent newIntent(Context context, long tripId,String addressStart, String addressEnd, double latStart, double lngStart, double latEnd, double lngEnd) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("trip_id", tripId);
        intent.putExtra("address_start", addressStart);
        intent.putExtra("address_end", addressEnd);
        intent.putExtra("lat_start", latStart);
        intent.putExtra("lng_start", lngStart);
        intent.putExtra("lat_end", latEnd);
        intent.putExtra("lng_end", lngEnd);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // Attached before the trip check, so even when the screen finishes right away onDestroy
        // still has a presenter to detach.
        mPresenter.onAttach(this);
        if (getIntent() == null) tripId = 0;
        else {
            tripId = getIntent().getLongExtra("trip_id", 0);
            addressStart = getIntent().getStringExtra("address_start");
            addressEnd = getIntent().getStringExtra("address_end");
            latStart = getIntent().getDoubleExtra("lat_start", 0);
            lngStart = getIntent().getDoubleExtra("lng_start", 0);
            latEnd = getIntent().getDoubleExtra("lat_end", 0);
            lngEnd = getIntent().getDoubleExtra("lng_end", 0);
        }

        // With no intent, or a missing or zero trip id, there is nothing to report on, so the
        // screen closes before any view is wired.
        if (tripId <= 0) {
            finish();
            return;
        }
        data = new ArrayList<>();
        feedbacks = new ArrayList<>();
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Chuyến đi #" + tripId);

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(v -> finish());

        btSend = findViewById(R.id.btSend);
        btSend.setOnClickListener(this);

        etComment = findViewById(R.id.etComment);
        View tvCall = findViewById(R.id.tvCall);
        tvCall.setOnClickListener(this);

        btToggleGroup = findViewById(R.id.btToggleGroup);
        // Fires when buildCheckGroup checks the first type and on each user selection; the guard
        // skips the rebuild when the same type is reported again.
        btToggleGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if(feedbackTypeId != checkedId) {
                feedbackTypeId = checkedId;
                buildCheckBox();
                // A type with no reasons can be sent with just a comment, so send is enabled and
                // focus moves to the comment box; otherwise send waits for onCheckedChanged to see
                // a checked reason.
                if (feedbacks.isEmpty()) {
                    etComment.requestFocus();
                    btSend.setEnabled(true);
                } else {
                    btSend.setEnabled(false);
                }

            }
        });
        // Found before data loads, because the first toggle check calls buildCheckBox, which
        // clears and fills this layout.
        llCheckBox = findViewById(R.id.llCheckBox);
        loadData();
    }

    /**
     * Adds one toggle per type, using the type id as view id so the checked id maps back to
     * feedbackTypeId. Selecting the first type fires the listener; an empty list selects nothing.
     */
    private void buildCheckGroup() {
        for (Feedback.FeedbackType item : data) {
            LabelToggle labelToggle = new LabelToggle(this);
            labelToggle.setId(item.getFeedbackTypeId());
            labelToggle.setTextColor(ContextCompat.getColor(this, R.color.black));
            labelToggle.getTextView().setPadding(40, 7, 40, 7);
            labelToggle.setMarkerColor(ContextCompat.getColor(this, R.color.gray_30));
            labelToggle.setText(item.getName());
            btToggleGroup.addView(labelToggle);
        }
        btToggleGroup.invalidate();
        if (data.isEmpty()) return;
        btToggleGroup.check(data.get(0).getFeedbackTypeId());
    }

    private void buildCheckBox() {
        llCheckBox.removeAllViews();
        // Finds the type with a probe object carrying only the id, so the match depends on
        // FeedbackType's equals; an unknown id leaves the checkbox area empty.
        int index = data.indexOf(new Feedback.FeedbackType(feedbackTypeId));
        if (index >= 0) {
            Feedback.FeedbackType item = data.get(index);
            // Reason objects belong to their type and survive type switches, so their flags are
            // cleared to match the new, unchecked checkboxes.
            for (Feedback old : feedbacks) old.setChecked(false);
            feedbacks.clear();
            if (item.getData() != null && !item.getData().isEmpty()) feedbacks.addAll(item.getData());
            // ColorStateList picks the first matching state set, so the checked entry must come
            // before the empty default set.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_checked}, // checked
                    new int[]{}, // default
            };
            int[] colors = new int[]{
                    ContextCompat.getColor(this, R.color.colorPrimary),
                    ContextCompat.getColor(this, R.color.gray),
            };
            for (Feedback feedback : feedbacks) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(feedback.getName());
                checkBox.setTextColor(ContextCompat.getColor(this, R.color.black));
                // The view id carries the reason id, which onCheckedChanged uses to find the model
                // item.
                checkBox.setId(feedback.getFeedbackId());
                CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
                checkBox.setOnCheckedChangeListener(this);
                llCheckBox.addView(checkBox);
            }
            llCheckBox.invalidate();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCall) {
            VindotcomUtils.callPhone(this, "5550100");
        } else if (v.getId() == R.id.btSend) {
            String feedbackIds = getFeedBackIdSelected();
            // null means the type has reasons but none is checked, so nothing is sent.
            if (feedbackIds == null) return;
            // An empty string means the type has no reasons; the comment must then be at least
            // four characters.
            if (feedbackIds.isEmpty()) {
                if (etComment.getText().length() > 3) {
                    createFeedback("");
                } else {
                    Toast.makeText(this, "Vui lòng nhập nội dung góp ý.", Toast.LENGTH_LONG).show();
                }
            } else {
                // Trims the trailing comma, e.g. checked reasons 3 and 7 build "3,7," and send
                // "3,7".
                if (feedbackIds.endsWith(",")) {
                    createFeedback(feedbackIds.substring(0, feedbackIds.length() - 1));
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Probe carrying only the id; the match depends on Feedback's equals.
        int index = feedbacks.indexOf(new Feedback(id));
        if (index >= 0) {
            Feedback feedback = feedbacks.get(index);
            feedback.setChecked(isChecked);
            feedbacks.set(index, feedback);
            String feedbackIds = getFeedBackIdSelected();
            // Send stays enabled only while at least one reason of this type is checked.
            btSend.setEnabled(feedbackIds != null);
        }
    }

    /**
     * Returns "" when the selected type has no reasons, null when it has reasons but none is
     * checked, and otherwise each checked id followed by a comma, in list order.
     */
    private String getFeedBackIdSelected() {
        if (feedbacks.isEmpty()) return "";
        StringBuilder builder = new StringBuilder();
        for (Feedback feedback : feedbacks) {
            if (feedback.isChecked()) {
                builder.append(feedback.getFeedbackId());
                builder.append(",");
            }
        }
        if (builder.length() > 0) return builder.toString();
        return null;
    }

    @Override
    public void showError(String _msg) {
        // A null or empty message becomes the network error text; the dialog's first action
        // retries loadData and the second closes the screen.
        showDialogMessageRetry(StringUtils.isEmpty(_msg) ? getString(R.string.error_network) : _msg, view -> loadData(), view -> finish());
    }

    @Override
    public void showData(ArrayList<Feedback.FeedbackType> _data) {
        // The list is appended to, and the toggles are then built from everything data holds.
        data.addAll(_data);
        buildCheckGroup();
    }

    @Override
    public void showDataSubmit(DataParser<?> _data) {
        // Closes the progress dialog opened by createFeedback on both success and failure.
        hideProgressDialog();
        if (_data != null && _data.isNotError()) {
            NotifyDialog dialog = NotifyDialog.newInstance(
                    !StringUtils.isEmpty(_data.getMessage()) ? _data.getMessage() : getString(R.string.error_network),
                    "Gửi thành công",
                    getString(R.string.close),
                    false);
            // Closing the success dialog also closes this screen.
            dialog.showDialogFragment(getSupportFragmentManager(), "", v -> finish());
        } else {
            // A null reply comes from a failed request; a server message is preferred over the
            // generic network text.
            showDialogMessage(_data != null && !StringUtils.isEmpty(_data.getMessage()) ? _data.getMessage()
                    : getString(R.string.error_network));
        }
    }

    private void loadData() {
        mPresenter.loadData(String.valueOf(tripId));
    }

    private void createFeedback(String feedbackIds) {
        showProgressDialog();
        // Sends the trip id as text with the selected type, the raw comment and the route taken
        // from the intent.
        mPresenter.createFeedback(String.valueOf(tripId), feedbackIds, feedbackTypeId, etComment.getText().toString(),
                addressStart, addressEnd, latStart, lngStart, latEnd, lngEnd);
    }

    @Override
    protected void onDestroy() {
        // Detaches before the base teardown, pairing with the attach in onCreate.
        mPresenter.onDetach();
        super.onDestroy();
    }
}

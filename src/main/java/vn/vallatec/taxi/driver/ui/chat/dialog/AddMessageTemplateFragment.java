/*
 * Lets the user type one chat template and passes it to the hosting activity. onCreateView wires
 * the text field, character counter and buttons. A TextWatcher keeps Save enabled only while the
 * trimmed text is at least three characters long, and shows the untrimmed length out of 140.
 * onClick hides the keyboard first, then either closes the dialog or, when Save is enabled, hands
 * the trimmed text as a ChatSuggestModel to an activity that implements the listener.
 */
package vn.vallatec.taxi.driver.ui.chat.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.ui.chat.ChatMessageSuggestionAdapter;
import vn.vallatec.taxi.driver.utils.KeyboardUtils;

/**
 * Dialog that adds one chat template; the hosting activity stores it through
 * OnChatMessageAddRemoveListener.onAddSuggestMessageChat.
 */
@AndroidEntryPoint
public class AddMessageTemplateFragment extends Hilt_AddMessageTemplateFragment implements View.OnClickListener {

    private EditText etMessage;
    private TextView tvTextSize;
    private Button btSave;

    /**
     * Takes no arguments; all state comes from what the user types.
     */
    public static AddMessageTemplateFragment newInstance() {
        return new AddMessageTemplateFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_add_message_template, container, false);
        etMessage = v.findViewById(R.id.etMessage);
        tvTextSize = v.findViewById(R.id.tvTextSize);
        v.findViewById(R.id.ivClose).setOnClickListener(this);
        btSave = v.findViewById(R.id.btSave);
        btSave.setOnClickListener(this);
        // Same rule as editing: at least 3 characters, counted against 140.
        btSave.setEnabled(false);
        // Sets the starting counter for the empty field, since the watcher runs only after the
        // first edit.
        tvTextSize.setText("0/140");
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Save depends on the trimmed length while the counter shows the raw length. For
                // example, "   a " displays 5/140 but counts as 1, so Save stays off.
                int size = editable.toString().trim().length();
                btSave.setEnabled(size > 2);
                tvTextSize.setText(editable.length() + "/140");
            }
        });
        return v;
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
    public void onClick(View v) {
        // The keyboard is hidden before either branch, so it never stays open after the dialog
        // closes.
        KeyboardUtils.hideKeyboard(etMessage, getActivity());
        int id = v.getId();
        if (id == R.id.ivClose) {
            // dismissAllowingStateLoss does not throw if the click arrives after the activity has
            // saved its state.
            dismissAllowingStateLoss();
        } else if (id == R.id.btSave) {
            // Ignores Save while it is disabled, for example when the text is under three trimmed
            // characters.
            if (!btSave.isEnabled()) {
                return;
            }
            // If the activity does not implement the listener, the text goes nowhere, but the
            // dialog still closes below.
            if (getActivity() instanceof ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener) {
                ((ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener) getActivity())
                        .onAddSuggestMessageChat(new ChatSuggestModel(etMessage.getText().toString().trim()));
            }
            dismissAllowingStateLoss();
        }
    }
}

/*
 * Dialog that shows one saved chat suggestion in an editable field, then lets the user save an
 * edited text or delete the suggestion. The suggestion travels in the arguments bundle under
 * "data" and is read back in onCreateView. Each button result goes to the hosting activity through
 * the adapter's add/remove listener interface. A text watcher enables the save button only while
 * the text differs from the stored content and is longer than two characters. If no suggestion
 * arrives, only the delete button is wired, and onResume closes the dialog.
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

@AndroidEntryPoint
public class EditDeleteMessageTemplateFragment extends Hilt_EditDeleteMessageTemplateFragment implements View.OnClickListener {

    private EditText etMessage;
    private TextView tvTextSize;
    private Button btSave;

    /**
     * Suggestion being edited; null when the arguments carry none, which onResume treats as a
     * signal to close. On save it is changed in place before being handed to the listener.
     */
    private ChatSuggestModel chatSuggest;

    /**
     * Stores the suggestion in the arguments as a Serializable, so it comes back with the fragment
     * after recreation instead of living in a field the caller sets.
     */
    public static EditDeleteMessageTemplateFragment newInstance(ChatSuggestModel _chatSuggest) {
        EditDeleteMessageTemplateFragment dialog = new EditDeleteMessageTemplateFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", _chatSuggest);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_edit_delete_message_template, container, false);

        etMessage = v.findViewById(R.id.etMessage);
        tvTextSize = v.findViewById(R.id.tvTextSize);

        Button btDelete = v.findViewById(R.id.btDelete);
        btDelete.setOnClickListener(this);

        // The early return skips wiring the close button, the save button and the watcher, and
        // leaves the dialog for onResume to dismiss.
        chatSuggest = (ChatSuggestModel) getArguments().getSerializable("data");
        if (chatSuggest == null) {
            return v;
        }

        etMessage.setText(chatSuggest.getContent());
        // Puts the cursor after the prefilled text, e.g. at position 12 for a 12-character
        // template.
        etMessage.setSelection(etMessage.getText().length());
        v.findViewById(R.id.ivClose).setOnClickListener(this);

        btSave = v.findViewById(R.id.btSave);
        btSave.setOnClickListener(this);
        // Starts disabled because the field holds exactly the stored content, which the watcher
        // also treats as nothing to save.
        btSave.setEnabled(false);

        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int size = editable.length();
                // Save rule: more than two characters and different from the stored content. For
                // example "Hi!" (3 chars, changed) enables save, "Ok" (2 chars) disables it, and
                // typing the original text back disables it again.
                if (size <= 2 || editable.toString().equals(chatSuggest.getContent())) {
                    if (btSave.isEnabled()) {
                        btSave.setEnabled(false);
                    }
                } else {
                    if (!btSave.isEnabled()) {
                        btSave.setEnabled(true);
                    }
                }
                // Shows the current length against 140, e.g. "57/140"; this watcher only displays
                // the count and does not cut longer text.
                tvTextSize.setText(size + "/140");
            }
        });

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Closes a dialog opened without a suggestion; this is done here because onCreateView must
        // still return a view.
        if (chatSuggest == null) {
            dismissAllowingStateLoss();
        }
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
        // The keyboard is hidden for every click before the switch, so it also closes when a save
        // tap is ignored.
        KeyboardUtils.hideKeyboard(etMessage, getActivity());
        switch (v.getId()) {
            case R.id.ivClose: {
                dismissAllowingStateLoss();
                break;
            }
            case R.id.btSave: {
                // Drops the click while the watcher says there is nothing to save.
                if (!btSave.isEnabled()) {
                    return;
                }

                // The hosting activity must implement the listener, or the cast throws
                // ClassCastException. When getActivity() is null, nothing is saved and the dialog
                // stays open.
                ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener listener = (ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener) getActivity();
                if (listener != null) {
                    // Writes the new text into the same model object before handing it over, so
                    // the listener receives the edited content.
                    chatSuggest.setContent(etMessage.getText().toString());
                    listener.onEditSuggestMessageChat(chatSuggest);
                    dismissAllowingStateLoss();
                }
                break;
            }
            case R.id.btDelete: {
                ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener listener = (ChatMessageSuggestionAdapter.OnChatMessageAddRemoveListener) getActivity();
                if (listener != null) {
                    // Deletion has no enabled check and passes the model unchanged.
                    listener.onDeleteSuggestMessageChat(chatSuggest);
                    dismissAllowingStateLoss();
                }
                break;
            }
        }
    }
}

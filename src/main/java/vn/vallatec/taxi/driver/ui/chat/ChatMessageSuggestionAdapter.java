/*
 * Lists quick-reply message templates. Tapping a template hands it to a listener, and the row's
 * delete icon opens an edit/delete dialog. One row type is an "add template" entry: it shows the
 * stored template count and opens the add dialog only while that count is below 3. The count and
 * listener are held by the adapter and copied into each holder on bind, so setters must run before
 * binding (or be followed by a refresh) to take effect. Until a listener is set, taps on all rows
 * are ignored.
 */
package vn.vallatec.taxi.driver.ui.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.ui.chat.dialog.AddMessageTemplateFragment;
import vn.vallatec.taxi.driver.ui.chat.dialog.EditDeleteMessageTemplateFragment;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Each template is shown in its preferred language, falling back to the other language when that
 * text is empty.
 */
public class ChatMessageSuggestionAdapter extends RecyclerView.Adapter<ChatMessageSuggestionAdapter.ChatMessageSuggestVH> {

    /*
     * Collection data of suggestion adapter
     * */
    private final ArrayList<ChatSuggestModel> data;
    private final String lang;
    /**
     * Number of templates the driver already has; it is shown in the add row and blocks adding
     * once it reaches 3.
     */
    private int lenChatSuggestClient = 0;
    /**
     * Receives the chosen template. While this is null, onClick returns at once, so even the add
     * and delete dialogs do not open.
     */
    private OnChatMessageAddRemoveListener listener;

    public ChatMessageSuggestionAdapter(String lang) {
        this.data = new ArrayList<>();
        this.lang = lang;
    }


    /**
     * Replaces the items, so the list rebuilt after each change is shown once.
     */
    public void updateData(ArrayList<ChatSuggestModel> _data) {
        this.data.clear();
        this.data.addAll(_data);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ChatMessageSuggestVH onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view;
        Context context = parent.getContext();
        view = LayoutInflater.from(context).inflate(R.layout.row_message_suggest_row, parent, false);
        return new ChatMessageSuggestVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageSuggestVH chatMessageHolder, int position) {
        // Count and listener are read at bind time, so rows already on screen keep the old values
        // until they are bound again.
        chatMessageHolder.setData(this.data.get(position), this.lenChatSuggestClient, this.lang, this.listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Sends no change notification; the new count reaches rows only when they are next bound.
     */
    public void setLenChatSuggestClient(int lenChatSuggestClient) {
        this.lenChatSuggestClient = lenChatSuggestClient;
    }

    public void setListener(OnChatMessageAddRemoveListener listener) {
        this.listener = listener;
    }

    /*
     * ViewHolder of suggestion adapter
     * + suggested message text or the "add template" row
     * + delete button for removable templates
     *
     * */
    static class ChatMessageSuggestVH extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The holder keeps its own copies of the model, count and listener, because onClick runs
         * later and needs them.
         */
        TextView tvMessage;
        ImageView ivDelete;
        private ChatSuggestModel chatSuggest;
        int lenSuggest;
        OnChatMessageAddRemoveListener listener;

        ChatMessageSuggestVH(@NonNull View itemView) {
            super(itemView);
            tvMessage = (TextView) itemView.findViewById(R.id.tvMessage);
            ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);

        }

        /**
         * Type 2 is the add row, type 1 is a template without a delete icon, and any other type
         * gets a delete icon.
         */
        public void setData(ChatSuggestModel _chatSuggest, int _lenSuggest, String lang, OnChatMessageAddRemoveListener _listener) {
            this.chatSuggest = _chatSuggest;
            this.lenSuggest = _lenSuggest;
            this.listener = _listener;
            // The add row always hides the delete icon, and its click goes to onClick's add
            // branch.
            if (_chatSuggest.getType() == 2) {
                tvMessage.setOnClickListener(this);
                // Visibility is changed only when it differs, because recycled holders may carry
                // the state of a previous row.
                if (ivDelete.getVisibility() != View.GONE) {
                    ivDelete.setVisibility(View.GONE);
                }
                // At 3 or more templates the add row is grayed out, matching onClick, which opens
                // the add dialog only below 3.
                if (lenSuggest >= 3) {
                    tvMessage.setTextColor(ContextCompat.getColor(tvMessage.getContext(), R.color.gray));
                } else {
                    tvMessage.setTextColor(ContextCompat.getColor(tvMessage.getContext(), R.color.colorPrimary));

                }
                // The count is passed as the argument to the add-template string resource.
                tvMessage.setText(tvMessage.getContext().getString(R.string.add_template_message, lenSuggest));
            } else {
                if (tvMessage != null) {
                    tvMessage.setOnClickListener(this);
                    String message;
                    // "vi" prefers content and falls back to contentEn; any other language prefers
                    // contentEn and falls back to content.
                    if ("vi".equals(lang)) {
                        message = _chatSuggest.getContent();
                        if (StringUtils.isEmpty(message)) {
                            message = _chatSuggest.getContentEn();
                        }
                    } else {
                        message = _chatSuggest.getContentEn();
                        if (StringUtils.isEmpty(message)) {
                            message = _chatSuggest.getContent();
                        }
                    }
                    // The text colour is reset to gray on every bind, because a recycled holder
                    // may still carry the primary colour from an add row.
                    tvMessage.setTextColor(ContextCompat.getColor(tvMessage.getContext(), R.color.gray));
                    tvMessage.setText(message);
                }

                // Type 1 templates cannot be removed, so their delete icon is hidden and gets no
                // listener.
                if (_chatSuggest.getType() == 1) {
                    if (ivDelete.getVisibility() != View.GONE) {
                        ivDelete.setVisibility(View.GONE);
                    }
                } else {
                    if (ivDelete.getVisibility() != View.VISIBLE) {
                        ivDelete.setVisibility(View.VISIBLE);
                    }
                    // The delete icon's click goes to onClick, where its id selects the
                    // edit/delete dialog.
                    ivDelete.setOnClickListener(this);
                }

            }
        }

        /**
         * The clicked view's id tells the delete icon and the text apart; both share this
         * listener.
         */
        @Override
        public void onClick(View view) {
            // Does nothing before a bind has stored a model or while no listener is set.
            if (this.chatSuggest == null || this.listener == null) {
                return;
            }
            AppCompatActivity context = null;
            // The dialogs need an AppCompatActivity's fragment manager; if the context is anything
            // else, the dialog branches do nothing.
            if (view.getContext() instanceof AppCompatActivity) {
                context = (AppCompatActivity) view.getContext();
            }
            int id = view.getId();
            if (id == R.id.ivDelete) {
                if (context != null) {
                    EditDeleteMessageTemplateFragment.newInstance(chatSuggest)
                            .showDialogFragment((context.getSupportFragmentManager()),
                                    "EditDeleteMessageTemplateFragment");
                }
            } else if (id == R.id.tvMessage) {
                // The add dialog opens only from the add row while fewer than 3 templates exist.
                // Every other text tap, including an add row at 3 or more, is passed to the
                // listener's choose callback.
                if (chatSuggest.getType() == 2 && lenSuggest < 3) {
                    if (context != null) {
                        AddMessageTemplateFragment.newInstance()
                                .showDialogFragment((context.getSupportFragmentManager()),
                                        "AddMessageTemplateFragment");
                    }
                } else {
                    listener.onChooseSuggestMessageChat(chatSuggest);
                }
            }

        }
    }

    /*
     * Call back add suggestion message
     * */

    public interface OnChatMessageAddRemoveListener {
        /**
         * Callbacks for adding, deleting, editing and choosing templates; only the choose callback
         * is invoked from this adapter.
         */
        void onAddSuggestMessageChat(ChatSuggestModel chatSuggestModel);

        void onDeleteSuggestMessageChat(ChatSuggestModel chatSuggestModel);

        void onEditSuggestMessageChat(ChatSuggestModel chatSuggestModel);

        void onChooseSuggestMessageChat(ChatSuggestModel chatSuggestModel);
    }
}

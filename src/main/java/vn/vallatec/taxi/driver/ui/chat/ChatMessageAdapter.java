/*
 * Shows one chat conversation in a list, giving each message a row layout chosen by who sent it,
 * its content type, and whether it carries both a Vietnamese and an English text. getItemViewType
 * sorts each message into one of seven view types, onCreateViewHolder inflates the matching
 * layout, and the view holder fills whichever views that layout contains. The adapter's single
 * Calendar and SimpleDateFormat are shared by every bind. Each row overwrites the calendar's time
 * before formatting, so binds must stay on the main thread. Messages only accumulate; nothing in
 * this code removes them.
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
import androidx.recyclerview.widget.RecyclerView;

import java.util.TimeZone;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.storage.db.model.ChatMessageModel;
import vn.vallatec.taxi.driver.ui.chat.dialog.ImageFullScreenDialog;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.imageloader.ImageLoader;

/**
 * The view type holds the row layout choice; the holder then finds out what to fill by checking
 * which of its views are non-null.
 */
public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatMessageVH> {
    /**
     * Sent messages use the model's type as the view type directly, so values 1 to 3 must match
     * the model's own type codes. Received messages are mapped onto 4 to 7.
     */
    private final static int MESSAGE_SENDER_TEXT_TYPE = 1;//send
    private final static int MESSAGE_SENDER_IMAGE_TYPE = 2;//images
    private final static int MESSAGE_SENDER_MAPS_TYPE = 3;//google maps
    private final static int MESSAGE_RECEIVER_TEXT_TYPE = 4;//received
    private final static int MESSAGE_RECEIVER_IMAGE_TYPE = 5;//images
    private final static int MESSAGE_RECEIVER_MAPS_TYPE = 6;//google maps
    private final static int MESSAGE_RECEIVER_TEXT_2_MESSAGE_TYPE = 7;//received 2 message type
    /*
     * Calendar to get date of timestamp item
     * */
    private final Calendar calendar;
    /*
     * SimpleDateFormat to format time of timestamp item
     * */

    private final SimpleDateFormat simpleDateFormat;

    /*
     * Collection data of chat adapter
     * */
    private final ArrayList<ChatMessageModel> data;
    /**
     * Language code for the display; only the exact value "vi" puts the Vietnamese text first, and
     * any other value, including null, puts the English text first.
     */
    private final String lang;

    /**
     * The formatter and calendar are built once here and passed into every bind rather than
     * created per row.
     */
    public ChatMessageAdapter(String lang) {
        this.data = new ArrayList<>();
        // hh gives a 12-hour clock and aa adds the AM/PM marker, so 14:05:09 is shown as 02:05:09
        // PM.
        this.simpleDateFormat = new SimpleDateFormat("hh:mm:ss aa", Locale.US);
        /*
         * Local time of device
         * */
        this.calendar = Calendar.getInstance();
        /*
         * Time zone of the calendar
         * */
        this.calendar.setTimeZone(TimeZone.getTimeZone("UTC+7"));
        // The language is fixed for the adapter's lifetime; a change needs a new adapter.
        this.lang = lang;
    }


    /**
     * Appends one message at the end and tells the list only that position is new, so existing
     * rows are not rebound.
     */
    public void updateData(ChatMessageModel _data) {
        this.data.add(_data);
        // After the add, the new item's index is size - 1; with 4 messages already present, the
        // new one is reported at position 4.
        this.notifyItemInserted(this.data.size() - 1);
    }

    /**
     * Appends a batch to the end of the list; this method sends no change notification to the
     * list.
     */
    public void updateData(ArrayList<ChatMessageModel> _data) {
        this.data.addAll(_data);
    }

    /**
     * Chooses the row type from the message's direction, type code and text fields.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessageModel chatReceive = data.get(position);
        // For a sent message the stored type is returned unchanged, e.g. a sent image with type 2
        // becomes MESSAGE_SENDER_IMAGE_TYPE.
        if (chatReceive.isSend) {
            return chatReceive.type;
        }
        // Received messages are remapped: type 2 gives 5 and type 3 gives 6, while every other
        // code is treated as text.
        switch (chatReceive.type) {
            case 2:
                return MESSAGE_RECEIVER_IMAGE_TYPE;
            case 3:
                return MESSAGE_RECEIVER_MAPS_TYPE;
            default:
                // Received text with both language fields non-empty gets the two-line layout, type
                // 7. If either field is empty, the single-text layout (type 4) is used and the
                // holder falls back to whichever text exists.
                if (!StringUtils.isEmpty(chatReceive.message) && !StringUtils.isEmpty(chatReceive.messageEn)) {
                    return MESSAGE_RECEIVER_TEXT_2_MESSAGE_TYPE;
                }
                return MESSAGE_RECEIVER_TEXT_TYPE;
        }
    }

    /**
     * Inflates the layout for the view type without attaching it; the RecyclerView attaches the
     * row itself.
     */
    @NonNull
    @Override
    public ChatMessageVH onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        View view;
        Context context = parent.getContext();
        // Sent text (1) and sent map (3) have no case of their own, so both land in the default
        // sent-text layout.
        switch (type) {
            case MESSAGE_SENDER_IMAGE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_send_image_item, parent, false);
                break;
            // Received map messages reuse the received text layout, so they are shown as text.
            case MESSAGE_RECEIVER_MAPS_TYPE:
            case MESSAGE_RECEIVER_TEXT_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_received_item, parent, false);
                break;
            case MESSAGE_RECEIVER_IMAGE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_received_image_item, parent, false);
                break;
            /*
             * 2 Message maybe Vietnam and English
             * */
            case MESSAGE_RECEIVER_TEXT_2_MESSAGE_TYPE:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_received_2message_item, parent, false);
                break;
            // Any view type not listed above also gets the sent-text layout.
            default:
                view = LayoutInflater.from(context).inflate(R.layout.row_message_send_item, parent, false);
                break;
        }
        return new ChatMessageVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatMessageVH chatMessageHolder, int position) {
        // The shared calendar and formatter go to the holder along with the message and language.
        chatMessageHolder.setData(this.data.get(position), this.lang, this.calendar, this.simpleDateFormat);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /*
     * ViewHolder of ChatAdapter
     * + includes messages text and images
     * + images receive or send from server
     *
     * */
    static class ChatMessageVH extends RecyclerView.ViewHolder {
        /**
         * Views that are absent from the inflated layout stay null, and setData skips them.
         */
        TextView tvTime;
        TextView tvMessage;
        TextView tvMessage2;
        ImageView tvMessageImage;

        /**
         * Image address of the current bind; the click listener reads this field at click time, so
         * a recycled holder opens the address set by its latest image bind.
         */
        private String urlImage;

        /**
         * Looks up all four possible views once, whatever layout was inflated.
         */
        ChatMessageVH(@NonNull View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tvTime);
            tvMessage = (TextView) itemView.findViewById(R.id.tvMessage);
            tvMessage2 = (TextView) itemView.findViewById(R.id.tvMessage2);
            tvMessageImage = (ImageView) itemView.findViewById(R.id.tvMessageImage);
        }

        /**
         * Fills the row: the time first, then text or image depending on which views this layout
         * has.
         */
        public void setData(ChatMessageModel chatMessageModel, String lang, Calendar calendar, SimpleDateFormat simpleDateFormat) {
            /*
             * Set time to calendar
             * */
            calendar.setTimeInMillis(chatMessageModel.time);
            /*
             * Format datetime message
             * */
            tvTime.setText(simpleDateFormat.format(calendar.getTime()));
            /*
             * Chat types received have 2 message types, so tvMessage2 is not null
             * */
            if (tvMessage2 != null) {
                // In the two-text layout, "vi" puts the Vietnamese text on top and the English one
                // below; any other language swaps them.
                if ("vi".equals(lang)) {
                    tvMessage.setText(chatMessageModel.message);
                    tvMessage2.setText(chatMessageModel.messageEn);
                } else {
                    tvMessage.setText(chatMessageModel.messageEn);
                    tvMessage2.setText(chatMessageModel.message);
                }
            } else if (tvMessage != null) {
                // Single-text layout: shows the preferred language's text, or the other language
                // when the preferred one is empty. For example, with lang "en", messageEn "" and
                // message "Xin chào", the row shows "Xin chào".
                String message = "";
                if ("vi".equals(lang)) {
                    message = chatMessageModel.message;
                    if (StringUtils.isEmpty(message)) {
                        message = chatMessageModel.messageEn;
                    }
                } else {
                    message = chatMessageModel.messageEn;
                    if (StringUtils.isEmpty(message)) {
                        message = chatMessageModel.message;
                    }
                }
                tvMessage.setText(message);

            }


            /*
             * Valid chat View images?
             * */
            if (tvMessageImage != null) {
                // For image rows, the message field holds the image address instead of text.
                if (!StringUtils.isEmpty(chatMessageModel.message)) {
                    urlImage = chatMessageModel.message;
                    // A tap opens the image full screen, but only when the view's context is an
                    // AppCompatActivity, because the dialog needs its fragment manager.
                    tvMessageImage.setOnClickListener(view -> {
                        Context context = view.getContext();
                        if (context instanceof AppCompatActivity) {
                            ImageFullScreenDialog.newInstance(urlImage)
                                    .showDialogFragment((((AppCompatActivity) context).getSupportFragmentManager()),
                                            "ImageFullScreenFragment");
                        }

                    });
                    // Addresses that start with "http" are loaded over the network; anything else
                    // is treated as a local file path, for example an image the driver just
                    // picked.
                    if (chatMessageModel.message.startsWith("http")) {
                        ImageLoader.image(tvMessageImage.getContext(), chatMessageModel.message, tvMessageImage);
                    } else {
                        ImageLoader.imageClient(tvMessageImage.getContext(), new File(chatMessageModel.message), tvMessageImage);
                    }
                } else {
                    // With no image address, the view is handed to the avatar loader.
                    ImageLoader.imageAvatar(tvMessageImage.getContext(), "", tvMessageImage);
                }

            }
        }
    }
}

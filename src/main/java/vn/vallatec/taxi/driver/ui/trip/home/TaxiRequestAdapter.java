/*
 * Shows the driver's incoming taxi requests in a RecyclerView, putting a single status message row
 * in place of the list whenever no real request is present. The list is refreshed from the
 * location service's static request list, and the adapter itself reads and edits that list.
 * Tapping accept either sends an "accept" Socket.IO event at once or first opens a confirmation
 * AlertDialog, depending on a stored preference and whether the request has a destination. The
 * selected request and the ids held in mKeys tie that dialog to the pressed look of each row's
 * accept button.
 */
package vn.vallatec.taxi.driver.ui.trip.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.socket.client.Ack;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.TaxiRequest;
import vn.vallatec.taxi.driver.ui.base.BaseActivity;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;
import vn.vallatec.taxi.driver.ui.trip.home.confirmrequest.ConfirmRequestDialog;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class TaxiRequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType. They pick the layout in onCreateViewHolder and
     * the cast in onBindViewHolder.
     */
    private static final int TAXI_REQUEST_MESSAGE_TYPE = 2;
    private static final int TAXI_REQUEST_TYPE = 1;
    private static final int TAXI_REQUEST_SHOW_END_ADDRESS_TYPE = 3;
    /**
     * Backing list for the RecyclerView. It holds either real requests or one placeholder message
     * row (ready, unready or network) when no real request remains.
     */
    private final ArrayList<TaxiRequest> taxiRequests;
    private final BaseActivity context;
    private final DataManager dataManager;

    /**
     * Network-error placeholder with sentinel id -102. It is built in the constructor, so unlike
     * the other two placeholders it is never null.
     */
    private final TaxiRequest messageNetwork;
    /**
     * The ready (-100) and unready (-101) placeholders stay null until addMessageError gets a
     * non-empty string for them. While null, no placeholder of that kind is ever added.
     */
    private TaxiRequest messageUnready;
    private TaxiRequest messageReady;
    /**
     * Ids of requests whose confirmation dialog has been opened. setData reads it to keep a row's
     * accept button pressed and activated across rebinds, and accepting or deleting removes the
     * id.
     */
    private final HashMap<Long, Boolean> mKeys = new HashMap<>();
    /**
     * Request shown in the open confirmation dialog. cancelDialogIfNeed compares against it, and
     * it is reset to null once the request leaves the list.
     */
    private TaxiRequest taxiRequestSelected = null;
    /**
     * The confirmation dialog currently built, if any. It is checked before a new one is shown so
     * only one is open at a time.
     */
    private AlertDialog alertDialog = null;
    private final OrderLocationManager.OnOrderLocationListener listener;


    public TaxiRequestAdapter(BaseActivity mContext,
                              DataManager dataManager,
                              OrderLocationManager.OnOrderLocationListener listener) {
        this.context = mContext;
        this.listener = listener;
        this.dataManager = dataManager;
        this.taxiRequests = new ArrayList<>();
        this.messageNetwork = new TaxiRequest();
        this.messageNetwork.id = -102;
        this.messageNetwork.isMessageFromServer = true;
        this.messageNetwork.message = mContext.getString(R.string.error_network);
    }

    /**
     * Each message is replaced only when its string is non-empty. An empty or null argument leaves
     * the earlier placeholder, or null, in place. New placeholders appear in the list only after
     * the next changeMessageWhenRequestChange.
     */
    public void addMessageError(String messageReadyStr, String messageUnreadyStr) {
        if (!StringUtils.isEmpty(messageReadyStr)) {
            this.messageReady = new TaxiRequest();
            messageReady.id = -100;
            messageReady.isMessageFromServer = true;
            messageReady.message = messageReadyStr;
        }
        if (!StringUtils.isEmpty(messageUnreadyStr)) {
            this.messageUnready = new TaxiRequest();
            messageUnready.id = -101;
            messageUnready.isMessageFromServer = true;
            messageUnready.message = messageUnreadyStr;
        }
    }

    /**
     * Replaces the whole list, then lets changeMessageWhenRequestChange strip or add a placeholder
     * and notify the view. It ends by opening the confirm-request dialog if the service list has
     * entries.
     */
    public void addRequestMessage(ArrayList<TaxiRequest> taxiRequestList) {
        taxiRequests.clear();
        taxiRequests.addAll(taxiRequestList);
        changeMessageWhenRequestChange(false);
        showConfirmRequestDialog();
    }

    public void removeRequestMessage(long id) {
        // The lookup uses a probe object built from the id, so whether it matches depends on how
        // TaxiRequest implements equals.
        TaxiRequest taxiRequestObj = new TaxiRequest(id);
        int index = taxiRequests.indexOf(taxiRequestObj);

        if (index >= 0) {
            taxiRequests.remove(index);
            // Removes the entry at the same position from the service's shared list. This keeps
            // the two lists in step by index, and the size check stops an out-of-range removal
            // when the service list is shorter.
            if (LocationService.requestList.size() > index) {
                LocationService.requestList.remove(index);
            }
        }

        // This runs even when the id was not found, so the placeholder state and the view are
        // refreshed on every call.
        changeMessageWhenRequestChange(false);
    }

    public void showConfirmRequestDialog() {
        if (LocationService.requestList != null && !LocationService.requestList.isEmpty()) {
            // The fragment tag makes sure only one ConfirmRequestDialog exists at a time. While
            // one is attached, later calls do nothing, and a new one always starts from the first
            // entry of the service list.
            ConfirmRequestDialog confirmRequestDialog = (ConfirmRequestDialog) context.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog");
            if (confirmRequestDialog == null) {
                TaxiRequest requestObj = LocationService.requestList.get(0);
                confirmRequestDialog = ConfirmRequestDialog.newIntent(requestObj);
                confirmRequestDialog.showDialogFragment(context.getSupportFragmentManager(), "ConfirmRequestDialog");
            }


        }
    }

    /**
     * Rebuilds this list from the service list after removing the given request from it. It
     * neither re-adds a placeholder nor notifies the RecyclerView.
     */
    public void updateListRequestWhenDeleteRequest(TaxiRequest removeMessage) {
        if (LocationService.requestList != null) {
            taxiRequests.clear();
            LocationService.requestList.remove(removeMessage);
            taxiRequests.addAll(LocationService.requestList);
        }
    }

    /**
     * Keeps at most one placeholder row, shown only when no real request is in the list. With
     * isShowNetworkError false, the ready message is chosen only when the driver is ready and the
     * socket is connected, and the unready message otherwise. Example: the list holds just
     * messageUnready and the driver has become ready and connected. Its size of 1 leads to the
     * else branch, all placeholders are removed, the size drops to 0, and messageReady is added.
     */
    public void changeMessageWhenRequestChange(boolean isShowNetworkError) {
        if (taxiRequests != null) {
            if (taxiRequests.size() == 0) {
                if (!isShowNetworkError) {
                    if (LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                        if (messageReady != null) {
                            taxiRequests.add(messageReady);
                        }
                    } else {
                        if (messageUnready != null) {
                            taxiRequests.add(messageUnready);
                        }
                    }
                } else {
                    if (messageNetwork != null) {
                        taxiRequests.add(messageNetwork);
                    }
                }
            } else {
                // The placeholders are removed first because a stale placeholder would keep the
                // size above zero and would sit next to real requests.
                if (messageReady != null) {
                    taxiRequests.remove(messageReady);
                }

                if (messageUnready != null) {
                    taxiRequests.remove(messageUnready);
                }

                if (messageNetwork != null) {
                    taxiRequests.remove(messageNetwork);
                }

                if (taxiRequests.size() == 0) {
                    if (!isShowNetworkError) {
                        if (LocationService.getImReady() && SocketManager.getInstance().isConnected()) {
                            if (messageReady != null) {
                                taxiRequests.add(messageReady);
                            }
                        } else {
                            if (messageUnready != null) {
                                taxiRequests.add(messageUnready);
                            }
                        }

                    } else {
                        if (messageNetwork != null) {
                            taxiRequests.add(messageNetwork);
                        }
                    }
                }
            }

            // Clears the selection when its request is no longer listed, so cancelDialogIfNeed
            // will not match a request that has gone.
            if (taxiRequestSelected != null) {
                if (!taxiRequests.contains(taxiRequestSelected)) {
                    taxiRequestSelected = null;
                }
            }

            notifyDataSetChanged();
        }
    }

    /**
     * Runs when a request disappears from outside this adapter. If the open confirmation dialog is
     * for that same request, it shows a toast, clears the selection and closes the dialog. Any
     * attached ConfirmRequestDialog is also told the id was deleted, with false as the second
     * argument.
     */
    public void cancelDialogIfNeed(TaxiRequest taxiRequest) {
        if (alertDialog != null && alertDialog.isShowing()) {
            if (taxiRequestSelected != null && taxiRequest != null) {
                if (taxiRequest.equals(taxiRequestSelected)) {
                    Toast.makeText(context, "Bạn đã chậm mất rồi", Toast.LENGTH_LONG).show();
                    taxiRequestSelected = null;
                    alertDialog.cancel();
                }
            }
        }

        ConfirmRequestDialog confirmRequestDialog = (ConfirmRequestDialog) context.getSupportFragmentManager().findFragmentByTag("ConfirmRequestDialog");
        if (confirmRequestDialog != null) {
            if (taxiRequest != null) {
                confirmRequestDialog.updateDelete(taxiRequest.id, false);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty destination wins over the message flag. Example: a request with address_end
        // set gets type 3 even if isMessageFromServer is true. The three placeholders have no
        // destination set, so they map to type 2.
        TaxiRequest taxiRequest = taxiRequests.get(position);
        if (taxiRequest != null) {
            if (!StringUtils.isEmpty(taxiRequest.address_end)) {
                return TAXI_REQUEST_SHOW_END_ADDRESS_TYPE;
            } else {
                return taxiRequest.isMessageFromServer ? TAXI_REQUEST_MESSAGE_TYPE : TAXI_REQUEST_TYPE;
            }
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TAXI_REQUEST_MESSAGE_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item_notify_main, parent, false);
            return new MessageNotifyHolder(view);
        } else if (viewType == TAXI_REQUEST_SHOW_END_ADDRESS_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, parent, false);
            return new MessageRequestHolder(view);
        } else {
            // The show-address preference is read only when a holder is created. A recycled holder
            // keeps its layout until new holders are inflated, and a value of 2 selects the
            // address layout.
            int typeShow = dataManager.getPreferStore().getShowAddress();
            View view = null;
            if (typeShow == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_address_item, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_list_item, parent, false);
            }
            return new MessageRequestHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TaxiRequest taxiRequest = taxiRequests.get(position);
        // The placeholder background depends on its sentinel id: -102 for network error is red,
        // -101 for unready uses the default text color, and anything else, such as ready, uses the
        // request-message color.
        if (holder.getItemViewType() == TAXI_REQUEST_MESSAGE_TYPE) {
            MessageNotifyHolder messageNotifyHolder = (MessageNotifyHolder) holder;
            messageNotifyHolder.tvMessage.setText(taxiRequest.message);
            if (-102 == taxiRequest.id) {
                messageNotifyHolder.tvMessage.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
            } else if (-101 == taxiRequest.id) {
                messageNotifyHolder.tvMessage.setBackgroundColor(ContextCompat.getColor(context, R.color.text_default));
            } else {
                messageNotifyHolder.tvMessage.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background_message_in_request));
            }
        } else {
            MessageRequestHolder taxiRequestHolder = (MessageRequestHolder) holder;
            taxiRequestHolder.setData(taxiRequest);
        }
    }

    @Override
    public int getItemCount() {
        return taxiRequests.size();
    }

    private static class MessageNotifyHolder extends RecyclerView.ViewHolder {
        private final TextView tvMessage;

        MessageNotifyHolder(View itemView) {
            super(itemView);
            tvMessage = itemView.findViewById(R.id.tvMessage);
        }
    }

    /**
     * Row for a real request. It keeps a reference to the bound request so onClick acts on
     * whatever request is currently bound to this recycled view.
     */
    private class MessageRequestHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView btnDistance;
        private final Button btnAccept;
        private final TextView btnPaymentMethodName;
        private final Button btnDelete;
        private final TextView tvAddress;
        private TaxiRequest taxiRequest;

        MessageRequestHolder(View itemView) {
            super(itemView);
            btnDistance = itemView.findViewById(R.id.btnDistance);
            btnPaymentMethodName = itemView.findViewById(R.id.btnPaymentMethodName);
            btnAccept = itemView.findViewById(R.id.btnAccept);
            // The accept button background comes from the cached default button color each time a
            // holder is created.
            BackgroundManager.updateBackgroundButtonRequest(btnAccept, dataManager.getCacheDataModel().getColorButtonDefault());
            btnDelete = itemView.findViewById(R.id.btnDelete);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            // The delete button gets a click listener only when the inflated layout has a
            // tvAddress view. In the other layout, btnDelete is never wired here.
            if (tvAddress != null) {
                btnDelete.setOnClickListener(this);
            }
            btnAccept.setOnClickListener(this);

        }

        public void setData(TaxiRequest taxiRequest) {
            this.taxiRequest = taxiRequest;
            // The pressed and activated state is set in both branches. Setting it only for marked
            // ids would let a recycled view keep the previous request's pressed look.
            if (mKeys.containsKey(taxiRequest.id)) {
                btnAccept.setPressed(true);
                btnAccept.setActivated(true);
            } else {
                btnAccept.setPressed(false);
                btnAccept.setActivated(false);
            }
            if (tvAddress != null) {
                tvAddress.setText(taxiRequest.content);
                btnDelete.setTag(taxiRequest.id);
            }
            btnDistance.setText(taxiRequest.distance);

            // The payment label exists only in some layouts, hence the null check. Visibility is
            // changed only when it differs, and the label is hidden for an empty payment method
            // name.
            if (btnPaymentMethodName != null) {
                if (StringUtils.isEmpty(taxiRequest.paymentMethodName)) {
                    if (btnPaymentMethodName.getVisibility() != View.GONE) {
                        btnPaymentMethodName.setVisibility(View.GONE);
                    }
                } else {
                    if (btnPaymentMethodName.getVisibility() != View.VISIBLE) {
                        btnPaymentMethodName.setVisibility(View.VISIBLE);
                    }
                    btnPaymentMethodName.setText(taxiRequest.paymentMethodName);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (taxiRequest != null) {
                switch (v.getId()) {
                    case R.id.btnAccept:
                        // A preference value of 1, or a request with a destination, sends a
                        // "click_request" receipt and asks for confirmation. Any other case sends
                        // the accept event straight away. Both paths mark the button pressed and
                        // activated first.
                        boolean showAddress = dataManager.getPreferStore().getShowAddress() == 1;
                        if (showAddress || !StringUtils.isEmpty(taxiRequest.address_end)) {
                            v.setPressed(true);
                            v.setActivated(true);
                            SocketManager.getInstance().sendReceived(taxiRequest.id, "click_request", null, null);
                            showConfirmAlertToUser(taxiRequest);
                        } else {
                            v.setPressed(true);
                            v.setActivated(true);
                            AcceptRequest(taxiRequest);
                        }
                        break;
                    case R.id.btnDelete:
                        deleteRequest(taxiRequest.id);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Clears the selection and the dialog mark for this id before emitting. The row's pressed
     * state therefore drops on its next bind, whatever the server answers.
     */
    private void AcceptRequest(final TaxiRequest taxiRequest) {
        taxiRequestSelected = null;
        mKeys.remove(taxiRequest.id);
        sendSocket(taxiRequest.id);
    }

    /**
     * Returns silently when the socket is disconnected, without showing progress or feedback. The
     * listener's progress dialog is shown with 60000 before the payload is built, and the ack or
     * the catch block dismisses it.
     */
    private void sendSocket(final long id) {
        if (!SocketManager.getInstance().isConnected()) {
            return;
        }
        try {
            context.runOnUiThread(() -> listener.showDialogProgress(60000));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("messageid", id);
            // Adds the common socket parameters from the cached data model to the same JSON object
            // that carries messageid.
            VindotcomUtils.buildSocketParams(jsonObject, dataManager.getCacheDataModel());

            Location location = LocationService.getLastLocation();
            if (location != null) {
                // The time comes from the last location fix, not the current clock, and is
                // formatted with Locale.US so the digits stay ASCII. With no fix yet, the field is
                // left out.
                jsonObject.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime())));
            }
            // The ack callback may run off the UI thread, so the progress dismissal and the toasts
            // are all posted through runOnUiThread. The progress is dismissed before the reply is
            // inspected, so a null reply still closes it.
            SocketManager.getInstance().getSocket().emit("accept", new Object[]{jsonObject, (Ack) args -> {
                JSONObject data = (JSONObject) args[0];

                context.runOnUiThread(listener::dismissDialogProgress);

                if (data != null) {
                    try {
                        // A reply without an "error" key counts as "1", a failure. Only the exact
                        // string "0" records the accepted request id and shows the customer toast.
                        String error = data.has("error") ? data.getString("error") : "1";
                        if (error.equals("0")) {
                            dataManager.getCacheDataModel().setRequestIdAccept(id);
                            context.runOnUiThread(() -> Toast.makeText(context, R.string.noti_have_customer, Toast.LENGTH_SHORT).show());
                        } else {
                            context.runOnUiThread(() -> Toast.makeText(context, R.string.error_accept, Toast.LENGTH_SHORT).show());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }});
        } catch (Exception e) {
            context.runOnUiThread(listener::dismissDialogProgress);
        }
    }

    /**
     * Clears the local selection and mark before the connection check, so the row resets even
     * offline, though nothing is sent then. When connected, it sends a receipt with "1" as its
     * last argument and stops the beep and vibration.
     */
    private void deleteRequest(long id) {
        taxiRequestSelected = null;
        mKeys.remove(id);
        if (!SocketManager.getInstance().isConnected()) {
            return;
        }

        try {
            SocketManager.getInstance().sendReceived(id, null, null, "1");
            TaxiRequest removeMessage = new TaxiRequest();
            removeMessage.id = id;
            BeepManager.getInstance().stopBeepSoundAndroidVibrate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A second tap while a dialog is showing returns early without changing the selection. The
     * mark in mKeys is added only for the dialog that actually opens.
     */
    private void showConfirmAlertToUser(final TaxiRequest taxiRequest) {
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.driver_confirm_dialog, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView tvAddress = view.findViewById(R.id.txtAddress);

        taxiRequestSelected = taxiRequest;
        mKeys.put(taxiRequest.id, true);
        //setup content
        StringBuilder builderAddress = new StringBuilder();
        builderAddress.append(context.getString(R.string.start_address)).append(" ");
        // Each section records start and end offsets around just its value, so the bold black
        // styling skips the label. Example: with a 7-character start_address label plus its space,
        // start is 8, and a 10-character pickup text gives an end of 18.
        int start_address_start = builderAddress.length();
        builderAddress.append(taxiRequest.content);
        int start_address_end = builderAddress.length();

        int destination_start = 0;
        int destination_end = 0;

        int price_start = 0;
        int price_end = 0;

        int type_start = 0;
        int type_end = 0;

        int payment_start = 0;
        int payment_end = 0;

        int source_start = 0;
        int source_end = 0;

        int way_start = 0;
        int way_end = 0;

        String newline = System.getProperty("line.separator");
        // The destination section records its start before its label, so its styling covers the
        // label too. Price and way are added only when a destination exists.
        if (!StringUtils.isEmpty(taxiRequest.address_end)) {
            builderAddress.append(newline);
            destination_start = builderAddress.length();
            builderAddress.append(context.getString(R.string.destination_address)).append(" ");
            builderAddress.append(taxiRequest.address_end);
            destination_end = builderAddress.length();

            if (!StringUtils.isEmpty(taxiRequest.money)) {
                builderAddress.append(newline).append(context.getString(R.string.price_hd)).append(" ");
                price_start = builderAddress.length();
                builderAddress.append(taxiRequest.money);
                price_end = builderAddress.length();
            }

            if (!StringUtils.isEmpty(taxiRequest.way)) {
                builderAddress.append(newline).append(context.getString(R.string.way_type)).append(" ");
                way_start = builderAddress.length();
                builderAddress.append(taxiRequest.way);
                way_end = builderAddress.length();
            }
        }

        if (!StringUtils.isEmpty(taxiRequest.serviceTypeName)) {
            builderAddress.append(newline).append(context.getString(R.string.type_name)).append(" ");
            type_start = builderAddress.length();
            builderAddress.append(taxiRequest.serviceTypeName);
            type_end = builderAddress.length();
        }

        if (!StringUtils.isEmpty(taxiRequest.paymentMethodName)) {
            builderAddress.append(newline).append("Thanh toán").append(": ");
            payment_start = builderAddress.length();
            builderAddress.append(taxiRequest.paymentMethodName);
            payment_end = builderAddress.length();
        }

        if (!StringUtils.isEmpty(taxiRequest.sourceName)) {
            builderAddress.append(newline).append("Nguồn khách").append(": ");
            source_start = builderAddress.length();
            builderAddress.append(taxiRequest.sourceName);
            source_end = builderAddress.length();
        }

        SpannableString addressSpan = new SpannableString(builderAddress);
        addressSpan.setSpan(new StyleSpan(Typeface.BOLD), start_address_start, start_address_end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        addressSpan.setSpan(new ForegroundColorSpan(Color.BLACK), start_address_start, start_address_end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //end address
        if (destination_end > 0) {
            addressSpan.setSpan(new StyleSpan(Typeface.BOLD), destination_start, destination_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressSpan.setSpan(new ForegroundColorSpan(Color.BLACK), destination_start, destination_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (price_end > 0) {
            addressSpan.setSpan(new ForegroundColorSpan(Color.BLACK), price_start, price_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressSpan.setSpan(new StyleSpan(Typeface.BOLD), price_start, price_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (way_end > 0) {
            addressSpan.setSpan(new ForegroundColorSpan(Color.BLACK), way_start, way_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressSpan.setSpan(new StyleSpan(Typeface.BOLD), way_start, way_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (type_end > 0) {
            addressSpan.setSpan(new ForegroundColorSpan(Color.BLACK), type_start, type_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressSpan.setSpan(new StyleSpan(Typeface.BOLD), type_start, type_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (payment_end > 0) {
            addressSpan.setSpan(new ForegroundColorSpan(Color.BLACK), payment_start, payment_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressSpan.setSpan(new StyleSpan(Typeface.BOLD), payment_start, payment_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (source_end > 0) {
            // The source name uses the accent color instead of black, to set it apart from the
            // other values.
            addressSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.accent)), source_start, source_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressSpan.setSpan(new StyleSpan(Typeface.BOLD), source_start, source_end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        tvAddress.setText(addressSpan);

        //create title
        SpannableString spannableString = new SpannableString(context.getString(R.string.confirmaccept));
        spannableString.setSpan(new ForegroundColorSpan(dataManager.getCacheDataModel().getColorPrimary()),
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),
                0,
                spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setTitle(spannableString);
        builder.setView(view);
        // The dialog cannot be cancelled by back or an outside tap. It closes only through its two
        // buttons or cancelDialogIfNeed.
        builder.setCancelable(false);
        Button btnAccept = view.findViewById(R.id.btAcceptRequest);
        BackgroundManager.updateDefaultBackgroundButtonWithRadius(btnAccept, dataManager.getCacheDataModel().getColorButtonDefault());
        // Both buttons close the dialog, run the action, then null the field, so the next tap can
        // build a fresh dialog.
        btnAccept.setOnClickListener(v -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.cancel();
            }

            AcceptRequest(taxiRequest);
            alertDialog = null;
        });

        Button btnCancel = view.findViewById(R.id.btCancelRequest);
        btnCancel.setOnClickListener(v -> {
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.cancel();
            }
            // Cancelling in the dialog is treated as deleting the request, which sends the same
            // receipt as the row's delete button.
            deleteRequest(taxiRequest.id);
            alertDialog = null;
        });
        alertDialog = builder.create();
        alertDialog.show();
    }
}

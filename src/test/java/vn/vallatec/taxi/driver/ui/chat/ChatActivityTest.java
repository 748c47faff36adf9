/*
 * Drives the in-ride chat against the stub server behind RideInService. Every test first serves
 * ride 2001 until the payment button shows, then opens the chat. Outgoing messages are checked in
 * the server's copy of the ride: sent() keeps the ride's chat entries whose user_type is 2.
 * Incoming ones are checked by counting rows in the chat list. Further tests cover photos,
 * failures with the socket down, company and driver-owned message templates, and dialling the
 * passenger from the menu.
 */
package vn.vallatec.taxi.driver.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.ChatSuggestModel;
import vn.vallatec.taxi.driver.data.storage.prefer.PreferStoreImp;
import vn.vallatec.taxi.driver.ui.trip.home.ShadowFusedLocation;
import vn.vallatec.taxi.driver.ui.support.ShadowMapFragment;
import vn.vallatec.taxi.driver.ui.trip.serving.RideInService;
import vn.vallatec.taxi.driver.ui.trip.serving.TaxiServingActivity;
import vn.vallatec.taxi.driver.ui.wallet.Ui;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

/** Chat with the passenger of the ride in service. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.google.android.gms.maps", "com.google.android.gms.location"},
        shadows = {ShadowMapFragment.class, ShadowFusedLocation.class})
public class ChatActivityTest extends RideInService {

    /** Serving ride 2001 (its trip detail names the passenger); the chat as the popup's Reply opens it. */
    ChatActivity chat() {
        // The payment button showing is the sign that the accepted ride is now being served, which
        // the chat needs before it can find a passenger.
        Activity serving = open(TaxiServingActivity.class, acceptRide());
        assertTrue(waitFor(() -> serving.findViewById(R.id.btPayment).getVisibility() == View.VISIBLE, 20));
        ChatActivity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class));
        // A chat opened with no ride to talk about would finish at once, so this assertion catches
        // a missing ride early.
        assertTrue("the chat stays open", !chat.isFinishing());
        return chat;
    }

    List<JsonObject> sent() {
        // The server's ride copy has no "chat" key until the first message arrives, and an empty
        // array stands in for that case.
        JsonArray a = ride(2001).has("chat") ? ride(2001).getAsJsonArray("chat") : new JsonArray();
        // Entries with user_type 2 are the ones these tests count as sent by the driver, so the
        // passenger's messages pushed by the server are left out.
        return java.util.stream.StreamSupport.stream(a.spliterator(), false).map(e -> e.getAsJsonObject()).filter(m -> m.get("user_type").getAsInt() == 2).collect(Collectors.toList());
    }

    static RecyclerView.Adapter<?> list(Activity a) {
        return ((RecyclerView) a.findViewById(R.id.rvChat)).getAdapter();
    }

    @Test
    public void textChatHistorySendAndReceive() {
        Activity serving = open(TaxiServingActivity.class, acceptRide());
        assertTrue(waitFor(() -> serving.findViewById(R.id.btPayment).getVisibility() == View.VISIBLE, 20));
        // Both messages reach the server before the chat opens, so they have to come back as
        // history.
        assertTrue(server.customerChat(2001, "Tôi đứng ở cổng chính"));
        assertTrue(server.customerChat(2001, "Xe màu gì anh?"));
        // The condition is never true, so this simply waits the full 2 seconds for the pushes to
        // settle.
        waitFor(() -> false, 2);
        ChatActivity chat = open(ChatActivity.class, new Intent(app, ChatActivity.class));
        assertTrue("history", waitFor(() -> list(chat).getItemCount() == 2, 15));
        ((EditText) chat.findViewById(R.id.etChat)).setText("Tôi đến ngay");
        chat.findViewById(R.id.btSend).performClick();
        assertEquals("the photo button is back for the next message", View.VISIBLE, chat.findViewById(R.id.btSendImage).getVisibility());
        // Sending is asynchronous, so the test polls the server's copy until one driver entry
        // appears.
        assertTrue("sent", waitFor(() -> sent().size() == 1, 15));
        assertEquals("Tôi đến ngay", sent().get(0).get("message").getAsString());
        // The message is addressed to the passenger's phone number from the trip detail.
        assertEquals("0912000001", sent().get(0).get("to").getAsString());
        assertTrue(server.customerChat(2001, "Cảm ơn anh"));
        // The count reaches 4 from the 2 history rows, the sent message and the new reply.
        assertTrue("received", waitFor(() -> list(chat).getItemCount() == 4, 15));
    }

    /** The driver picks a photo to send. */
    File pickPhoto(ChatActivity chat) throws Exception {
        // A real 8×8 JPEG is written because the chat reads the picked file, so an empty path
        // would not exercise sending.
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        chat.findViewById(R.id.btSendImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        // The chat asks for the photo with request code 3, so a result sent back under another
        // code would not reach it.
        assertEquals(3, pick.requestCode);
        // The picker's result is handed straight back as a file Uri, as if the driver had chosen
        // the photo.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return photo;
    }

    /** A picked photo goes out as an image message. */
    ChatActivity sendPhoto() throws Exception {
        ChatActivity chat = chat();
        File photo = pickPhoto(chat);
        assertTrue("sent", waitFor(() -> sent().size() == 1, 15));
        // Type 2 marks an image message, and its message field carries the local file path.
        assertEquals(2, sent().get(0).get("type").getAsInt());
        assertEquals(photo.getPath(), sent().get(0).get("message").getAsString());
        return chat;
    }

    @Test
    public void sendPhotoToPassenger() throws Exception {
        // Only the photo is listed, since no history was pushed before this chat opened.
        assertEquals(1, list(sendPhoto()).getItemCount());
    }

    /** With the connection lost, a text or a photo that cannot go out tells the driver so. */
    @Test
    public void sendingWithoutConnectionSaysSo() throws Exception {
        ChatActivity chat = chat();
        // Stopping the server drops the socket, and the wait below makes sure the chat sees it as
        // disconnected before anything is sent.
        server.stop();
        assertTrue(waitFor(() -> !SocketManager.getInstance().isConnected(), 15));
        ((EditText) chat.findViewById(R.id.etChat)).setText("Tôi đến ngay");
        chat.findViewById(R.id.btSend).performClick();
        // The failure shows as a dialog holding the network error string, not as a silent drop.
        assertTrue("text", waitFor(() -> Ui.message(chat).contains(chat.getString(R.string.error_network)), 5));
        ((DialogFragment) chat.getSupportFragmentManager().findFragmentByTag("ConfirmMessDialog")).dismiss();
        // The first dialog must be gone first, or the photo check below would match the text
        // dialog's old message.
        assertTrue(waitFor(() -> Ui.message(chat).isEmpty(), 5));
        pickPhoto(chat);
        assertTrue("photo", waitFor(() -> Ui.message(chat).contains(chat.getString(R.string.error_network)), 5));
    }

    @Test
    public void photoOpensFullScreen() throws Exception {
        ChatActivity chat = sendPhoto();
        RecyclerView rv = chat.findViewById(R.id.rvChat);
        // The test waits for the photo's row to be laid out before tapping it.
        assertTrue(waitFor(() -> rv.getChildCount() == 1, 5));
        rv.getChildAt(0).findViewById(R.id.tvMessageImage).performClick();
        waitFor(() -> false, 1);
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("ImageFullScreenFragment"));
    }

    @Test
    public void quickTemplateFillsAndSends() {
        // The stub server's threads share this state, so it is changed under its lock.
        synchronized (server.state()) { // the company gives its drivers chat templates (module 10)
            server.state().company(1).addProperty("module_list", "1,2,4,15,10");
        }
        ChatActivity chat = chat();
        chat.findViewById(R.id.btSuggestMessage).performClick();
        RecyclerView rv = chat.findViewById(R.id.rvSuggestMessage);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // More than one row means the company templates arrived, not just the "add" row.
        assertTrue(waitFor(() -> rv.getChildCount() > 1, 5));
        rv.getChildAt(0).findViewById(R.id.tvMessage).performClick();
        assertEquals("Tôi đang đến, vui lòng chờ.", ((EditText) chat.findViewById(R.id.etChat)).getText().toString());
        chat.findViewById(R.id.btSend).performClick();
        assertTrue("sent", waitFor(() -> sent().size() == 1, 15));
        // The template is sent with its English text as well as the Vietnamese one the driver
        // sees.
        assertEquals("I'm on my way, please wait.", sent().get(0).get("message_en").getAsString());
    }

    @Test
    public void ownTemplatesAddEditDelete() {
        ChatActivity chat = chat();
        chat.findViewById(R.id.btSuggestMessage).performClick();
        RecyclerView rv = chat.findViewById(R.id.rvSuggestMessage);
        // With no company templates and none saved, only the "add" row shows.
        assertTrue(waitFor(() -> rv.getChildCount() == 1, 5)); // only the "add" row
        rv.getChildAt(0).findViewById(R.id.tvMessage).performClick();
        waitFor(() -> false, 1);
        View add = chat.getSupportFragmentManager().findFragmentByTag("AddMessageTemplateFragment").getView();
        ((EditText) add.findViewById(R.id.etMessage)).setText("Đợi tôi 2 phút");
        add.findViewById(R.id.btSave).performClick();
        // Saving writes through to preferences at once, so a fresh PreferStoreImp already sees the
        // new template.
        List<ChatSuggestModel> own = new PreferStoreImp(app).getChatMessageSuggest();
        assertEquals(1, own.size());
        assertEquals("Đợi tôi 2 phút", own.get(0).getContent());
        assertTrue(waitFor(() -> rv.getChildCount() == 2, 5)); // listed once, then the "add" row
        // A layout pass is forced so that view holders exist for the positions read below.
        Ui.layout(rv);
        assertEquals("Đợi tôi 2 phút", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvMessage)).getText().toString());
        // The "add" row's label is formatted with the number of saved templates, here 1.
        assertEquals(chat.getString(R.string.add_template_message, 1), ((TextView) rv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvMessage)).getText().toString());
        // The delete icon opens the edit-or-delete dialog, not an immediate delete.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).performClick();
        waitFor(() -> false, 1);
        View edit = chat.getSupportFragmentManager().findFragmentByTag("EditDeleteMessageTemplateFragment").getView();
        ((EditText) edit.findViewById(R.id.etMessage)).setText("Đợi tôi 5 phút");
        edit.findViewById(R.id.btSave).performClick();
        assertEquals("Đợi tôi 5 phút", new PreferStoreImp(app).getChatMessageSuggest().get(0).getContent());
        waitFor(() -> false, 1);
        Ui.layout(rv);
        // The list is rebuilt after the edit, so it is laid out again before the row is tapped a
        // second time.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).performClick();
        waitFor(() -> false, 1);
        chat.getSupportFragmentManager().findFragmentByTag("EditDeleteMessageTemplateFragment").getView().findViewById(R.id.btDelete).performClick();
        assertEquals(0, new PreferStoreImp(app).getChatMessageSuggest().size());
    }

    @Test
    public void callPassengerFromChat() {
        // Without the telephony feature the call menu cannot dial, so the device is declared a
        // phone first.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true); // a phone
        ChatActivity chat = chat();
        shadowOf(chat).clickMenuItem(R.id.mnCall);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL only fills in the number, so no call permission is involved.
        assertEquals("tel:0912000001", dial.getDataString());
    }
}

/*
 * Walks a new driver through the whole sign-up, starting from the entry screen's sign-up link. The
 * steps are the phone, an OTP read back from the stub server and typed on the on-screen keypad,
 * and a password. The invitation code is skipped. Then come the legal-paper and vehicle pages,
 * where every paper row gets an upload, and finally the finish page. Each step waits for the
 * navigation controller's current destination before touching that page's views. At the end,
 * registration 1 on the stub server must hold the phone and five images.
 */
package vn.vallatec.taxi.driver.ui.user.signup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import vn.vallatec.taxi.driver.Backend;
import vn.vallatec.taxi.driver.Host;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.server.StubServer;
import vn.vallatec.taxi.driver.ui.user.login.RegisterUserActivity;

/** A new driver signs up: phone, OTP, password, invited code, legal papers, vehicle, done. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    private Application app;
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        app = Host.prepare();
        server = Backend.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls the current destination id. Clicks made before the fragment is shown would hit the
     * previous page's views.
     */
    private static void at(SignUpActivity a, int destination) {
        Backend.await(() -> a.getNavController().getCurrentDestination().getId() == destination);
    }

    /**
     * For each row under llPapers, the click starts a picker. Its Intent is answered with
     * RESULT_OK and the photo's file uri. The loop then waits for one more upload request and for
     * the row's right-hand compound drawable. The request count is taken before the result, so
     * each wait belongs to this row's upload.
     */
    private void uploadAll(SignUpActivity a, File photo) {
        ViewGroup papers = a.findViewById(R.id.llPapers);
        for (int k = 0; k < papers.getChildCount(); k++) {
            papers.getChildAt(k).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
            int before = sentUploads();
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            Backend.await(() -> sentUploads() > before);
            android.widget.TextView paper = (android.widget.TextView) papers.getChildAt(k);
            Backend.await(() -> paper.getCompoundDrawables()[2] != null); // the app has its answer: the paper is ticked
        }
        a.findViewById(R.id.btNext).performClick();
    }

    private int sentUploads() {
        synchronized (server.state()) {
            // Requests are logged as a path followed by a space. The prefix with its trailing
            // space counts only upload_image calls.
            return (int) server.state().requests.stream().filter(r -> r.startsWith("driver_registration/upload_image ")).count();
        }
    }

    @Test
    public void newDriverSignsUp() throws Exception {
        RegisterUserActivity entry = Robolectric.buildActivity(RegisterUserActivity.class).setup().get();
        entry.findViewById(R.id.tvSignUp).performClick();
        // Built from the Intent the sign-up link started, so the activity gets whatever the entry
        // screen passed.
        SignUpActivity a = Robolectric.buildActivity(SignUpActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        Spinner provinces = a.findViewById(R.id.spProvince);
        // The province spinner has no adapter until its list arrives, so the phone step waits for
        // it.
        Backend.await(() -> provinces.getAdapter() != null);
        ((EditText) a.findViewById(R.id.etPhone)).setText("0909123456");
        a.findViewById(R.id.btNext).performClick();

        at(a, R.id.signUpCheckOTPFragment);
        // The OTP is read from the stub server's state for this phone, under its lock, and awaited
        // until present.
        String otp = Backend.await(() -> {
            synchronized (server.state()) {
                return server.state().otp("0909123456");
            }
        });
        ViewGroup keyboard = a.findViewById(R.id.keyboard);
        // Keypad children run 1 to 9 at indices 0 to 8, and 0 is at index 10. For example, "408"
        // clicks indices 3, 10 and 7.
        for (char c : otp.toCharArray()) keyboard.getChildAt(c == '0' ? 10 : c - '1').performClick();

        at(a, R.id.signUpFormFragment);
        ((EditText) a.findViewById(R.id.etPassword)).setText("abc789");
        ((EditText) a.findViewById(R.id.etRePassword)).setText("abc789");
        a.findViewById(R.id.btRegister).performClick();

        at(a, R.id.signUpInvitedCodeFragment);
        a.findViewById(R.id.btNext).performClick();

        File photo = new File(app.getCacheDir(), "photo.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        at(a, R.id.signUpLegalPaperFragment);
        // The same helper serves both upload pages. The destination wait between them makes sure
        // the vehicle page's rows are the ones iterated.
        uploadAll(a, photo);
        at(a, R.id.signUpVehicleInfoFragment);
        uploadAll(a, photo);
        at(a, R.id.signUpFinishFragment);
        a.findViewById(R.id.btOK).performClick();
        // The server is read only once OK has put the activity into finishing.
        Backend.await(a::isFinishing);

        synchronized (server.state()) {
            JsonObject reg = server.state().registrations.get(1);
            assertEquals("0909123456", reg.get("phone").getAsString());
            // Five image entries must be stored for the registration after both upload pages.
            assertEquals(5, reg.getAsJsonObject("images").size());
        }
    }
}

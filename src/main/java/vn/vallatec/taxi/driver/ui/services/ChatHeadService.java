/*
 * A started service acts on each intent according to its type extra. Type 1, also the default when
 * the extra is missing, only brings the app's launch activity forward when no activity is current.
 * It then stops unless a popup is still showing. Any other type shows or refreshes a single
 * overlay popup with a title and an HTML message, provided overlays are allowed. The popup's close
 * button removes it and stops the service, and onDestroy removes it too. The WindowManager from
 * onCreate and the notifyView field are the state shared between commands.
 */
package vn.vallatec.taxi.driver.ui.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.StringUtils;

/**
 * Hiển thị trên các ứng dụng khác: type 1 đưa ứng dụng (chuyến đi) lên trước,
 * type 2 thông báo, type 3 cảnh báo.
 */
@SuppressLint("InflateParams")
public class ChatHeadService extends Service {
    public static final String EXTRA_TYPE = "CHAT_HEAD_TYPE";
    public static final String EXTRA_TITLE = "CHAT_HEAD_TITLE";
    public static final String EXTRA_MESSAGE = "CHAT_HEAD_MESSAGE";
    private WindowManager windowManager;
    /**
     * Set when the popup is added and cleared in removePopup; while it is non-null, type 1
     * commands leave the service running.
     */
    private View notifyView;

    public static Intent newIntent(Context context, int type, String title, String message) {
        Intent intent = new Intent(context, ChatHeadService.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        return intent;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no type to act on, so the command is ignored.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // The default of 1 means an intent without a type extra only brings the app forward.
        int type = intent.getIntExtra(EXTRA_TYPE, 1);
        if (type == 1) {
            bringAppToFront();
            // Stops only when no popup from an earlier command is on screen, because stopping runs
            // onDestroy, which would remove that popup.
            if (notifyView == null) {
                stopSelf();
            }
        } else {
            String title = intent.getStringExtra(EXTRA_TITLE);
            if (StringUtils.isEmpty(title)) {
                // Type 3 gets the warning title; type 2 and any other unknown type fall back to
                // the notify title.
                title = getString(type == 3 ? R.string.chat_head_warning : R.string.chat_head_notify);
            }
            String message = intent.getStringExtra(EXTRA_MESSAGE);
            // Without overlay permission the popup cannot be added, so the service stops and shows
            // nothing.
            if (canDrawOverlays()) {
                showPopup(title, message == null ? "" : message);
            } else {
                stopSelf();
            }
        }
        return START_NOT_STICKY;
    }

    /** Chỉ mở lại ứng dụng khi nó đang không ở trên màn hình */
    private void bringAppToFront() {
        // Any current activity counts as the app being on screen, so nothing is launched then.
        if (MainApp.getInstance() != null && MainApp.getInstance().getCurrentActivity() != null) {
            return;
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // NEW_TASK is required to start an activity from a service context; REORDER_TO_FRONT
            // brings an existing instance forward instead of stacking a new one.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            try {
                startActivity(launch);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showPopup(String title, String message) {
        // The view is inflated and added only once; later commands just replace the title and
        // message in the same popup.
        if (notifyView == null) {
            notifyView = LayoutInflater.from(this).inflate(R.layout.dialog_notify, null);
            // Android O and later need TYPE_APPLICATION_OVERLAY for app overlays; older versions
            // use TYPE_PHONE.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
            // Full width, content height, centred; NOT_FOCUSABLE with NOT_TOUCH_MODAL lets touches
            // outside the popup reach what is underneath, and SHOW_WHEN_LOCKED allows it over the
            // lock screen.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    type,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            windowManager.addView(notifyView, params);
            notifyView.findViewById(R.id.btClose).setOnClickListener(v -> {
                removePopup();
                stopSelf();
            });
        }
        ((TextView) notifyView.findViewById(R.id.tvTitleNt)).setText(title);
        ((TextView) notifyView.findViewById(R.id.tvMessageNt)).setText(Html.fromHtml(message));
    }

    private void removePopup() {
        if (notifyView != null) {
            try {
                // removeView can throw if the view is no longer attached; the field is cleared
                // either way so a later command builds a fresh popup.
                windowManager.removeView(notifyView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            notifyView = null;
        }
    }

    private boolean canDrawOverlays() {
        // Before Android M the overlay permission is granted at install, so it is treated as
        // present.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(this);
    }

    @Override
    public void onDestroy() {
        removePopup();
        super.onDestroy();
    }
}

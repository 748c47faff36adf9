/*
 * Shows an incoming chat message as a full-screen overlay window drawn over other apps, with
 * tappable phone, URL and email links and Reply and Close buttons. onCreate wakes the screen if it
 * is off and grabs the WindowManager; each start request carries a title and content in its extras
 * and is passed to showPopupChat only when overlay drawing is allowed. The overlay view and its
 * two text views are kept in fields so a later message updates the open popup instead of stacking
 * a new window. Every exit path removes the overlay and stops the service, and onDestroy clears
 * the fields.
 */
package vn.vallatec.taxi.driver.ui.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.ui.chat.ChatActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

/**
 * Hilt injects dataManager during super.onCreate, so it is ready by the time onStartCommand
 * reaches showPopupChat.
 */
@AndroidEntryPoint
@SuppressLint({"NewApi", "InflateParams"})
public class ChatPopupService extends Hilt_ChatPopupService {
    // Used both as the foreground notification id and as the suffix of the notification channel
    // id.
    private static final int NOTIFICATION_ID = 9083111;
    private WindowManager windowManager;
    // Non-null only while an overlay is attached or pending; the three view fields are set and
    // cleared together so the reuse check in showPopupChat stays consistent.
    private View notifyView;
    private TextView tvTitle;
    private AutoLinkTextView tvMessage;
    public static final String CHAT_MESSAGE_CONTENT = "CHAT_MESSAGE_CONTENT";
    public static final String CHAT_MESSAGE_TITLE = "CHAT_MESSAGE_TITLE";

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs through startService-style start
        // requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager powerManager = (PowerManager) this.getSystemService(POWER_SERVICE);
        boolean isScreenOn = false;
        // The flag ends up true when the device is not interactive, that is when the screen is
        // off, so the wake locks below are taken only then.
        if (Build.VERSION.SDK_INT >= 20) { // if api version for you application is 20 or up.
            isScreenOn = !powerManager.isInteractive();
        } else {
            //noinspection deprecation
            isScreenOn = !powerManager.isScreenOn();
        }
        if (isScreenOn) {
            // FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on so the popup is
            // visible, and ON_AFTER_RELEASE keeps it lit a little longer after release.
            @SuppressLint("InvalidWakeLockTag") PowerManager.WakeLock wl = powerManager.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE), "MyLock");
            // The 10000 ms timeout releases each lock on its own, so no explicit release call is
            // needed.
            wl.acquire(10000);
            PowerManager.WakeLock wl_cpu = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
            wl_cpu.acquire(10000);
        }

        // Fetched here because onCreate always runs before the first onStartCommand, which uses it
        // through showPopupChat.
        windowManager = (WindowManager) this.getSystemService(WINDOW_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String content = intent.getStringExtra(CHAT_MESSAGE_CONTENT);
            String title = intent.getStringExtra(CHAT_MESSAGE_TITLE);
            // Without overlay permission the message is dropped silently and the service keeps
            // running.
            if (isSystemAlertPermissionGranted(getApplicationContext())) {
                showPopupChat(title, content);
            }
        }

        // If the process is killed, the system restarts the service with the last intent, so the
        // popup is shown again.
        return START_REDELIVER_INTENT;
    }

    @Inject
    DataManager dataManager;

    private void showPopupChat(String title, String content) {
        // A popup is already on screen, so only its text is swapped and no second window is added.
        if (tvTitle != null && tvMessage != null && notifyView != null) {
            tvTitle.setText(title);
            // The content is parsed as HTML and flattened to plain text so tags do not appear and
            // the link detector sees only visible text.
            tvMessage.setAutoLinkText(Html.fromHtml(content).toString());
        } else {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            notifyView = inflater.inflate(R.layout.chat_popup_dialog, null);

            tvTitle = notifyView.findViewById(R.id.tvTitle);
            tvTitle.setText(title);

            tvMessage = notifyView.findViewById(R.id.tvMessage);
            // Phone numbers, URLs and email addresses in the message become clickable, all drawn
            // in orange and underlined.
            tvMessage.addAutoLinkMode(AutoLinkMode.MODE_PHONE, AutoLinkMode.MODE_URL, AutoLinkMode.MODE_EMAIL);
            tvMessage.setPhoneModeColor(ContextCompat.getColor(this,R.color.orange));
            tvMessage.setUrlModeColor(ContextCompat.getColor(this, R.color.orange));
            tvMessage.setEmailModeColor(ContextCompat.getColor(this, R.color.orange));
            tvMessage.enableUnderLine();
            tvMessage.setSelectedStateColor(ContextCompat.getColor(this, R.color.buttonred_hover));

            tvMessage.setAutoLinkText(Html.fromHtml(content).toString());
            tvMessage.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                @Override
                public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String key) {
                    try {
                        // An empty or null key does nothing, and the popup stays open.
                        if (key != null && !key.isEmpty()) {
                            switch (autoLinkMode) {
                                case MODE_PHONE: {
                                    try {
                                        String url = "tel:" + key;
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        // FLAG_ACTIVITY_NEW_TASK is required because the activity
                                        // is started from the application context, not from an
                                        // activity.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.setData(Uri.parse(url));
                                        getApplicationContext().startActivity(intent);
                                    } catch (Exception ignored) {}
                                    break;
                                }
                                case MODE_EMAIL: {
                                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto",key, null));
                                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Intent chooser = Intent.createChooser(emailIntent, "Send email...");
                                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplicationContext().startActivity(chooser);
                                    break;
                                }
                                case MODE_URL: {
                                    String url = key.trim();
                                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                        url = "http://" + url;
                                    }
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Intent chooser= Intent.createChooser(intent, "Choose browser");
                                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getApplicationContext().startActivity(chooser);
                                    break;
                                }
                            }
                            // After any handled link the overlay is removed and the service stops,
                            // and onDestroy then clears the view fields.
                            if(notifyView != null)
                                windowManager.removeView(notifyView);

                            stopSelf();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            int layout_parms;
            // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; older versions use
            // TYPE_PHONE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layout_parms = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layout_parms = WindowManager.LayoutParams.TYPE_PHONE;
            }
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    layout_parms,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.CENTER;
            windowManager.addView(notifyView, params);

            Button btReply = notifyView.findViewById(R.id.btReply);
            // The button background colour comes from the cached data model, so dataManager must
            // already be injected here.
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btReply,dataManager.getCacheDataModel().getColorButtonDefault());
            btReply.setOnClickListener(v -> {
                Intent intent = new Intent(getApplicationContext(), ChatActivity.class);
                // SINGLE_TOP reuses a ChatActivity that is already on top rather than stacking a
                // second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getApplicationContext().startActivity(intent);
                if(notifyView != null){
                    windowManager.removeView(notifyView);
                }
                // The fields are cleared so the next message inflates a fresh overlay instead of
                // writing into a detached view.
                notifyView = null;
                tvMessage = null;
                tvTitle = null;
                stopSelf();
            });

            Button btClose = notifyView.findViewById(R.id.btClose);
            btClose.setOnClickListener(v -> {
                if(notifyView != null)
                    windowManager.removeView(notifyView);
                notifyView = null;
                tvMessage = null;
                tvTitle = null;
                stopSelf();
            });
        }
    }

    @Override
    public void onDestroy() {
        // removeView may throw if the view is no longer attached, so the error is ignored and
        // cleanup still finishes.
        if (notifyView != null && windowManager != null) {
            try {
                windowManager.removeView(notifyView);
            } catch (Exception ignored) {}
        }
        notifyView = null;
        tvMessage = null;
        tvTitle = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @TargetApi(Build.VERSION_CODES.CUPCAKE)
    private static boolean isSystemAlertPermissionGranted(Context context) {
        final int version = Build.VERSION.SDK_INT;
        // Below Android M the overlay permission is granted at install, so only M and later ask
        // Settings.canDrawOverlays.
        return version < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    private void startForeground(String text) {
        // Below Android O nothing is posted and the service is not moved to the foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "channel_" + NOTIFICATION_ID;
            String channelName = "My Background Service";
            String channelId = createNotificationChannel(NOTIFICATION_CHANNEL_ID, channelName);

            // PRIORITY_MIN and an ongoing flag keep the notification quiet and make it impossible
            // to swipe away while the service runs.
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.logo_notification)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(text)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName) {
        // IMPORTANCE_NONE makes the channel silent, and VISIBILITY_PRIVATE hides its content on a
        // secure lock screen; creating a channel that already exists is harmless, so repeated
        // calls are fine.
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(NotificationManager.class);
        service.createNotificationChannel(chan);
        return channelId;
    }
}

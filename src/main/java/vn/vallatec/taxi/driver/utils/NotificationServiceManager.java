/*
 * Owns the app's ongoing foreground-service notification and also posts one-off chat and general
 * alerts. Each instance keeps one builder: showNotification creates it, ensures its channel and
 * promotes the service to the foreground; updateNotifyStatus edits that same builder and posts it
 * again under the same ID; off leaves the foreground and clears the builder so the next
 * showNotification starts over. updateNotifyStatus does nothing before showNotification or after
 * off. The static methods need no instance: they build a pending intent to
 * NotificationProcessActivity, may sound, vibrate and wake the screen through screenOn, ensure
 * their channel exists on Android 8+, then notify.
 */
package vn.vallatec.taxi.driver.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.fcm.NotificationProcessActivity;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class NotificationServiceManager {
    /**
     * A string resource ID reused as the notification ID, so every startForeground call here
     * replaces the same entry.
     */
    private static final int NOTIFICATION = R.string.local_service_started;
    /**
     * Group key for chat alerts, each posted as its own group summary.
     */
    private static final String GROUP_KEY_MESSAGE = "GROUP_KEY_MESSAGE";
    /**
     * Fixed ID for chat alerts; cancelNotificationChat removes whichever one is showing.
     */
    private static final int SUMMARY_ID = 0;

    /**
     * Null until showNotification runs and again after off; a non-null value is what marks the
     * foreground notification as shown.
     */
    private NotificationCompat.Builder builder = null;

    public void showNotification(Service context) {
        // Repeated calls keep the existing notification instead of rebuilding it or restarting the
        // foreground.
        if (builder != null) return;

        // The PendingIntent to launch our activity if the user selects this notification
        CharSequence text = context.getString(R.string.local_service_started);
        PendingIntent contentIntent;
        // Android 12 and later require an explicit mutability flag on each PendingIntent; request
        // code 0 with FLAG_UPDATE_CURRENT reuses one intent for this notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, NotificationProcessActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else {
            contentIntent = PendingIntent.getActivity(context, 0,
                    new Intent(context, NotificationProcessActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Set the info for the views that show in the notification panel.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel ID is the resource value with "1" appended, giving a channel apart from the
        // base ID.
        String CHANNEL_ID = context.getString(R.string.default_notification_channel_id) + "1";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Created only when absent; once a channel exists the platform keeps its importance,
            // sound and vibration, so changing these settings here does not reach devices that
            // already have it.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                CharSequence name = text;

                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(context.getString(R.string.status_noready));
                notificationChannel.enableVibration(false);
                notificationChannel.setDescription("no sound");
                // A null sound with vibration and lights off keeps the ongoing status silent on
                // Android 8+.
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);

                notificationManager.createNotificationChannel(notificationChannel);
            }
            // On Android 8+ the channel governs sound and importance; ongoing and no auto-cancel
            // keep the entry from being swiped away.
            builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(context.getString(R.string.status_noready))  // the label of the entry
                    .setContentText(text)  // the contents of the entry
                    .setSmallIcon(R.drawable.logo_notification)  // the small icon to show in the status bar
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_driver))
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setContentIntent(contentIntent)
                    .setOngoing(true)
                    .setSound(null)
                    .setAutoCancel(false);
        } else {
            // Before Android 8 there are no channels, so the one-argument builder is used and its
            // priority applies directly.
            builder = new NotificationCompat.Builder(context)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(context.getString(R.string.status_noready))  // the label of the entry
                    .setContentText(text)  // the contents of the entry
                    .setSmallIcon(R.drawable.logo_notification)  // the small icon to show in the status bar
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_driver))
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setContentIntent(contentIntent)
                    .setOngoing(true)
                    .setAutoCancel(false);
        }

        // From Android 10 the overload with a service type declares this foreground service as a
        // location service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.startForeground(NOTIFICATION, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            context.startForeground(NOTIFICATION, builder.build());
        }
    }

    /**
     * Changes the title and text of the existing foreground notification and posts it again under
     * the same ID; while builder is null the call does nothing. A non-null contentIntent also
     * replaces the tap target, otherwise the one set in showNotification stays.
     */
    public void updateNotifyStatus(String title, String text, PendingIntent contentIntent, Service context) {
        // Whenever the device or the socket reports no connection, the caller's title is replaced
        // by the network error string.
        if (!VindotcomUtils.isConnected(context) || !SocketManager.getInstance().isConnected())
            title = context.getString(R.string.error_network);
        if (contentIntent == null) {
            if (builder != null) {
                // Empty text is replaced by the started-service string.
                if (StringUtils.isEmpty(text)) {
                    text = context.getString(R.string.local_service_started);
                }
                // Auto-cancel is switched on here, unlike the first build, and stays on for later
                // posts because the builder is shared.
                builder.setContentTitle(title)
                        .setAutoCancel(true);
                if (!StringUtils.isEmpty(text)) {
                    builder.setContentText(text);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context.startForeground(NOTIFICATION, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                } else {
                    context.startForeground(NOTIFICATION, builder.build());
                }
            }
        } else {
            if (builder != null) {
                if (StringUtils.isEmpty(text)) {
                    text = context.getString(R.string.local_service_started);
                }
                builder.setContentTitle(title)
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true);
                if (!StringUtils.isEmpty(text)) {
                    builder.setContentText(text);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context.startForeground(NOTIFICATION, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
                } else {
                    context.startForeground(NOTIFICATION, builder.build());
                }
            }
        }
    }

    /**
     * Passing true also removes the notification; clearing builder lets the next showNotification
     * build it and start the foreground again.
     */
    public void off(Service service) {
        service.stopForeground(true);
        builder = null;
    }

    /**
     * Every chat alert uses the fixed ID SUMMARY_ID, so each new alert replaces the previous one.
     * Request code 1 with FLAG_UPDATE_CURRENT means the pending intent carries the latest extras.
     */
    public static void notificationChat(Context context, String alert, String title) {
        Intent notifyIntent = new Intent(context, NotificationProcessActivity.class);
        notifyIntent.putExtra("type", "6");

        PendingIntent notifyPendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notifyPendingIntent = PendingIntent.getActivity(
                    context, 1,
                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }else {
            notifyPendingIntent = PendingIntent.getActivity(
                    context, 1,
                    notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Sound, vibration and screen wake happen only when MainApp reports no current activity.
        if (MainApp.getInstance().getCurrentActivity() == null) {
            screenOn(context);
        }

        // Posts on channel "1000" as a group summary; setTimeoutAfter removes it after 120,000 ms,
        // two minutes, if it is still showing.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, "1000")
                        .setSmallIcon(R.drawable.ic_chat)  //a resource for your custom small icon
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_driver))
                        .setContentTitle(title) //the "title" value you sent in your notification
                        .setContentText(alert) //ditto
                        .setCategory("Chat Alert")
                        .setGroup(GROUP_KEY_MESSAGE)
                        .setGroupSummary(true)
                        .setTimeoutAfter(120000l)
                        .setDefaults(Notification.DEFAULT_ALL)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setLights(Color.BLUE, 3000, 3000)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true) //dismisses the notification on click
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                        .setContentIntent(notifyPendingIntent);
        // These settings apply only when channel "1000" is first created; creating an existing
        // channel again updates just its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Chat Alert";
            String description = "Chat Alert, Status ";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel("1000", name, importance);
            // Configure the notification channel.
            mChannel.setLightColor(Color.BLUE);
            mChannel.setDescription(description);
            mChannel.setName(name);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification summary = mBuilder.build();

        notificationManager.notify(SUMMARY_ID, summary);
    }

    /**
     * Removes the current chat alert, if any, by its fixed ID; the foreground and general
     * notifications are left alone.
     */
    public static void cancelNotificationChat(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.cancel(SUMMARY_ID);
    }

    /**
     * Plays the default notification sound unless it is already playing, vibrates for one second,
     * and wakes the screen if it is off. Any exception is printed and swallowed, so the caller
     * still posts its notification.
     */
    private static void screenOn(Context context) {
        try {
            Ringtone notificationSound = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            if (!notificationSound.isPlaying())
                notificationSound.play();

            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(1000);
            // Tạo đối tượng PowerManager (Để check trạng thái của màn hình).
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

            // Màn hình bật/tắt.
            boolean screenOn;
            // isInteractive exists from API 20; older devices use isScreenOn.
            if (Build.VERSION.SDK_INT >= 20) {
                //  Kiểm tra màn hình có on hay không
                screenOn = powerManager.isInteractive();
            } else {
                screenOn = powerManager.isScreenOn();
            }

            // Nếu màn hình đang bị tắt.
            if (!screenOn) {
                // ACQUIRE_CAUSES_WAKEUP turns the screen on and ON_AFTER_RELEASE keeps it from
                // going dark the moment the lock ends. The 5000 ms timeout releases the lock by
                // itself, so no release call is needed.
                PowerManager.WakeLock wakeLock3
                        = powerManager.newWakeLock(
                        PowerManager.ACQUIRE_CAUSES_WAKEUP
                                | PowerManager.ON_AFTER_RELEASE
                                | PowerManager.FULL_WAKE_LOCK, "VnDriver:Lock");
                wakeLock3.acquire(5000);

                PowerManager.WakeLock wakeLock2
                        = powerManager.newWakeLock(
                        PowerManager.PARTIAL_WAKE_LOCK,
                        "VnDriver:Lock");
                // The partial lock keeps the CPU running for the same 5 seconds.
                wakeLock2.acquire(5000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Channel shared by both notificationDefault overloads, so whichever call creates it first
     * fixes its sound and vibration.
     */
    private static String CHANNEL_ID_100101 = "100101";
    /**
     * Posts a general alert that opens NotificationProcessActivity with a type extra and an
     * optional data extra. Each call adds a new entry instead of replacing one, and always sounds,
     * vibrates and wakes the screen through screenOn.
     */
    public static void notificationDefault(Context context,
                                           String title,
                                           String body,
                                           String typeNoti,
                                           String data) {
        Intent notifyIntent = new Intent(context, NotificationProcessActivity.class);
        notifyIntent.putExtra("type", typeNoti);
        if (!StringUtils.isEmpty(data)) {
            notifyIntent.putExtra("data", data);
        }

        PendingIntent notifyPendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // A request code taken from the clock gives each call its own PendingIntent, so
            // earlier alerts keep their extras; FLAG_ONE_SHOT lets it fire once.
            notifyPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                    notifyIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }else {
            notifyPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                    notifyIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        screenOn(context);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID_100101)
                        .setSmallIcon(R.drawable.logo_notification)  //a resource for your custom small icon
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_driver))
                        .setContentTitle(title) //the "title" value you sent in your notification
                        .setContentText(body) //ditto
                        .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                        .setLights(Color.BLUE, 3000, 3000)
                        .setDefaults(-1)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true) //dismisses the notification on click
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                        .setContentIntent(notifyPendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Notification Default";
            String description = "Status bar";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_100101, name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.setName(name);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableLights(true);
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The ID is the clock truncated to int, which can be negative; % Integer.MAX_VALUE keeps
        // it within ±Integer.MAX_VALUE. Calls in the same millisecond get the same ID, and the
        // later alert replaces the earlier.
        notificationManager.notify(((int) System.currentTimeMillis()) % Integer.MAX_VALUE, mBuilder.build());
    }

    /**
     * Same as the other overload, but the caller chooses the ID, so reusing an ID replaces the
     * earlier alert. This builder sets no vibration pattern and no explicit sound.
     */
    public static void notificationDefault(int notificationId,
                                           Context context,
                                           String title,
                                           String body,
                                           String typeNoti,
                                           String data) {
        Intent notifyIntent = new Intent(context, NotificationProcessActivity.class);
        notifyIntent.putExtra("type", typeNoti);
        if (!StringUtils.isEmpty(data)) {
            notifyIntent.putExtra("data", data);
        }

        PendingIntent notifyPendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            notifyPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                    notifyIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ONE_SHOT);
        }else {
            notifyPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                    notifyIntent, PendingIntent.FLAG_ONE_SHOT);
        }

        screenOn(context);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(context, CHANNEL_ID_100101)
                        .setSmallIcon(R.drawable.logo_notification)  //a resource for your custom small icon
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_driver))
                        .setContentTitle(title) //the "title" value you sent in your notification
                        .setContentText(body) //ditto
                        .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        .setLights(Color.BLUE, 3000, 3000)
                        .setDefaults(-1)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setAutoCancel(true) //dismisses the notification on click
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                        .setContentIntent(notifyPendingIntent);
        // If the other overload created the channel first, its vibration setting stays, since an
        // existing channel only takes name and description updates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Notification Default";
            String description = "Status bar";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_100101, name, importance);
            // Configure the notification channel.
            mChannel.setDescription(description);
            mChannel.setName(name);
            mChannel.setLightColor(Color.BLUE);
            mChannel.enableLights(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager =
                    context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, mBuilder.build());
    }
}

/*
 * Builds and refreshes the notification for an ongoing call, using custom RemoteViews layouts
 * (normal, expanded and, in heads-up mode, a heads-up one), and keeps the service in the
 * foreground under notification id 100. The public showNotification first calls the private
 * overload, which rebuilds the views, intents, channel and builder, and then fills in texts and
 * button visibility by call state before posting again. The avatar first shows as a circular
 * default image and is swapped in when Glide finishes loading toAvatar, unless stop has set the
 * stopped flag in the meantime. stop and the static hideNotification both cancel that same id 100.
 */
package com.privirix.audiocalltot.ui.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privirix.audiocalltot.R;
import com.privirix.audiocalltot.ui.CallActivity;
import com.privirix.audiocalltot.ui.CallStatusEnum;

import org.webrtc.SessionDescription;

public class NotificationManager {

    /**
     * Serves as the Context for views and system services and is the service moved into the
     * foreground; every startForeground call here and hideNotification use the same id 100.
     */
    private final Service service;

    private final String fromPhone;
    private final String fromAvatar;
    private final String toPhone;
    private final String toAvatar;
    private final String toName;

    /**
     * Its type and description go as extras into the CallActivity intents, or null when there is
     * no remote description.
     */
    private final SessionDescription sdpRemote;

    /**
     * Recreated on every showNotification call; remoteViewsHead is assigned only in heads-up mode,
     * so it can be null and each use checks it first.
     */
    private RemoteViews remoteViews;
    private RemoteViews remoteViewsHead;
    private RemoteViews remoteViewsBig;

    private NotificationCompat.Builder notificationBuilder;
    private boolean isOutgoing;
    /**
     * Set by stop and cleared by each showNotification; the asynchronous Glide callback reads it
     * to avoid posting again after stop.
     */
    private boolean stopped;

    public NotificationManager(Service service, String fromPhone, String fromAvatar, String toPhone, String toAvatar, String toName, SessionDescription sdpRemote, boolean isOutgoing) {
        this.service = service;
        this.fromPhone = fromPhone;
        this.toName = toName;
        this.fromAvatar = fromAvatar;
        this.toPhone = toPhone;
        this.toAvatar = toAvatar;
        this.sdpRemote = sdpRemote;
        this.isOutgoing = isOutgoing;
    }

    /**
     * Sets the flag before removing the notification, so an avatar load that finishes later does
     * not call startForeground again and bring it back.
     */
    public void stop(){
        stopped = true;
        // Takes the service out of the foreground so the cancel below can remove the notification.
        service.stopForeground(true);
        hideNotification(service);
    }
    /**
     * The overload must run first: it creates remoteViews, remoteViewsBig and notificationBuilder,
     * which the code below dereferences without null checks.
     */
    public void showNotification(CallStatusEnum callStatus, boolean isDialing, boolean isHeadUp, boolean isKeepAccept) {
        showNotification(isHeadUp, callStatus);
        String phoneDisplay;
        // The displayed number is the part after the first underscore when there is one, otherwise
        // the whole string; for example "84_912345" shows "912345". A non-empty toName replaces
        // either.
        String [] splits = toPhone.split("_");
        if (splits.length > 1){
            phoneDisplay = splits[1];
        } else {
            phoneDisplay = splits[0];
        }

        if (toName != null && !toName.isEmpty()) {
            phoneDisplay = toName;
        }

        // Accepted state, or a caller-forced accepted look through isKeepAccept: the description
        // line shows one of two texts chosen by isDialing, and both the accept and cancel buttons
        // are hidden.
        if (CallStatusEnum.ACCEPTED == callStatus || isKeepAccept) {
            remoteViews.setViewVisibility(R.id.tvDesNoti, View.VISIBLE);
            if (remoteViewsHead != null) {
                remoteViewsHead.setViewVisibility(R.id.tvDesNoti, View.VISIBLE);
            }
            remoteViewsBig.setViewVisibility(R.id.tvDesNoti, View.VISIBLE);
            remoteViews.setTextViewText(R.id.tvPhoneNoti, phoneDisplay);
            if (remoteViewsHead != null) {
                remoteViewsHead.setTextViewText(R.id.tvPhoneNoti, phoneDisplay);
            }
            remoteViewsBig.setTextViewText(R.id.tvPhoneNoti, phoneDisplay);
            if (isDialing) {
                remoteViews.setTextViewText(R.id.tvDesNoti, "Đang gọi... ");
                remoteViewsBig.setTextViewText(R.id.tvDesNoti, "Đang gọi... ");
                if (remoteViewsHead != null) {
                    remoteViewsHead.setTextViewText(R.id.tvDesNoti, "Đang gọi... ");
                }
            } else {
                remoteViews.setTextViewText(R.id.tvDesNoti, "Đang nghe... ");
                if (remoteViewsHead != null) {
                    remoteViewsHead.setTextViewText(R.id.tvDesNoti, "Đang nghe... ");
                }
                remoteViewsBig.setTextViewText(R.id.tvDesNoti, "Đang nghe... ");
            }


            remoteViews.setViewVisibility(R.id.btAcceptNoti, View.GONE);
            if (remoteViewsHead != null) {
                remoteViewsHead.setViewVisibility(R.id.btAcceptNoti, View.GONE);
            }
            remoteViewsBig.setViewVisibility(R.id.btAcceptNoti, View.GONE);

            remoteViews.setViewVisibility(R.id.btCancelNoti, View.GONE);
            if (remoteViewsHead != null) {
                remoteViewsHead.setViewVisibility(R.id.btCancelNoti, View.GONE);
            }
            remoteViewsBig.setViewVisibility(R.id.btCancelNoti, View.GONE);
        } else {
            // Outgoing and not yet accepted: the same text as the dialing case, with both buttons
            // hidden. The incoming branch prefixes the phone line, hides the description and
            // leaves both buttons visible as the layouts created them.
            if (isOutgoing) {
                remoteViews.setTextViewText(R.id.tvPhoneNoti, phoneDisplay);
                if (remoteViewsHead != null) {
                    remoteViewsHead.setTextViewText(R.id.tvPhoneNoti, phoneDisplay);
                }
                remoteViewsBig.setTextViewText(R.id.tvPhoneNoti, phoneDisplay);

                remoteViews.setTextViewText(R.id.tvDesNoti, "Đang gọi... ");
                if (remoteViewsHead != null) {
                    remoteViewsHead.setTextViewText(R.id.tvDesNoti, "Đang gọi... ");
                }
                remoteViewsBig.setTextViewText(R.id.tvDesNoti, "Đang gọi... ");

                remoteViews.setViewVisibility(R.id.btAcceptNoti, View.GONE);
                remoteViews.setViewVisibility(R.id.btCancelNoti, View.GONE);
                remoteViewsBig.setViewVisibility(R.id.btAcceptNoti, View.GONE);
                remoteViewsBig.setViewVisibility(R.id.btCancelNoti, View.GONE);
                if (remoteViewsHead != null) {
                    remoteViewsHead.setViewVisibility(R.id.btAcceptNoti, View.GONE);
                    remoteViewsHead.setViewVisibility(R.id.btCancelNoti, View.GONE);
                }

            } else {

                remoteViews.setTextViewText(R.id.tvPhoneNoti, "Có cuộc gọi đến từ " + phoneDisplay);
                remoteViewsBig.setTextViewText(R.id.tvPhoneNoti, "Có cuộc gọi đến từ " + phoneDisplay);
                if (remoteViewsHead != null) {
                    remoteViewsHead.setTextViewText(R.id.tvPhoneNoti, "Có cuộc gọi đến từ " + phoneDisplay);
                }

                remoteViews.setViewVisibility(R.id.tvDesNoti, View.GONE);
                if (remoteViewsHead != null) {
                    remoteViewsHead.setTextViewText(R.id.tvDesNoti, "");
                }
                remoteViewsBig.setViewVisibility(R.id.tvDesNoti, View.GONE);
            }


        }
        // On Android 11 and later the foreground type is microphone only when the call is accepted
        // and RECORD_AUDIO is granted, and phone call otherwise; older versions use the untyped
        // overload. Posting again under id 100 replaces the shown notification with the updated
        // views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (CallStatusEnum.ACCEPTED == callStatus && isGrantedRecordAudio(service)) {
                service.startForeground(100, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
            } else {
                service.startForeground(100, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
            }
        } else {
            service.startForeground(100, notificationBuilder.build());
        }
    }

    /**
     * Clears stopped, so a show after stop lets avatar updates through again. The three
     * PendingIntents use distinct request codes (1200, 1201, 1202) because the accept and content
     * intents differ only in extras, which Android ignores when matching PendingIntents; with
     * FLAG_UPDATE_CURRENT each call refreshes the extras under its own code.
     */
    private void showNotification(boolean isHeadUp, CallStatusEnum callStatusFinal) {
        stopped = false;
        int flag = getFlag();
        final Context ctx = service.getApplicationContext();

        final Intent intentAccept = CallActivity.newIntentIncoming(ctx, fromPhone, fromAvatar, toPhone, toAvatar, toName, sdpRemote != null ? sdpRemote.type.canonicalForm() : null, sdpRemote != null ? sdpRemote.description : null, true);
        intentAccept.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntentAccept = PendingIntent.getActivity(ctx, 1200, intentAccept, flag);

        final Intent intentCancel = CallActivity.newIntentCancel(ctx);
        PendingIntent pendingIntentCancel = PendingIntent.getActivity(ctx, 1201, intentCancel, flag);

        final Intent intent = CallActivity.newIntentIncoming(ctx, fromPhone, fromAvatar, toPhone, toAvatar, toName, sdpRemote != null ? sdpRemote.type.canonicalForm() : null, sdpRemote != null ? sdpRemote.description : null, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntentActivity = PendingIntent.getActivity(ctx, 1202, intent, flag);

        // Accept and cancel actions are wired into every layout, so state changes only need to
        // toggle their visibility.
        remoteViews = new RemoteViews(service.getPackageName(), R.layout.custom_incomming_notification);
        remoteViews.setOnClickPendingIntent(R.id.btAcceptNoti, pendingIntentAccept);
        remoteViews.setOnClickPendingIntent(R.id.btCancelNoti, pendingIntentCancel);

        remoteViewsBig = new RemoteViews(service.getPackageName(), R.layout.custom_incomming_notification_big);
        remoteViewsBig.setOnClickPendingIntent(R.id.btAcceptNoti, pendingIntentAccept);
        remoteViewsBig.setOnClickPendingIntent(R.id.btCancelNoti, pendingIntentCancel);

        if (isHeadUp) {
            remoteViewsHead = new RemoteViews(service.getPackageName(), R.layout.custom_incomming_notification_head);
            remoteViewsHead.setOnClickPendingIntent(R.id.btAcceptNoti, pendingIntentAccept);
            remoteViewsHead.setOnClickPendingIntent(R.id.btCancelNoti, pendingIntentCancel);
        }

        // Heads-up and normal modes use separate channel ids because a channel's importance cannot
        // be raised once it exists: "1100" is created with high importance and "1101" with
        // default.
        final String CHANNEL_ID = isHeadUp ? "1100" : "1101";
        final String CHANNEL_NAME = "Audio Call";
        // The notification is ongoing and is cancelled by the system after 121 seconds; both a tap
        // and the full-screen intent open the activity through the same PendingIntent, whose last
        // CallActivity argument is false.
        notificationBuilder = new NotificationCompat.Builder(service.getApplicationContext(), CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_answer_call)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViewsBig)
                .setPriority(isHeadUp ? NotificationCompat.PRIORITY_MAX : NotificationCompat.PRIORITY_DEFAULT)
                .setGroup("Audio Call OTT")
                .setTimeoutAfter(121000)
                .setOngoing(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.BLUE, 3000, 3000)
                .setAutoCancel(false)
                .setContentIntent(pendingIntentActivity)
                .setFullScreenIntent(pendingIntentActivity, true);

        if (isHeadUp) {
            notificationBuilder.setCustomHeadsUpContentView(remoteViewsHead);
        }


        //Create the NotificationChannel
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Runs on every show; creating a channel whose id already exists only updates its name
            // and description, not its importance. With sound set to null the channel vibrates and
            // lights up but plays nothing.
            int importance = isHeadUp ? android.app.NotificationManager.IMPORTANCE_HIGH : android.app.NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, isHeadUp ? "HeadUp " + CHANNEL_NAME : CHANNEL_NAME, importance);
            mChannel.setDescription("Call Notification");
            mChannel.enableVibration(true);
            mChannel.setSound(null, null);
            mChannel.enableLights(true);
            mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            mChannel.setVibrationPattern(new long[]{1000, 1000, 1000, 1000, 1000});
            service.getSystemService(android.app.NotificationManager.class).createNotificationChannel(mChannel);

        }


        // Posting right away with the circular default avatar makes the notification appear before
        // the network image is ready.
        final Bitmap defaultAvatar = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.avatar);
        Bitmap avatarNew = getCircularBitmap(defaultAvatar);
        updateImage(avatarNew, callStatusFinal);


        // Loads toAvatar at 300x300, with the default avatar drawable as placeholder and error
        // image.
        RequestOptions options = new RequestOptions().override(300, 300)
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar);
        Glide
                .with(ctx.getApplicationContext())
                .asBitmap()
                .load(toAvatar)
                .apply(options)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The load can finish after stop; returning here keeps updateImage from
                        // calling startForeground and bringing back a notification that was
                        // removed.
                        if (stopped) {
                            return;
                        }
                        updateImage(getCircularBitmap(resource), callStatusFinal);
                    }

                    // Left empty: the views keep the last bitmap set on them.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        screenOn(service);

    }

    /**
     * Sets the avatar only on the normal and expanded views, then posts again with the same
     * foreground-type rule as showNotification, since changes to RemoteViews take effect only when
     * the notification is posted.
     */
    private void updateImage(Bitmap resource, CallStatusEnum callStatusFinal) {
        remoteViews.setImageViewBitmap(R.id.ivAvatarNoti, resource);
        remoteViewsBig.setImageViewBitmap(R.id.ivAvatarNoti, resource);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (CallStatusEnum.ACCEPTED == callStatusFinal && isGrantedRecordAudio(service)) {
                service.startForeground(100, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
            } else {
                service.startForeground(100, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_PHONE_CALL);
            }
        } else {
            service.startForeground(100, notificationBuilder.build());
        }
    }

    private static boolean isGrantedRecordAudio(Context context) {
        return ActivityCompat.checkSelfPermission(
                context,
                android.Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The output is a square with the shorter side; a 300x200 input gives 200x200 with r = 100. An
     * opaque circle centred at (r, r) is drawn, and SRC_IN then keeps source pixels only where the
     * circle is. The source is drawn unscaled with its own bounds as both source and destination,
     * so only its top-left square shows: columns 0 to 199 in the example. r uses integer division,
     * so a side of 201 gives r = 100.
     */
    public static Bitmap getCircularBitmap(Bitmap bitmap) {
        Bitmap output;

        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(output);


        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());


        float r = 0;

        if (bitmap.getWidth() > bitmap.getHeight()) {
            r = bitmap.getHeight() / 2;
        } else {
            r = bitmap.getWidth() / 2;
        }

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(r, r, r, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);


        return output;
    }



    /**
     * Both wake locks are acquired with a 5000 ms timeout, so they release themselves after five
     * seconds: the full lock with ACQUIRE_CAUSES_WAKEUP turns the screen on, and the partial lock
     * keeps the CPU running. Any exception, such as a SecurityException when the wake-lock
     * permission is missing, is printed and ignored, so showing the notification continues.
     */
    private void screenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "CallOTT::MyLock").acquire(5000);
            powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "CallOTT::MyCpuLock").acquire(5000);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Static so that code without an instance can cancel id 100 through any Context.
     */
    public static void hideNotification(Context context) {
        ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(100);
    }

    /**
     * On Android 14 and later the intents are mutable, update-current and allowed to be implicit. From Android 12
     * they are immutable and update-current. On older versions only update-current is set.
     */
    private int getFlag() {
        // The result is applied to all three PendingIntents built in the private showNotification.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_ALLOW_UNSAFE_IMPLICIT_INTENT :
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}

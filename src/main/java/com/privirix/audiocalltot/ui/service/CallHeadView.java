/*
 * Shows a floating call head over other apps while a call runs in AudioCallService: an overlay
 * window with avatar, name, a status/timer line and end-call, mic and speaker buttons. start()
 * inflates and adds the window once, and stop() removes it and nulls all eight view fields, which
 * the avatar load and the dock animations check before touching views. Buttons send action intents
 * to the service, while updateView and updateStatHead pull call state back from it and relayout. A
 * 600 ms long press enables dragging; on release the head is clamped vertically and animated to
 * the nearer side edge, and the final position is saved so the next start() reopens there.
 */
package com.privirix.audiocalltot.ui.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.privirix.audiocalltot.R;
import com.privirix.audiocalltot.stats.NetworkStatus;
import com.privirix.audiocalltot.ui.CallStatusEnum;

public class CallHeadView {

    private RelativeLayout headView;
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvLoading;
    /**
     * Touch state carried from ACTION_DOWN to later events: raw finger position and window offset
     * at press time, so a move places the window at start offset plus finger delta.
     */
    private int x_init_cord, y_init_cord, x_init_margin, y_init_margin;
    private final WindowManager windowManager;
    private SharedPreferences preferences;
    /**
     * Display size in pixels, refreshed in start() and onConfigurationChanged(), used for vertical
     * clamping and for choosing and reaching the docking edge.
     */
    private final Point szWindow = new Point();
    private final AudioCallService service;
    private View llMic;
    private View llSpeaker;
    private ImageView btSpeaker;
    private ImageView btMic;

    public CallHeadView(AudioCallService service) {
        this.service = service;
        this.windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // Mode 0 is MODE_PRIVATE; the same file stores the head position under SF_CALL_HEAD_X and
        // SF_CALL_HEAD_Y.
        this.preferences = this.service.getSharedPreferences("MyPreferences", 0);
    }

    /**
     * Called only when a dock animation finishes; apply() writes asynchronously, so a start()
     * right after may still read the previous position.
     */
    private void updateXY(int x, int y) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("SF_CALL_HEAD_X", x);
        editor.putInt("SF_CALL_HEAD_Y", y);
        editor.apply();
    }

    /**
     * First show with nothing saved opens at the left edge, 100 px below the top.
     */
    private int[] getXY() {
        int x = preferences.getInt("SF_CALL_HEAD_X", 0);
        int y = preferences.getInt("SF_CALL_HEAD_Y", 100);
        return new int[]{x, y};
    }

    public void start(final String enterpriseName, String avatarUrl) {

        // Without overlay permission nothing is shown and headView stays null, so updateView and
        // updateStatHead return early.
        if (!canDrawOverlays(service)) {
            return;
        }

        // A second start() while shown is ignored, so only one overlay window exists and the
        // reference to it is not lost.
        if (headView != null) {
            return;
        }

        LayoutInflater inflater = (LayoutInflater) service.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        headView = (RelativeLayout) inflater.inflate(R.layout.ott_chat_head, null);
        ivAvatar = headView.findViewById(R.id.ivAvatar);
        // The circular default avatar is shown at once and replaced only if Glide delivers the
        // remote image.
        Bitmap image_default = BitmapFactory.decodeResource(service.getResources(), R.drawable.avatar);
        ivAvatar.setImageBitmap(NotificationManager.getCircularBitmap(image_default));

        // Decoding is capped at 300x300, and the default avatar covers both loading and a failed
        // or null URL.
        RequestOptions requestOptions = new RequestOptions()
                .override(300, 300)
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar);

        Glide.with(service).asBitmap()
                .load(avatarUrl)
                .apply(requestOptions)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // stop() may have removed the head while the avatar was loading.
                        if (ivAvatar != null) ivAvatar.setImageBitmap(NotificationManager.getCircularBitmap(resource));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

        tvName = headView.findViewById(R.id.tvName);
        tvName.setText(enterpriseName == null ? "" : enterpriseName);
        tvLoading = headView.findViewById(R.id.tvLoading);
        // Ending the call goes through a service intent rather than a direct call, so the service
        // handles it in onStartCommand order.
        headView.findViewById(R.id.btEndCall).setOnClickListener(view -> {
            service.startService(AudioCallService.newIntent(service, "CALL_SERVICE_ACTION_ENDCALL"));
        });
        llMic = headView.findViewById(R.id.llMic);
        btMic = headView.findViewById(R.id.btMic);
        // The icon is set from the inverse of the current service state before the intent is
        // processed, because startService delivers it later; updateView re-syncs the icon from the
        // service.
        btMic.setOnClickListener(view -> {
            boolean enable = !service.isMicEnable();
            btMic.setImageResource(enable ? R.drawable.bg_mic : R.drawable.bg_mute);
            render();
            service.startService(AudioCallService.newIntent(service, "CALL_SERVICE_ACTION_SWITCH_MIC"));
        });

        llSpeaker = headView.findViewById(R.id.llSpeaker);
        btSpeaker = headView.findViewById(R.id.btSpeaker);
        btSpeaker.setOnClickListener(view -> {
            boolean enable = !service.isEnableSpeaker();
            btSpeaker.setImageResource(enable ? R.drawable.bg_speaker_on : R.drawable.bg_speaker_off);
            service.startService(AudioCallService.newIntent(service, "CALL_SERVICE_ACTION_SPEAKER"));
            render();
        });

        windowManager.getDefaultDisplay().getSize(szWindow);
        int LAYOUT_FLAG;
        // Overlay windows need TYPE_APPLICATION_OVERLAY from Android O on; earlier releases use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // NOT_FOCUSABLE leaves key input with the app underneath, and LAYOUT_NO_LIMITS lets the
        // window sit partly off-screen during the bounce animations.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        // TOP|START makes params.x and params.y offsets from the top-left corner, the same frame
        // as the saved position.
        params.gravity = Gravity.TOP | Gravity.START;
        int[] location = this.getXY();
        params.x = location[0];
        params.y = location[1];
        windowManager.addView(headView, params);

        // Tapping the avatar opens the full call screen and removes the floating head.
        ivAvatar.setOnClickListener(view -> {
            this.service.startActivityCall();
            stop();
        });

        headView.setOnTouchListener(new View.OnTouchListener() {
            long time_start = 0;
            boolean isLongclick = false;
            // Created in the listener, so the long-press runnable runs on the thread that built
            // the view.
            final Handler handler_longClick = new Handler();
            final Runnable runnable_longClick = () -> isLongclick = true;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) headView.getLayoutParams();

                int x_cord = (int) event.getRawX();
                int y_cord = (int) event.getRawY();
                int x_cord_Destination, y_cord_Destination;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        time_start = System.currentTimeMillis();
                        x_init_cord = x_cord;
                        y_init_cord = y_cord;
                        x_init_margin = layoutParams.x;
                        y_init_margin = layoutParams.y;
                        // After 600 ms of holding, isLongclick turns true; until then ACTION_MOVE
                        // leaves the window where it is.
                        handler_longClick.postDelayed(runnable_longClick, 600);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (isLongclick) {
                            // Example: pressed at raw (200,500) with the window at (0,300); moving
                            // to (260,540) puts the window at (60,340).
                            int x_diff_move = x_cord - x_init_cord;
                            int y_diff_move = y_cord - y_init_cord;
                            x_cord_Destination = x_init_margin + x_diff_move;
                            y_cord_Destination = y_init_margin + y_diff_move;
                            layoutParams.x = x_cord_Destination;
                            layoutParams.y = y_cord_Destination;
                            windowManager.updateViewLayout(headView, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isLongclick) {
                            isLongclick = false;
                            handler_longClick.removeCallbacks(runnable_longClick);
                            int y_diff = y_cord - y_init_cord;
                            y_cord_Destination = y_init_margin + y_diff;
                            int statusBarHeight = getStatusBarHeight();
                            // Example with screen height 2000, head 150 and status bar 75: a
                            // release at y 1900 becomes 2000-225 = 1775, and any negative y
                            // becomes 0.
                            if (y_cord_Destination >= 0) {
                                y_cord_Destination = (y_cord_Destination + headView.getHeight() + statusBarHeight > szWindow.y) ? szWindow.y - (headView.getHeight() + statusBarHeight) : y_cord_Destination;
                            } else {
                                y_cord_Destination = 0;
                            }
                            layoutParams.y = y_cord_Destination;
                            // The side to dock on is chosen from the finger's raw x, not from the
                            // window's x.
                            resetPosition(x_cord);
                        }
                        break;
                }
                // Every event reaching headView is consumed, so it keeps receiving the MOVE and UP
                // of the same gesture.
                return true;
            }
        });
        // Brings the timer text and the mic and speaker controls in line with the service's
        // current call state.
        updateView();
    }

    /**
     * Expects the head to be shown, since it reads headView's layout params without a null check.
     * After rotation it re-reads the screen size and pulls the head back on screen.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (windowManager == null) {
            return;
        }

        windowManager.getDefaultDisplay().getSize(szWindow);

        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) headView.getLayoutParams();

        int y_cord = layoutParams.y;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (y_cord + (headView.getHeight() + getStatusBarHeight()) > szWindow.y) {
                layoutParams.y = szWindow.y - (headView.getHeight() + getStatusBarHeight());
                windowManager.updateViewLayout(headView, layoutParams);
            }
            // In landscape a head not docked at the left is sent to the right edge, since
            // resetPosition(szWindow.x) always takes the right branch.
            if (layoutParams.x != 0 && layoutParams.x < szWindow.x) {
                resetPosition(szWindow.x);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (layoutParams.x > szWindow.x) {
                resetPosition(szWindow.x);
            }
        }
    }

    /**
     * Example with width 1080: x 540 docks left, x 541 docks right.
     */
    private void resetPosition(int x_cord_now) {
        if (x_cord_now <= szWindow.x / 2) {
            moveToLeft(x_cord_now);
        } else {
            moveToRight(x_cord_now);
        }
    }

    /**
     * The window x starts near -(width - release x), partly off-screen to the left, and decays
     * toward 0; e.g. width 1080 and release at 300 gives amplitude 780, and the sign changes of
     * the cosine make it overshoot back and forth.
     */
    private void moveToLeft(final int current_x_cord) {
        final int x = szWindow.x - current_x_cord;
        new CountDownTimer(500, 5) {
            // Holds the window's own params object, so changes here also change
            // headView.getLayoutParams().
            final WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) headView.getLayoutParams();

            @Override
            public void onTick(long t) {
                // stop() may have removed the head while the dock animation still runs.
                if (headView == null) return;
                // t is the remaining time, so (500 - t) / 5 maps the 500 ms run to steps from 0 up
                // to about 100.
                long step = (500 - t) / 5;
                mParams.x = -(int) bounceValue(step, x);
                windowManager.updateViewLayout(headView, mParams);
            }

            @Override
            public void onFinish() {
                if (headView == null) return;
                mParams.x = 0;
                // Saves the docked position, with y kept from the drag release clamp.
                updateXY(mParams.x, mParams.y);
                windowManager.updateViewLayout(headView, mParams);
            }
        }.start();
    }

    private void moveToRight(final int current_x_cord) {
        new CountDownTimer(500, 5) {
            final WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) headView.getLayoutParams();

            @Override
            public void onTick(long t) {
                if (headView == null) return;
                long step = (500 - t) / 5;

                // The window starts about current_x_cord past the flush-right position, e.g. width
                // 1080, head 200, release 700 starts near 880 + 660, then settles at 880.
                mParams.x = szWindow.x + (int) bounceValue(step, current_x_cord) - headView.getWidth();

                windowManager.updateViewLayout(headView, mParams);
            }

            @Override
            public void onFinish() {
                if (headView == null) return;
                mParams.x = szWindow.x - headView.getWidth();
                updateXY(mParams.x, mParams.y);
                windowManager.updateViewLayout(headView, mParams);
            }
        }.start();
    }

    /**
     * Damped cosine: at step 100, exp(-5.5) is about 0.004, so under 0.5% of scale remains and
     * onFinish snaps to the exact edge.
     */
    private double bounceValue(long step, long scale) {
        double value = scale * Math.exp(-0.055 * step) * Math.cos(0.08 * step);
        return value;
    }

    private int getStatusBarHeight() {
        // A fixed 25 dp estimate rather than the real bar height, e.g. density 2.625 gives
        // ceil(65.625) = 66 px.
        return (int) Math.ceil(25 * service.getResources().getDisplayMetrics().density);
    }


    /**
     * An accepted or auto-accepted call shows the timer and the mic and speaker controls with
     * icons from service state; otherwise the ringing text shows and the controls are hidden.
     */
    public void updateView() {
        if (headView == null) return;
        if (service.getCallStatus() == CallStatusEnum.ACCEPTED || service.isAutoAccept()) {
            tvLoading.setText(service.getTimeCalling());

            boolean enableClick = service.isMicEnable();
            btMic.setImageResource(enableClick ? R.drawable.bg_mic : R.drawable.bg_mute);

            boolean enableSpeaker = service.isEnableSpeaker();
            btSpeaker.setImageResource(enableSpeaker ? R.drawable.bg_speaker_on : R.drawable.bg_speaker_off);

            llMic.setVisibility(View.VISIBLE);
            llSpeaker.setVisibility(View.VISIBLE);
        } else {
            tvLoading.setText(R.string.ott_lib_ringing_status);
            llMic.setVisibility(View.GONE);
            llSpeaker.setVisibility(View.GONE);
        }
        render();
    }

    /**
     * Colours the status line by network quality, with any status other than GOOD or MEDIUM in
     * red, refreshes the timer text and prints any exception instead of throwing it.
     */
    public void updateStatHead(NetworkStatus status) {
        try {
            if (headView == null || tvLoading == null) {
                return;
            }
            switch (status) {
                case GOOD:
                    tvLoading.setTextColor(Color.GREEN);
                    break;
                case MEDIUM:
                    tvLoading.setTextColor(Color.YELLOW);
                    break;
                default:
                    tvLoading.setTextColor(Color.RED);
                    break;
            }
            tvLoading.setText(service.getTimeCalling());
            render();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-applies the current params to relayout the window after content changes; callers reach it
     * only while headView is set.
     */
    private void render() {
        WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) headView.getLayoutParams();
        windowManager.updateViewLayout(headView, layoutParams);
    }

    /**
     * Safe to call repeatedly; the nulls it sets are what the avatar callback and the dock timers
     * test before touching views.
     */
    public void stop() {
        if (headView != null) {
            windowManager.removeView(headView);
        }
        headView = null;
        ivAvatar = null;
        tvName = null;
        tvLoading = null;
        llMic = null;
        llSpeaker = null;
        btSpeaker = null;
        btMic = null;
    }

    /**
     * Check if has permission for drawing overlay
     *
     * @param context context
     * @return boolean
     */
    public static boolean canDrawOverlays(Context context) {
        // Before Android M there is no runtime overlay check, so permission is reported as
        // granted.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

}

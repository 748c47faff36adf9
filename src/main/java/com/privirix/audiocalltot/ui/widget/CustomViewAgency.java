/*
 * A call-control bar that inflates speaker, end-call and mic buttons and keeps a bound connection
 * to AudioCallService while it is attached to a window. Clicks read the service's current speaker
 * or mic state to pick an icon, then send a command intent through startService rather than
 * calling the bound service directly. Local broadcasts from the service are turned into calls on
 * the optional listener. Attaching binds, starts the service and registers the receiver; detaching
 * unbinds and unregisters, so the pair must stay balanced.
 */
package com.privirix.audiocalltot.ui.widget;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.privirix.audiocalltot.R;
import com.privirix.audiocalltot.stats.NetworkStatus;
import com.privirix.audiocalltot.ui.service.AudioCallService;

public class CustomViewAgency extends LinearLayout implements View.OnClickListener {
    private Context context;
    private ImageView btSpeaker, btMic;
    private AudioCallService audioCallService;
    /**
     * Tells stopReceiver whether unbindService is needed; set only after onServiceConnected has
     * run.
     */
    private boolean mBound = false;
    private CallReceiver receiver;

    public CustomViewAgency(Context context) {
        super(context);
        addView(context);
    }

    public CustomViewAgency(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addView(context);
    }

    public CustomViewAgency(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addView(context);
    }

    public CustomViewAgency(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        addView(context);
    }

    /**
     * Every constructor routes here. Inflating with attachToRoot true adds the layout's children
     * to this LinearLayout, so the returned view is this view itself. All three buttons share
     * onClick.
     */
    private void addView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.custom_view_agency, this, true);
        btSpeaker = view.findViewById(R.id.btSpeaker);
        btSpeaker.setOnClickListener(this);
        ImageView btEndCall = view.findViewById(R.id.btEndCall);
        btEndCall.setOnClickListener(this);
        btMic = view.findViewById(R.id.btMic);
        btMic.setOnClickListener(this);
    }

    /**
     * Keeps the bound service instance so onClick can read speaker and mic state from it.
     */
    private final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            // Bound to AudioCallService, cast the IBinder and keep the service instance
            AudioCallService.LocalBinder binder = (AudioCallService.LocalBinder) service;
            audioCallService = binder.getService();
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            mBound = false;
        }
    };

    /**
     * The same intent is both bound and started, so the service keeps running after this view
     * unbinds. Registration uses LocalBroadcastManager, so only broadcasts from inside this app
     * reach the receiver.
     */
    private void startReceiver() {
        Intent intent = AudioCallService.newIntent(context, "abc");
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        context.startService(intent);
        receiver = new CallReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver,
                new IntentFilter("ACTION_AUDIO_CALL_FROM_SERVICE"));
    }

    /**
     * Unbinding happens only when a connection is up, and the flag is cleared so a second detach
     * does not unbind again. Any exception is caught and printed, so detaching never fails because
     * of this cleanup.
     */
    private void stopReceiver() {
        try {
            if (mBound) {
                context.unbindService(mConnection);
                mBound = false;
            }
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btSpeaker:
                // A click that lands before onServiceConnected has run is ignored. The icon is
                // chosen from the state before the toggle, and the service is asked to flip it
                // afterwards.
                if (audioCallService == null)
                    break;
                if (!audioCallService.isEnableSpeaker()) {
                    btSpeaker.setImageResource(R.drawable.ic_speaker_on);
                } else
                    btSpeaker.setImageResource(R.drawable.ic_speaker_off);
                Intent speaker = AudioCallService.newIntent(context, "CALL_SERVICE_ACTION_SPEAKER");
                context.startService(speaker);
                break;
            case R.id.btMic:
                if (audioCallService == null)
                    break;
                // flag is the mic state expected after the toggle. For example, when isMicEnable()
                // returns true, flag becomes false and ic_mute is shown before the switch command
                // is sent.
                boolean flag = !audioCallService.isMicEnable();
                int idDrawable = (flag) ? R.drawable.ic_mic : R.drawable.ic_mute;
                btMic.setImageResource(idDrawable);
                Intent mute = AudioCallService.newIntent(context, "CALL_SERVICE_ACTION_SWITCH_MIC");
                context.startService(mute);
                break;
            // Ending the call needs no bound service. The listener is told right away instead of
            // waiting for a broadcast.
            case R.id.btEndCall:
                Intent endcall = AudioCallService.newIntent(context, "CALL_SERVICE_ACTION_ENDCALL");
                context.startService(endcall);
                if (listener != null)
                    listener.onOTTLeaveEvent();
                break;
        }
    }

    /**
     * Runs on each attach, so a view that is detached and attached again binds and registers
     * again.
     */
    @Override
    protected void onAttachedToWindow() {
        startReceiver();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopReceiver();
        super.onDetachedFromWindow();
    }

    private class CallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("ACTION_AUDIO_CALL_FROM_SERVICE")) {
                // A missing "type" extra reads as 0, which matches no case, so the broadcast is
                // ignored.
                int type = intent.getIntExtra("type", 0);
                // 2: call left, 3: network status, 4: call timer
                switch (type) {
                    case 2:
                        if (listener != null)
                            listener.onOTTLeaveEvent();
                        break;
                    case 4:
                        String timeCall = intent.getStringExtra("data");
                        if (listener != null)
                            listener.onOTTTimerEvent(timeCall);
                        break;
                    case 3:
                        // The sender must put a Serializable NetworkStatus under "data"; any other
                        // type there makes this cast throw.
                        NetworkStatus networkStatus = (NetworkStatus) intent.getSerializableExtra("data");
                        if (listener != null)
                            listener.onOTTStatusEvent(networkStatus);
                        break;
                }
            }
        }
    }

    /**
     * Optional. Every use is null-checked, so events that arrive before setListener are dropped.
     */
    private OnAgencyActionListener listener;

    public void setListener(OnAgencyActionListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks come from onClick and from the local broadcast receiver. Both run on the main
     * thread, so implementations may update the UI directly.
     */
    public interface OnAgencyActionListener {
        /**
         * Event time call
         * @param time: string time call
         */
        void onOTTTimerEvent(String time);

        /**
         * Event NetworkStatus
         *
         * @param pos: network status of the call
         */
        void onOTTStatusEvent(NetworkStatus pos);

        /**
         * event left call
         */
        void onOTTLeaveEvent();
    }
}

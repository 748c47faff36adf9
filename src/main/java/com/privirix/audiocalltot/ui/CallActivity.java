/*
 * Shows one audio call, turning the user's taps into action intents for AudioCallService and
 * reading the service's state back through a local broadcast and, once bound, through direct
 * getters. handleIntent picks the path for each delivered intent. A cancel action ends the call.
 * An outgoing intent shows the outgoing state and starts the service once microphone permission is
 * granted. An incoming intent shows the accept button and may answer at once. callStatus and the
 * bound service together drive updateView, which sets the buttons, the status text and the mic and
 * speaker icons.
 */
package com.privirix.audiocalltot.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.privirix.audiocalltot.Constants;
import com.privirix.audiocalltot.R;
import com.privirix.audiocalltot.objects.CallDataObject;
import com.privirix.audiocalltot.stats.NetworkStatus;
import com.privirix.audiocalltot.ui.service.AudioCallService;

/**
 * Full-screen call screen. It drives AudioCallService through its actions and follows it through
 * the ACTION_AUDIO_CALL_FROM_SERVICE broadcasts (1 status, 2 finished, 3 network, 4 elapsed time).
 * An outgoing call starts the service from here; an incoming one is already running.
 */
public class CallActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * handleIntent treats this action as a request to end the call and close; only newIntentCancel
     * sets it.
     */
    private static final String ACTION_CANCEL = "CALL_ACTIVITY_ACTION_CANCEL";

    private TextView tvName, tvLoading;
    private ImageView ivAvatar, btMic, btSpeaker;
    private View llAccept, groupActionAudio;

    /**
     * Read from each delivered intent, with a missing extra counted as incoming. It also decides
     * what a permission answer does.
     */
    private boolean isOutGoing;
    /**
     * Set when accept must first ask for the microphone, and cleared once the accept action is
     * sent. onRequestPermissionsResult answers the call after a grant only if this is set.
     */
    private boolean pendingAccept;
    private CallDataObject callData;
    private CallStatusEnum callStatus = CallStatusEnum.INCOMING;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; while it is null,
     * updateView falls back to defaults.
     */
    private AudioCallService service;

    /**
     * handleIntent reads ARG_IS_OUTGOING with a default of false. The extras that
     * CallDataObject.extraValue writes must therefore set it true for this screen to take the
     * outgoing path.
     */
    public static Intent newIntentOutGoing(Context context, CallDataObject callData) {
        return callData.extraValue(new Intent(context, CallActivity.class));
    }

    /**
     * myPhone/myAvatar are the local side, toPhone/toAvatar/toName the caller; autoAccept answers
     * as soon as the screen opens (the notification's accept button).
     */
    public static Intent newIntentIncoming(Context context, String myPhone, String myAvatar,
                                           String toPhone, String toAvatar, String toName,
                                           String sdpType, String sdpDescription, boolean autoAccept) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.putExtra(CallDataObject.ARG_IS_OUTGOING, false);
        intent.putExtra(CallDataObject.ARG_CALLER_ID, myPhone);
        intent.putExtra(CallDataObject.ARG_CALLER_AVATAR, myAvatar);
        intent.putExtra(CallDataObject.ARG_CALLEE_ID, toPhone);
        intent.putExtra(CallDataObject.ARG_CALLEE_AVATAR, toAvatar);
        intent.putExtra(CallDataObject.ARG_CALLEE_NAME, toName);
        intent.putExtra("sdp_type", sdpType);
        intent.putExtra("sdp_description", sdpDescription);
        intent.putExtra("auto_accept", autoAccept);
        return intent;
    }

    public static Intent newIntentCancel(Context context) {
        Intent intent = new Intent(context, CallActivity.class);
        intent.setAction(ACTION_CANCEL);
        // NEW_TASK allows starting from a non-activity context. SINGLE_TOP makes an instance
        // already on top receive onNewIntent instead of a second copy opening. Both paths end in
        // handleIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A type outside 1 to 4 is ignored, and so is a missing type, which reads as 0.
            switch (intent.getIntExtra("type", 0)) {
                case 1:
                    // Takes the status as sent. A missing extra makes callStatus null, and
                    // updateView then shows ringing text with the audio controls and without the
                    // accept row.
                    callStatus = (CallStatusEnum) intent.getSerializableExtra("data");
                    updateView();
                    break;
                case 2:
                    finish();
                    break;
                case 3: {
                    NetworkStatus status = (NetworkStatus) intent.getSerializableExtra("data");
                    // Red for a bad network, otherwise opaque white. This changes only the colour
                    // of the status line; its text comes from type 4 or from updateView.
                    tvLoading.setTextColor(status == NetworkStatus.BAD
                            ? ContextCompat.getColor(CallActivity.this, R.color.call_ott_red_color)
                            : 0xFFFFFFFF);
                    break;
                }
                case 4:
                    // The elapsed-time text replaces what updateView last wrote, until the next
                    // status broadcast rewrites it.
                    tvLoading.setText(intent.getStringExtra("data"));
                    break;
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((AudioCallService.LocalBinder) binder).getService();
            // The running service's status overrides the one set from the intent. Reopening the
            // screen during an accepted call therefore shows the call controls, not the accept
            // button.
            callStatus = service.getCallStatus();
            updateView();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_call);
        tvName = findViewById(R.id.tvName);
        tvLoading = findViewById(R.id.tvLoading);
        ivAvatar = findViewById(R.id.ivAvatar);
        btMic = findViewById(R.id.btMic);
        btSpeaker = findViewById(R.id.btSpeaker);
        llAccept = findViewById(R.id.llAccept);
        groupActionAudio = findViewById(R.id.groupActionAudio);
        findViewById(R.id.btAccept).setOnClickListener(this);
        findViewById(R.id.btEndCall).setOnClickListener(this);
        btMic.setOnClickListener(this);
        btSpeaker.setOnClickListener(this);
        findViewById(R.id.icBack).setOnClickListener(this);

        // The receiver and the binding are set up before handleIntent, which may start the service
        // or send it the accept action, so the service's replies already have a listener.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(Constants.ACTION_AUDIO_CALL_FROM_SERVICE));
        // Flags 0 leave out BIND_AUTO_CREATE, so binding does not create the service. The
        // connection arrives once the service is running, including when an outgoing call starts
        // it later in handleIntent.
        bindService(new Intent(this, AudioCallService.class), connection, 0);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent.
        setIntent(intent);
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (ACTION_CANCEL.equals(intent.getAction())) {
            startService(AudioCallService.newIntent(this, Constants.CALL_SERVICE_ACTION_ENDCALL));
            finish();
            return;
        }
        isOutGoing = intent.getBooleanExtra(CallDataObject.ARG_IS_OUTGOING, false);
        callData = new CallDataObject.Builder(intent).build();
        // The shown name falls back from the callee name to the callee id and then to an empty
        // string. For example, a null name with an id set shows the id.
        String name = !TextUtils.isEmpty(callData.getCalleeName()) ? callData.getCalleeName() : callData.getCalleeId();
        tvName.setText(name != null ? name : "");
        Glide.with(this).load(callData.getCalleeAvatar())
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.avatar).error(R.drawable.avatar))
                .into(ivAvatar);
        // An outgoing call shows its state before the permission check, so the screen is drawn
        // even while the permission dialog is open.
        if (isOutGoing) {
            callStatus = CallStatusEnum.OUTGOING;
            updateView();
            if (hasAudioPermission()) {
                startOutGoingService();
            } else {
                requestAudioPermission();
            }
        } else {
            // If the service is bound, its status is kept, so a repeated incoming intent during a
            // live call does not bring back the accept button.
            if (service == null) {
                callStatus = CallStatusEnum.INCOMING;
            }
            updateView();
            // auto_accept answers straight away but still goes through the permission check in
            // accept.
            if (intent.getBooleanExtra("auto_accept", false)) {
                accept();
            }
        }
    }

    private boolean hasAudioPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestAudioPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, Constants.AUDIO_REQUEST_PERMISSION_CODE);
    }

    private void startOutGoingService() {
        Intent intent = AudioCallService.newIntent(this, true, callData, null, null, true, false);
        // From API 26 the service is started as a foreground service, which must call
        // startForeground within the system's time limit.
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void accept() {
        if (!hasAudioPermission()) {
            // Remembers the accept so that onRequestPermissionsResult can resume it after a grant.
            pendingAccept = true;
            requestAudioPermission();
            return;
        }
        pendingAccept = false;
        startService(AudioCallService.newIntent(this, Constants.CALL_SERVICE_ACTION_ACCEPTED));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != Constants.AUDIO_REQUEST_PERMISSION_CODE) return;
        // An empty grantResults, as when the request is interrupted, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isOutGoing) {
                startOutGoingService();
            } else if (pendingAccept) {
                accept();
            }
        } else {
            Toast.makeText(this, R.string.ott_lib_permisstion_call_audio_lib, Toast.LENGTH_LONG).show();
            // An outgoing call cannot go on without the microphone, so the screen closes. An
            // incoming call stays on the accept row with pendingAccept still set.
            if (isOutGoing) {
                finish();
            }
        }
    }

    private void updateView() {
        // Example: OUTGOING hides the accept row and shows the audio controls and the ringing
        // text. ACCEPTED with a bound service shows the service's elapsed time; ACCEPTED with no
        // service leaves the text as it was.
        boolean accepted = callStatus == CallStatusEnum.ACCEPTED;
        llAccept.setVisibility(callStatus == CallStatusEnum.INCOMING ? View.VISIBLE : View.GONE);
        groupActionAudio.setVisibility(callStatus == CallStatusEnum.INCOMING ? View.GONE : View.VISIBLE);
        if (!accepted) {
            tvLoading.setText(R.string.ott_lib_ringing_status);
        } else if (service != null) {
            tvLoading.setText(service.getTimeCalling());
        }
        // The mute look appears only for an accepted call whose bound service reports the mic as
        // off; in every other case the mic shows as on.
        boolean micOn = service == null || service.isMicEnable() || !accepted;
        btMic.setImageResource(micOn ? R.drawable.ic_mic : R.drawable.ic_mute);
        btMic.setBackgroundResource(micOn ? R.drawable.bg_mic : R.drawable.bg_mute);
        // The speaker shows as on only when a bound service reports it enabled.
        boolean speakerOn = service != null && service.isEnableSpeaker();
        btSpeaker.setImageResource(speakerOn ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
        btSpeaker.setBackgroundResource(speakerOn ? R.drawable.bg_speaker_on : R.drawable.bg_speaker_off);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btAccept) {
            accept();
        } else if (id == R.id.btEndCall) {
            startService(AudioCallService.newIntent(this, Constants.CALL_SERVICE_ACTION_ENDCALL));
            finish();
        } else if (id == R.id.btMic) {
            startService(AudioCallService.newIntent(this, Constants.CALL_SERVICE_ACTION_SWITCH_MIC));
            // The service handles the action asynchronously, so the icons are redrawn 200 ms later
            // from the service's state. If the toggle has not been processed by then, the icon
            // stays stale until the next updateView.
            v.postDelayed(this::updateView, 200);
        } else if (id == R.id.btSpeaker) {
            startService(AudioCallService.newIntent(this, Constants.CALL_SERVICE_ACTION_SPEAKER));
            v.postDelayed(this::updateView, 200);
        } else if (id == R.id.icBack) {
            // The call goes on in the service and its notification.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        try {
            // unbindService throws IllegalArgumentException when this connection is not
            // registered; catching it lets the teardown finish.
            unbindService(connection);
        } catch (IllegalArgumentException ignored) {
        }
        super.onDestroy();
    }
}

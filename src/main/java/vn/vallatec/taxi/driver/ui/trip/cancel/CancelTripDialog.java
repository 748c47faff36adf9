/*
 * Shows a screen that tells the driver a trip was cancelled, with a cancel sound, optional
 * vibration and the server's message, and clears stored messages when it opens. The sound is
 * released after 15 seconds or when the driver presses OK, whichever comes first. Pressing OK
 * shows a progress dialog and asks the presenter to finish the cancellation. The presenter answers
 * through showData, which hides the progress dialog. It then toasts an error and stays open, or
 * closes, first opening the home screen when the trip is not a continuing one. The media player is
 * shared by the timed stop and the OK handler under a static lock.
 */
package vn.vallatec.taxi.driver.ui.trip.cancel;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.events.CloseTaxiAcceptEvent;
import vn.vallatec.taxi.driver.ui.trip.home.HomeActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;
import vn.vallatec.taxi.driver.utils.SettingsPreferUtils;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;

@AndroidEntryPoint
public class CancelTripDialog extends Hilt_CancelTripDialog implements CancelTripContract.View {

    @Inject
    CancelTripContract.Presenter<CancelTripContract.View> mPresenter;

    private ProgressDialog mProgressDialog;
    private long requestId;
    private boolean isTripContinue = false;

    /**
     * The is_trip_continue extra is left unset, so onCreate reads it as false.
     */
    public static Intent newIntent(Context context, long requestId, String cancelStatus, String cancelMessage){
        Intent intent = new Intent(context, CancelTripDialog.class);
        intent.putExtra("status", cancelStatus);
        intent.putExtra("request_id", requestId);
        intent.putExtra("message", cancelMessage);

        return intent;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets Android start this screen from a context that is not an
     * activity.
     */
    public static Intent newIntent(Context context, long requestId, String cancelStatus, String cancelMessage, boolean isTripContinues){
        Intent intent = new Intent(context, CancelTripDialog.class);
        intent.putExtra("status", cancelStatus);
        intent.putExtra("request_id", requestId);
        intent.putExtra("message", cancelMessage);
        intent.putExtra("is_trip_continue", isTripContinues);

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    /**
     * Set in onCreate and cleared by the timed stop, gotoHome or onDestroy; a null value means
     * nothing is left to release.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Kept in fields so onDestroy can remove the pending stop before it runs on a destroyed
     * screen.
     */
    Handler handler;
    Runnable runnableStop;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cancel_trip);
        // Attached before any presenter call or callback, so showData always has a view to reach.
        mPresenter.onAttach(this);

        // Together with the empty onBackPressed, this leaves the OK button as the only way to
        // close the screen.
        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        String message = intent.getStringExtra("message");
        // Falls back to 0 when the extra is missing.
        requestId = intent.getLongExtra("request_id", 0);
        isTripContinue = intent.getBooleanExtra("is_trip_continue", false);
        TextView txtMessageCancelFromServer = (TextView)findViewById(R.id.txtMessageCancelFromServer);
        txtMessageCancelFromServer.setText(message);
        Button buttonFinish = (Button)findViewById(R.id.ok_button);
        // Passes null because gotoHome ignores its View argument.
        buttonFinish.setOnClickListener(view -> gotoHome(null));

        // A failure in the sound or vibration setup is only printed, so the message is still
        // deleted and the label is still set below.
        try{
            handler = new Handler(Looper.getMainLooper());
            runnableStop = new Runnable() {
                @Override
                public void run() {
                    synchronized (lock){
                        if(mediaPlayer != null)
                            mediaPlayer.release();

                        mediaPlayer = null;
                    }
                }
            };
            // After 15000 ms (15 s) the player is released and nulled, so a long sound stops by
            // itself.
            handler.postDelayed(runnableStop, 15000);

            boolean isVibrator = SettingsPreferUtils.getInstance().getOnOffVibrator();
            if (isVibrator) {
                Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                v.vibrate(500);
            }

            if(mediaPlayer != null && mediaPlayer.isPlaying()) return;

            // MediaPlayer.create returns null when it cannot prepare the source, hence the check
            // before start.
            mediaPlayer = buildMediaPlayer();
            if(mediaPlayer != null) mediaPlayer.start();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Deletes every stored message on each creation of this screen.
        mPresenter.getDataManager().getDBStore().deleteAllMessage();

        TextView tvMessageLabel = (TextView) findViewById(R.id.tv_message_label);
        // The label text is chosen by the continue-trip flag.
        if(isTripContinue)
            tvMessageLabel.setText("Khách hàng đã hủy chuyến");
        else tvMessageLabel.setText("Hủy chuyến");

        BackgroundManager.updateDefaultBackgroundButtonWithRadius(findViewById(R.id.ok_button),
                mPresenter.getCacheDataModel().getColorButtonDefault());
    }

    /**
     * Static, so all instances of this screen share one lock.
     */
    private static final Object lock = new Object();
    private MediaPlayer buildMediaPlayer(){

        MediaPlayer currentPlayer;
        Uri uriCancelSoundRequest = SettingsPreferUtils.getInstance().getURICancelSoundRequest();

        String uriString = uriCancelSoundRequest.toString();
        if (uriString.startsWith("android.resource")) {
            String identifierRaw = uriString.replace("android.resource://" + getPackageName() + "/", "");
            int identifier = R.raw.co_khach;
            try{
                identifier = Integer.parseInt(identifierRaw);
            }catch (Exception e) {
                // keep the default sound
            }
            currentPlayer = MediaPlayer.create(this, VindotcomUtils.getRawId(identifier));
        } else {
            currentPlayer = MediaPlayer.create(this, uriCancelSoundRequest);
        }
        return currentPlayer;
    }

    @Override
    protected void onDestroy() {
        // Detaching first means no presenter callback reaches this screen once teardown begins.
        mPresenter.onDetach();

        if(mediaPlayer != null)
            mediaPlayer.stop();

        mediaPlayer = null;

        // Removes the timed stop so it cannot run after the screen is gone.
        if(handler != null && runnableStop != null)
            handler.removeCallbacks(runnableStop);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

    }

    /**
     * Releases the sound under the same lock as the timed stop. Whichever runs second then finds
     * null and releases nothing.
     */
    public void gotoHome(View view){
        synchronized (lock){
            if(mediaPlayer != null)
                mediaPlayer.release();

            mediaPlayer = null;
        }

        showProgressDialog();
        // The progress dialog stays up until showData hides it.
        mPresenter.gotoHome(isTripContinue, requestId);
    }

    @Override
    public void showData(DataParser<?> _data, boolean _isError, boolean _isTripContinue) {
        hideProgressDialog();

        // On a continue-trip error, the toast shows the server's message, or the network-error
        // text when it is empty or data is null. The return keeps the screen open so the driver
        // can press OK again.
        if(_isTripContinue){
            if(_isError){
                String message = _data != null ? _data.getMessage() : null;
                message = StringUtils.isEmpty(message) ? getString(R.string.error_network) : message;
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

                return;
            }
        }else{
            // Tells other screens to close their accept views before the home screen is opened.
            EventBus.getDefault().post(new CloseTaxiAcceptEvent());

            Intent intent = new Intent(CancelTripDialog.this, HomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        // Reached on a continue-trip success and on every non-continue result.
        finish();
    }

    /**
     * Does nothing while finishing or already showing, so repeated OK presses don't stack dialogs.
     */
    private void showProgressDialog() {
        try{
            if (isFinishing()) return;

            if (mProgressDialog != null && mProgressDialog.isShowing()) return;

            mProgressDialog = VindotcomUtils.showLoadingDialog(this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Skipped while finishing; otherwise it cancels the dialog only if it is showing.
     */
    private void hideProgressDialog() {
        try{
            if (isFinishing()) return;

            if (mProgressDialog != null && mProgressDialog.isShowing()){
                mProgressDialog.cancel();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}

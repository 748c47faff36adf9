/*
 * Full-screen activity that shows pending continue-trip requests from the presenter's cache data
 * model in a ViewPager2 and lets the driver accept or decline each one. Callbacks arrive through
 * onDataReceiverDialog and go to the presenter, whose results return via showDataAcceptTrip and
 * showDataDeleteTrip. Each change is applied to both the cache and the adapter, and the activity
 * finishes whenever the adapter is empty. While resumed it flags itself as visible in the cache,
 * and it wakes the screen and appears over the lock screen.
 */
package vn.vallatec.taxi.driver.ui.trip.continues;

import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Objects;

import java.util.ArrayList;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.DataParser;
import vn.vallatec.taxi.driver.data.models.TripContinueModel;
import vn.vallatec.taxi.driver.ui.base.dialog.OnDialogClickListener;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.VindotcomUtils;
import vn.vallatec.taxi.driver.utils.beep.BeepManager;

@AndroidEntryPoint
public class TripsContinueDialog extends Hilt_TripsContinueDialog implements OnDialogClickListener, TripsContinueContract.View {
    /**
     * Kept so a repeated accept does not open a second loading dialog, and so the accept result
     * can cancel this one.
     */
    private ProgressDialog mProgressDialog;
    @Inject
    TripsContinueContract.Presenter<TripsContinueContract.View> mPresenter;
    @Inject
    TripsContinuePagerAdapter adapter;

    /**
     * No extras are set, because updateData always reads the requests to show from the cache.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, TripsContinueDialog.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_trips_continue);
        requestTurnOnScreen();
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.color.transparent));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Objects.requireNonNull(getWindow()).addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            Objects.requireNonNull(getWindow()).setStatusBarColor(ContextCompat.getColor(this, R.color.transparent));
        }

        mPresenter.onAttach(this);
        setFinishOnTouchOutside(false);
        ViewPager2 vpData = findViewById(R.id.vpData);
        // Swiping is off, so the driver cannot page between requests by hand.
        vpData.setUserInputEnabled(false);
        vpData.setAdapter(adapter);
        updateData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears this flag again, so it is true only while this screen is in front.
        mPresenter.getCacheDataModel().setViewAcceptContinue(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.getCacheDataModel().setViewAcceptContinue(false);
        BeepManager.getInstance().stopBeepSoundAndroidVibrate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reloads the pager from the cache, which picks up requests added since the
        // screen opened.
        updateData();
    }

    /**
     * Back is ignored, so the screen closes only through finish().
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * A null or empty list finishes the activity at once; otherwise the whole list is handed to
     * the adapter.
     */
    private void updateData() {
        ArrayList<TripContinueModel> requestsContinues = mPresenter.getCacheDataModel().getRequestsContinues();
        if (requestsContinues == null || requestsContinues.isEmpty()) {
            finish();
            return;
        }
        adapter.updateData(requestsContinues);
    }

    @Override
    public void onDataReceiverDialog(int resultCode, Object... data) {
        // Code 11 declines through the presenter, which calls back showDataDeleteTrip. Code 12
        // removes the entry from the cache and the adapter with no presenter call. Code 13 shows
        // the loading dialog and sends the accept. Any other code only reaches the empty check
        // below.
        switch (resultCode) {
            case 11:
                TripContinueModel model = (TripContinueModel) data[0];
                mPresenter.deleteTrip(model.getId());
                break;
            case 12:
                mPresenter.getCacheDataModel().deleteRequestsContinues((TripContinueModel) data[0]);
                adapter.delete((TripContinueModel) data[0]);
                break;
            case 13:
                showProgressDialog();
                model = (TripContinueModel) data[0];
                mPresenter.acceptTrip(model.getId());
                break;
            default:
                break;
        }
        if (adapter.getItemCount() <= 0) {
            finish();
        }
    }

    @Override
    public void showDataAcceptTrip(DataParser<?> _data, long _requestId) {
        hideProgressDialog();
        // Failure covers both a null parser from the presenter's error path and a parser that
        // reports an error. The parser's message is shown, or error_network when that message is
        // empty; for example, a null _data gives a null message, so error_network appears.
        if (_data == null || !_data.isNotError()) {
            Toast.makeText(this, StringUtils.isEmpty(_data != null ? _data.getMessage() : null) ?
                    getString(R.string.error_network) : _data.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            // On success all pending requests are dropped and the accepted id is saved in the
            // cache.
            adapter.deleteAll();
            mPresenter.getCacheDataModel().deleteTripContinue();
            mPresenter.getCacheDataModel().setTripIdContinue(_requestId);
        }
        if (adapter.getItemCount() <= 0) {
            finish();
        }
    }

    @Override
    public void showDataDeleteTrip(long _requestId) {
        // Only the id is set on this model before it is passed to both removals below.
        TripContinueModel model = new TripContinueModel();
        model.setId(_requestId);
        mPresenter.getCacheDataModel().deleteRequestsContinues(model);
        adapter.delete(model);
        if (adapter.getItemCount() <= 0) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.onDetach();
        super.onDestroy();
    }

    protected void requestTurnOnScreen() {
        // From Android 8.1 the activity-level wake and lock-screen calls are used and keyguard
        // dismissal is requested. The window flags below are added on every version as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setTurnScreenOn(true);
            setShowWhenLocked(true);
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            keyguardManager.requestDismissKeyguard(this, null);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void showProgressDialog() {
        try {
            // Skipped while the activity is finishing, or when a loading dialog is already
            // showing.
            if (!isFinishing()) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    return;
                }
                mProgressDialog = VindotcomUtils.showLoadingDialog(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideProgressDialog() {
        try {
            if (!isFinishing()) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

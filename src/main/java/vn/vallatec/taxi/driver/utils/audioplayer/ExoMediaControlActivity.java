/*
 * Shows the full-screen controls for the shared audio playlist held by the ExoPlayerManager
 * singleton: a track list, the current title, play/pause and repeat icons, and a read-only
 * progress bar. Taps on buttons and rows are passed to the manager, and the screen redraws from
 * the manager's state rather than keeping its own copy. It redraws in two ways: updateLayout runs
 * on every MediaPlayEvent the manager posts, and a one-second polling loop runs between onResume
 * and onPause to move the progress bar. If there is no playlist when the screen is created, it
 * closes at once.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.data.models.events.MediaPlayEvent;
import vn.vallatec.taxi.driver.utils.DateUtil;
import vn.vallatec.taxi.driver.utils.DividerItemDecoration;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerItemClickListener;
import vn.vallatec.taxi.driver.utils.recyclerhelper.RecyclerTouchListener;

public class ExoMediaControlActivity extends Hilt_ExoMediaControlActivity implements View.OnClickListener {
    private ImageButton btPlayPause, btRepeat;
    private TextView tvMediaTitle, tvTimeCurrent, tvTime;
    private SeekBar sbTimer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Polls once per second on the main thread. It reschedules itself every time, even while
     * playback is paused, so the loop keeps going until onPause removes it. Only the progress
     * display is refreshed, and only while playing.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (ExoPlayerManager.getInstance().isPlay())
                updateSeekBar();

            handler.postDelayed(runnable, 1000);
        }
    };
    @Inject
    DataManager dataManager;
    private ExoMediaControlAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_media_control);
        // Registration comes before the empty-playlist check. That way the unregister in onDestroy
        // always matches a registration, even when finish() is called just below.
        EventBus.getDefault().register(this);
        ArrayList<RadioModel> playList = ExoPlayerManager.getInstance().getPlayList();
        if (playList == null || playList.isEmpty()) {
            finish();
            return;
        }
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.btPrevious).setOnClickListener(this);
        findViewById(R.id.btNext).setOnClickListener(this);
        btRepeat = findViewById(R.id.btRepeat);
        btRepeat.setOnClickListener(this);
        btPlayPause = findViewById(R.id.btPlayPause);
        btPlayPause.setOnClickListener(this);
        tvMediaTitle = findViewById(R.id.tvMediaTitle);
        tvTimeCurrent = findViewById(R.id.tvTimeCurrent);
        tvTime = findViewById(R.id.tvTime);
        sbTimer = findViewById(R.id.sbTimer);
        // Consuming every touch makes the seek bar display-only; its position changes only through
        // updateSeekBar.
        sbTimer.setOnTouchListener((v, event) -> true);
        adapter = new ExoMediaControlAdapter();
        // The adapter copies the current items once. Later notifyDataSetChanged calls rebind these
        // same items.
        adapter.updateData(playList);
        RecyclerView recyclerView = findViewById(R.id.rvMedia);

        recyclerView.setHasFixedSize(true);
        // Linear Layout Manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.addOnItemTouchListener(
                new RecyclerTouchListener(this, recyclerView, new RecyclerItemClickListener() {
                    @Override
                    public void onRecyclerItemClick(View view, int position) {
                        // Acts only when a different row is tapped, so tapping the playing row
                        // does not restart it. The old row and the new row are both notified so
                        // the highlight moves, and the new track is loaded between the two
                        // notifications. The current >= 0 check skips repainting when no row was
                        // highlighted.
                        if (ExoPlayerManager.getInstance().getCurrent() != position) {
                            int current = ExoPlayerManager.getInstance().getCurrent();
                            if (current >= 0)
                                adapter.notifyItemChanged(current);
                            ExoPlayerManager.getInstance().choosePlayer(position);
                            adapter.notifyItemChanged(position);
                        }
                    }

                    @Override
                    public void onRecyclerItemLongClick(View view, int position) {
                        //DO NOTHING
                    }
                })
        );
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Stops the polling loop while the screen is hidden. EventBus stays registered until
        // onDestroy, so events keep arriving.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Draws from the manager first so the screen is correct on first show and after returning,
        // then restarts polling one second later.
        updateLayout();
        handler.postDelayed(runnable, 1000);
    }

    /**
     * Runs on the main thread for each MediaPlayEvent. The manager posts one after playlist,
     * player, play/pause and track changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediaPlayEvent(MediaPlayEvent event) {
        updateLayout();
    }

    private void updateSeekBar() {
        SimpleExoPlayer player = ExoPlayerManager.getInstance().getPlayer();
        // With no player, these defaults show 0 of 100, an empty bar. Example: at 65000 ms of a
        // 180000 ms track, progress is 65000 with max 180000, so the bar is about 36% full.
        long current = 0, duration = 100;
        if (player != null) {
            current = player.getCurrentPosition();
            duration = player.getDuration();
        }
        tvTimeCurrent.setText(DateUtil.getTimeMediaFromDuration(current));
        tvTime.setText(DateUtil.getTimeMediaFromDuration(duration));
        sbTimer.setProgress((int) current);
        sbTimer.setMax((int) duration);
    }


    private void updateLayout() {
        if (ExoPlayerManager.getInstance().isRepeat()) {
            btRepeat.setImageResource(R.drawable.ic_repeat_one);
        } else {
            btRepeat.setImageResource(R.drawable.ic_repeat);
        }
        RadioModel current = ExoPlayerManager.getInstance().getCurrentMedia();
        if (current != null) {
            if (ExoPlayerManager.getInstance().isPlay()) {
                btPlayPause.setImageResource(R.drawable.ic_pause_circle_filled);
            } else {
                btPlayPause.setImageResource(R.drawable.ic_play_circle_filled);
            }
            // A blank title is shown as "None".
            tvMediaTitle.setText(StringUtils.isEmpty(current.getTitle()) ? "None" : current.getTitle());
        }
        updateSeekBar();
        // A full refresh lets the row highlight follow track changes made elsewhere, such as the
        // automatic advance when a track ends.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.btRepeat: {
                // setRepeat does nothing while paused, and isRepeat reports false then. So the
                // icon is chosen by reading the state back: tapping repeat while paused leaves the
                // plain repeat icon.
                ExoPlayerManager.getInstance().setRepeat(!ExoPlayerManager.getInstance().isRepeat());
                if (ExoPlayerManager.getInstance().isRepeat()) {
                    btRepeat.setImageResource(R.drawable.ic_repeat_one);
                } else {
                    btRepeat.setImageResource(R.drawable.ic_repeat);
                }
                break;
            }
            case R.id.btPrevious:
                // autoPlaySetting is turned on before skipping, so a later play() call is not
                // blocked.
                ExoPlayerManager.getInstance().setAutoPlaySetting(true);
                ExoPlayerManager.getInstance().prePlayer();
                break;
            case R.id.btNext:
                ExoPlayerManager.getInstance().setAutoPlaySetting(true);
                ExoPlayerManager.getInstance().nextPlayer();
                break;
            case R.id.btPlayPause:
                if (ExoPlayerManager.getInstance().isPlay()) {
                    // Pausing clears autoPlaySetting, and play() only acts when it is true, so the
                    // else branch sets it back before playing.
                    ExoPlayerManager.getInstance().setAutoPlaySetting(false);
                    ExoPlayerManager.getInstance().pause();
                } else {
                    ExoPlayerManager.getInstance().setAutoPlaySetting(true);
                    ExoPlayerManager.getInstance().play();
                }
                // The icon is read back from the player instead of assumed. If play() is paused
                // again by the trip check, the play icon stays.
                if (ExoPlayerManager.getInstance().isPlay()) {
                    btPlayPause.setImageResource(R.drawable.ic_pause_circle_filled);
                } else {
                    btPlayPause.setImageResource(R.drawable.ic_play_circle_filled);
                }
                break;
        }
    }

}

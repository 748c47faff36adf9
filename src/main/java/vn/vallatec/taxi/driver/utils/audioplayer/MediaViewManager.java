/*
 * Drives a compact player bar inside any host activity: a title and a play/pause icon over a root
 * view. updateLayout hides the bar when ExoPlayerManager has no playlist and otherwise shows the
 * current title and play state. Tapping the icon toggles playback through the manager, and tapping
 * the bar opens ExoMediaControlActivity.
 */
package vn.vallatec.taxi.driver.utils.audioplayer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.models.RadioModel;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class MediaViewManager implements View.OnClickListener {
    private final Activity activity;
    private final ImageView ivPlayPause;
    private final TextView tvMediaTitle;
    private final View rlMediaRoot;

    /**
     * The host layout must contain the three views. Click handling is attached here, once, for the
     * icon and the bar.
     */
    public MediaViewManager(Activity _activity) {
        this.activity = _activity;
        ivPlayPause = _activity.findViewById(R.id.ivPlayPause);
        tvMediaTitle = _activity.findViewById(R.id.tvMediaTitle);
        ivPlayPause.setOnClickListener(this);
        rlMediaRoot = _activity.findViewById(R.id.rlMediaRoot);
        rlMediaRoot.setOnClickListener(this);
    }

    public void updateLayout() {
        if (rlMediaRoot == null)
            return;
        // A missing or empty playlist hides the whole bar and skips the rest of the update.
        if (ExoPlayerManager.getInstance().isOff()) {
            rlMediaRoot.setVisibility(View.GONE);
            return;
        } else if (rlMediaRoot.getVisibility() != View.VISIBLE)
            rlMediaRoot.setVisibility(View.VISIBLE);
        RadioModel current = ExoPlayerManager.getInstance().getCurrentMedia();
        // With no current media, the icon and title keep whatever they last showed.
        if (current != null) {
            if (ExoPlayerManager.getInstance().isPlay()) {
                ivPlayPause.setImageResource(R.drawable.ic_pause);
            } else {
                ivPlayPause.setImageResource(R.drawable.ic_play_arrow);
            }
            tvMediaTitle.setText(StringUtils.isEmpty(current.getTitle()) ? "None" : current.getTitle());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivPlayPause:
                // Pausing clears autoPlaySetting and resuming sets it first, so that play() acts.
                // The icon is then set to the expected state directly, without reading the player
                // back.
                if (ExoPlayerManager.getInstance().isPlay()) {
                    ExoPlayerManager.getInstance().setAutoPlaySetting(false);
                    ExoPlayerManager.getInstance().pause();
                    ivPlayPause.setImageResource(R.drawable.ic_play_arrow);
                } else {
                    ExoPlayerManager.getInstance().setAutoPlaySetting(true);
                    ExoPlayerManager.getInstance().play();
                    ivPlayPause.setImageResource(R.drawable.ic_pause);
                }
                break;
            case R.id.rlMediaRoot: {
                // Opens the full control screen over the host activity.
                Intent intent = new Intent(activity, ExoMediaControlActivity.class);
                activity.startActivity(intent);
            }
            break;
        }
    }
}

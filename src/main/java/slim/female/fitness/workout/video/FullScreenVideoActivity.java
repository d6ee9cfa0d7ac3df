/*
 * Shows the shared YouTube player view full screen by moving it into this activity's container,
 * playing it, and registering close and ad-click listeners on VideoAdManager. Closing or pressing
 * back returns playback to the popup layout before finishing. An ad click releases the player and
 * may show an interstitial instead. If VideoAdManager has no player view, the activity logs and
 * finishes at once. onDestroy then runs the manager's load and destroy steps on every exit path.
 */
package slim.female.fitness.workout.video;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import slim.female.fitness.workout.R;

public class FullScreenVideoActivity extends AppCompatActivity {
    public static final String TAG = FullScreenVideoActivity.class.getSimpleName();
    private RelativeLayout container;

    // Hide the system bars; immersive sticky mode where supported
    private void setFullScreenFlags() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    private void returnToPopup() {
        // Detaches the player view here first, because an Android view can have only one parent at
        // a time.
        container.removeAllViews();
        VideoAdManager.getInstance().addPopupLayout();
        VideoAdManager.getInstance().getPlayer().play();
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back cancels the ad before returning to the popup. Close, wired in onCreate, returns to
        // the popup without cancelling.
        VideoAdManager.getInstance().cancelAd();
        returnToPopup();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreenFlags();
        YouTubePlayerView playerView = VideoAdManager.getInstance().getPlayerView();
        if (playerView != null) {
            setContentView(R.layout.activity_full_screen_video);
            // The cast assumes the layout's container view is a RelativeLayout.
            container = (RelativeLayout) findViewById(R.id.container);
            container.addView(playerView);
            VideoAdManager.getInstance().getPlayer().play();
            VideoAdManager.getInstance().setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FullScreenVideoActivity.this.returnToPopup();
                }
            });
            // This path skips returnToPopup, so the player view is not handed back to the popup.
            VideoAdManager.getInstance().setAdClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoAdManager.getInstance().releasePlayer();
                    VideoAdManager.getInstance().maybeShowInterstitial();
                    FullScreenVideoActivity.this.finish();
                }
            });
            // Returning here keeps the successful setup from reaching the error log and finish
            // below.
            return;
        }
        Log.e(TAG, "player view null, error expand to full screen");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Runs even after the null-player-view exit in onCreate, because finish() still leads to
        // destruction.
        VideoAdManager.getInstance().loadAd();
        VideoAdManager.getInstance().destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoAdManager.getInstance().onPause();
    }
}

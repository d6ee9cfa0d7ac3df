/*
 * A single shared manager that plays a YouTube video in a popup overlay with an ad bar attached,
 * and shows an interstitial ad when the popup is closed. prepare builds a new player view and ad
 * bar, starts loading the video and inflates the popup. The bar's buttons or closeVideo then
 * remove the popup, release the player and may show an interstitial, at most once every five
 * seconds. Interstitials arrive through EventBus in onAdLoaded, and a stored Facebook ad is shown
 * in preference to an AdMob one. The methods that use the ad bar or player view need prepare to
 * have run first.
 */
package slim.female.fitness.workout.video;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.biz.adlibs.AdResult;
import com.biz.adlibs.AdLoadedEvent;
import com.google.android.gms.ads.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.robust.adsource.adsource.AdType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.WorkoutApplication;

public class VideoAdManager {

    /**
     * Created lazily by getInstance without synchronization, and kept for the life of the process.
     */
    private static VideoAdManager instance;
    private YouTubePlayerView playerView;
    private VideoAdBar adBar;
    private com.facebook.ads.InterstitialAd facebookAd;
    private InterstitialAd admobAd;
    private VideoPopupLayout popupLayout;
    private boolean isPlaying = false;
    /**
     * Starts at zero, so the first maybeShowInterstitial call always passes the five-second check.
     */
    private long lastShownTime;
    private int marginTop = 0;
    private YouTubePlayer player;
    /**
     * Set by showFullScreen so that the next closeVideo call returns without releasing the
     * still-running player.
     */
    private boolean skipClose = false;

    private VideoAdManager() {
        // Registering here means the instance receives AdLoadedEvent from its first getInstance
        // call onwards.
        EventBus.getDefault().register(this);
    }

    public static VideoAdManager getInstance() {
        if (instance == null) {
            instance = new VideoAdManager();
        }
        return instance;
    }

    private void removePopup() {
        if (popupLayout == null) {
            return;
        }
        // Children are detached before dismissal so the player view is left without a parent once
        // the popup is gone.
        popupLayout.removeAllViews();
        popupLayout.dismiss();
        popupLayout = null;
    }

    private void showInterstitial() {
        if (facebookAd != null) {
            facebookAd.show();
        } else if (admobAd != null) {
            admobAd.show();
        }
    }

    public void maybeShowInterstitial() {
        // Example: with lastShownTime at 10000 ms, a call at 14000 gives 4000, which is not over
        // 5000, so it is skipped; a call at 15001 shows the ad. The timestamp is updated even when
        // no ad is stored.
        if (System.currentTimeMillis() - lastShownTime > 5 * 1000) {
            showInterstitial();
            lastShownTime = System.currentTimeMillis();
        }
    }

    public YouTubePlayerView getPlayerView() {
        return playerView;
    }

    public void closeVideo() {
        // The flag skips exactly one close and is then cleared.
        if (skipClose) {
            skipClose = false;
            return;
        }
        // A false isPlaying means the popup was never prepared or the player is already released.
        if (isPlaying) {
            removePopup();
            releasePlayer();
            maybeShowInterstitial();
        }
    }

    public YouTubePlayer getPlayer() {
        return player;
    }

    public void onPause() {
        if (isPlaying) {
            player.pause();
        }
    }

    public void releasePlayer() {
        // Clearing the flag first stops later onPause and closeVideo calls from touching the
        // released player.
        isPlaying = false;
        // playerView must already have been created by prepare.
        playerView.release();
    }

    public void loadAd() {
        adBar.loadAd();
    }

    public void destroyAd() {
        adBar.destroyAd();
    }

    public void setAdClickListener(View.OnClickListener listener) {
        adBar.setAdClickListener(listener);
    }

    public void addPopupLayout() {
        LayoutInflater inflater = (LayoutInflater) WorkoutApplication.getAppContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupLayout = (VideoPopupLayout) inflater.inflate(R.layout.video_popup, null);
        popupLayout.setMarginTop(marginTop);
        popupLayout.addView(playerView);
        // The close button releases the player without an interstitial, while a tap on the ad also
        // tries to show one.
        adBar.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePopup();
                releasePlayer();
            }
        });
        adBar.setAdClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removePopup();
                releasePlayer();
                maybeShowInterstitial();
            }
        });
    }

    /**
     * Opens the popup player for a YouTube video id. A tap on the player goes full screen; the
     * close button of the bar closes the popup and stops the player.
     */
    public void prepare(final String videoId) {
        // An earlier player and popup are torn down first, so only one of each exists at a time.
        if (playerView != null) {
            removePopup();
            releasePlayer();
        }
        Context context = WorkoutApplication.getAppContext();
        playerView = new YouTubePlayerView(context);
        adBar = new VideoAdBar(context);
        playerView.addView(adBar);
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreen();
            }
        });
        // Initialization is asynchronous, so the video starts from 0 seconds only inside
        // onInitSuccess, while isPlaying and the popup are set up before that callback runs.
        playerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(YouTubePlayer youTubePlayer) {
                player = youTubePlayer;
                player.loadVideo(videoId, 0f);
            }
        }, true);
        isPlaying = true;
        adBar.loadAd();
        addPopupLayout();
    }

    private void showFullScreen() {
        // Only the popup expands; the player's own activity pauses without releasing it.
        if (popupLayout == null) {
            return;
        }
        removePopup();
        // isPlaying stays true here, so the player keeps its state for the full-screen screen.
        skipClose = true;
        Context context = WorkoutApplication.getAppContext();
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an Activity.
        context.startActivity(new Intent(context, FullScreenVideoActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        adBar.setCloseClickListener(listener);
    }

    public void cancelAd() {
        adBar.cancelAd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        event.consume();
        AdResult result = event.getAdResult();
        AdType type = result.getAdType();
        // Other ad types are ignored, and a newer ad of the same type replaces the stored one.
        if (type == AdType.FB_INTERSTITIAL) {
            facebookAd = result.getFbInterstitial();
        } else if (type == AdType.ADMOB_INTERSTITIAL) {
            admobAd = result.getAdmobInterstitial();
        }
    }

}

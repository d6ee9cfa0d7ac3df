/*
 * Checks the exercise video popup of the special-exercise player and how the popup ends.
 * watchTheFirstLegsVideo opens the player on the day from ActionCatalog.ActionListOne, lets eleven
 * seconds of delayed work run, then presses bgm and then watch. The tests then read the shared
 * VideoAdManager to see where its player view is attached and whether it plays. One test closes
 * the popup through its close text; the other posts a loaded Facebook interstitial on the EventBus
 * and then pauses the activity.
 */
package slim.female.fitness.workout.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdResult;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.robust.adsource.adsource.AdType;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.excercise.special.SpecialExerciseActivity;

@RunWith(RobolectricTestRunner.class)
public class ExerciseVideoTest {

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * returns null when nothing in the tree matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static ActivityController<SpecialExerciseActivity> watchTheFirstLegsVideo() {
        int legs = ActionCatalog.ActionListOne.getDayId();
        // Stores progress 0 for this day; the first test expects the video of action 0.
        WorkoutProgress.getInstance().setDayId(legs, 0);
        ActivityController<SpecialExerciseActivity> player = Robolectric.buildActivity(SpecialExerciseActivity.class,
                SpecialExerciseActivity.createIntent(RuntimeEnvironment.getApplication(), legs, 0)).setup();
        // Advances the main looper 11 s so work delayed at startup has run before the buttons are
        // pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        player.get().findViewById(R.id.bgm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        player.get().findViewById(R.id.btn_watch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return player;
    }

    @Test
    public void watchOpensThePopupWithTheExerciseVideoAndCloseStopsIt() {
        int legs = ActionCatalog.ActionListOne.getDayId();
        SpecialExerciseActivity player = watchTheFirstLegsVideo().get();

        VideoAdManager videos = VideoAdManager.getInstance();
        assertTrue(videos.getPlayerView().getParent() instanceof VideoPopupLayout);
        assertEquals(ActionLoader.loadCatalog(legs).getActions()[0].getVideoId(), videos.getPlayer().getVideoId());
        assertTrue(videos.getPlayer().isPlaying());

        // The close control is found by its text, so this depends on the video_close string.
        findText(videos.getPlayerView(), player.getString(R.string.video_close)).performClick();
        assertNull(videos.getPlayerView().getParent());
        assertFalse(videos.getPlayer().isPlaying());
    }

    @Test
    public void aScreenThatPausesUnderThePopupClosesItReleasesThePlayerAndShowsTheInterstitial() {
        ActivityController<SpecialExerciseActivity> player = watchTheFirstLegsVideo();
        // A one-element array lets the anonymous listener record the display, since captured
        // locals must be effectively final.
        final boolean[] shown = {false};
        InterstitialAd interstitial = new InterstitialAd(RuntimeEnvironment.getApplication(), "placement");
        interstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                shown[0] = true;
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError error) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        interstitial.loadAd();
        // Runs what loadAd posted before the ad is announced.
        shadowOf(Looper.getMainLooper()).idle();
        // The interstitial reaches the app as a loaded-ad event on the default EventBus.
        EventBus.getDefault().post(new AdLoadedEvent(24, new AdResult(AdType.FB_INTERSTITIAL, interstitial)));

        // Pausing while the popup is up is the only trigger here for the three outcomes checked
        // below.
        player.pause();
        VideoAdManager videos = VideoAdManager.getInstance();
        assertNull(videos.getPlayerView().getParent());
        assertFalse(videos.getPlayer().isPlaying());
        assertTrue(shown[0]);
    }
}

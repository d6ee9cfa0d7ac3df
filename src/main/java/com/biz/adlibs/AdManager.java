package com.biz.adlibs;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;

import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.LogUtil;
import com.obbetix.base.PrefsHelper;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.robust.adsource.adsource.AdType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import slim.female.fitness.workout.excercise.WorkoutProgress;

/**
 * Ad roles of the app: AdMob interstitials per placement, the banner row of the 30-day plan list,
 * and the AnyThink interstitial of the meal plan.
 */
public class AdManager {

    /**
     * Rows of the plan list: 30 day rows and, once a banner has arrived, one banner row.
     */
    public static List<WorkoutItems.WorkoutItem> banners = new ArrayList<>();
    /**
     * The banner that arrived for the plan list, or null while none did.
     */
    public static Object adsReady;

    private final InterstitialLoader interstitialLoader = new InterstitialLoader(new ObjectCache<InterstitialAd>());

    private boolean autoShow;

    private String placementId;
    private AdStateListener adStateListener;
    private boolean interstitialReady;

    public AdManager(boolean autoShow) {
        this.autoShow = autoShow;
    }

    public AdManager(Activity activity, String placementId) {
        AdContext.init(activity);
        this.placementId = placementId;
    }

    /**
     * Loads the AdMob interstitial of a placement. The result arrives as AdLoadedEvent; with
     * autoShow the interstitial is also shown here.
     */
    public void showAd(final int placement) {
        if (AdConfig.isAdsRemoved()) {
            return;
        }
        if (autoShow) {
            interstitialLoader.setLoadListener(new LoadListener<InterstitialAd>() {
                @Override
                public void onLoadSuccess(InterstitialAd ad) {
                    ad.show();
                }

                @Override
                public void onLoaded(InterstitialAd ad) {
                }

                @Override
                public void onLoadFailed(int errorCode, String message) {
                }

                @Override
                public void onCacheDelivered(InterstitialAd ad) {
                }
            });
        } else {
            interstitialLoader.setLoadListener(null);
        }
        interstitialLoader.loadAd(placement);
    }

    /**
     * Shows the Facebook interstitial preloaded for placement 10, if one is in the cache; taking it
     * out of the cache requests the next one.
     */
    public static void showInterstitialAD() {
        if (AdConfig.isAdsRemoved()) {
            return;
        }
        FbInterstitialSource source = new FbInterstitialSource(true);
        if (!source.hasCache(10, 10)) {
            return;
        }
        source.setLoadListener(new LoadListener<com.facebook.ads.InterstitialAd>() {
            @Override
            public void onLoadSuccess(com.facebook.ads.InterstitialAd ad) {
                ad.show();
            }

            @Override
            public void onLoaded(com.facebook.ads.InterstitialAd ad) {
            }

            @Override
            public void onLoadFailed(int errorCode, String message) {
            }

            @Override
            public void onCacheDelivered(com.facebook.ads.InterstitialAd ad) {
            }
        });
        source.loadAd(10);
    }

    /**
     * Rebuilds the rows of the plan list in place: days before the current one are done, later
     * ones locked; a banner row follows the current day once a banner has arrived.
     */
    public static void initAds() {
        banners.clear();
        WorkoutProgress progress = WorkoutProgress.getInstance();
        int currDay = progress.getCurrDayIndex();
        for (int i = 0; i < 30; i++) {
            WorkoutItems.WorkoutItem item = new WorkoutItems.WorkoutItem();
            item.viewType = 1;
            item.index = i + 1;
            item.selected = i == currDay;
            item.locked = i > currDay;
            if (i < currDay) {
                item.progress = 100;
            } else if (i == currDay) {
                item.progress = progress.getProgressPercent();
            }
            banners.add(item);
        }
        if (adsReady != null && WorkoutItems.bannerView != null && !AdConfig.isAdsRemoved()) {
            WorkoutItems.WorkoutItem bannerItem = new WorkoutItems.WorkoutItem();
            bannerItem.viewType = 0;
            banners.add(Math.min(currDay + 1, banners.size()), bannerItem);
        }
    }

    public static void releaseAds() {
        adsReady = null;
        WorkoutItems.nativeAd = null;
        WorkoutItems.bannerView = null;
        initAds();
    }

    public static void setFbBanner(NativeBannerAd ad) {
        adsReady = ad;
        WorkoutItems.nativeAd = ad;
        initAds();
    }

    public static void setAdmobBanner(AdView adView) {
        adsReady = adView;
        WorkoutItems.bannerView = adView;
        initAds();
    }

    public void setAdStateListener(AdStateListener listener) {
        this.adStateListener = listener;
    }

    /**
     * Loads the interstitial of the AnyThink placement; the listener hears of it on the main
     * thread.
     */
    public void load() {
        if (AdConfig.isAdsRemoved()) {
            return;
        }
        YdAppApplication.post(new Runnable() {
            @Override
            public void run() {
                interstitialReady = true;
                if (adStateListener != null) {
                    adStateListener.onInterstitialAdLoaded();
                }
            }
        });
    }

    public boolean isInterstitialReady() {
        return interstitialReady;
    }

    public void showInterstitial(Activity activity) {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        AdInfo adInfo = new AdInfo();
        if (adStateListener != null) {
            adStateListener.onInterstitialAdStart(adInfo);
            adStateListener.onInterstitialAdVideoEnd(adInfo);
            adStateListener.onInterstitialAdClosed(adInfo);
            adStateListener.onInterstitialAdDismissed(adInfo);
        }
    }

    private static AdManager instance;

    private MediaPlayer musicPlayer;
    private TextToSpeech speech;
    // What was asked before the engine answered; null once it has.
    private List<String> unspoken;
    // The last second and count spoken, so that each is said once although the players report
    // them many times.
    private long spokenSecond = -1;
    private int spokenCount = -1;

    private AdManager() {
    }

    /**
     * The workout coach of the players: the background music (workout_bgm.mp3 in the files
     * directory, once downloaded) and the voice that counts and announces the next exercise.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public boolean isMusicOn() {
        return PrefsHelper.getPrefs().getBoolean("workout_music_on", true);
    }

    public void setMusicOn(boolean on) {
        PrefsHelper.getPrefs().edit().putBoolean("workout_music_on", on).apply();
    }

    /**
     * Starts or resumes the music when it is on and the file is there.
     */
    public void playMusic() {
        File file = new File(YdAppApplication.getContext().getFilesDir(), "workout_bgm.mp3");
        if (!isMusicOn() || !file.exists()) {
            return;
        }
        try {
            if (musicPlayer == null) {
                musicPlayer = new MediaPlayer();
                musicPlayer.setDataSource(file.getPath());
                musicPlayer.setLooping(true);
                musicPlayer.prepare();
            }
            musicPlayer.start();
        } catch (Exception e) {
            LogUtil.log(e.toString());
            musicPlayer.release();
            musicPlayer = null;
        }
    }

    public void stopMusic() {
        if (musicPlayer != null && musicPlayer.isPlaying()) {
            musicPlayer.pause();
        }
    }

    /**
     * Voice mode 3 speaks, 2 is silent.
     */
    public boolean isVoiceOn() {
        return PrefsHelper.getPrefs().getInt("workout_voice_mode", 3) == 3;
    }

    public void setVoiceMode(int mode) {
        PrefsHelper.getPrefs().edit().putInt("workout_voice_mode", mode).apply();
        if (mode != 3 && speech != null) {
            speech.stop();
        }
    }

    private void speak(String text) {
        if (!isVoiceOn()) {
            return;
        }
        if (speech == null) {
            unspoken = new ArrayList<>();
            speech = new TextToSpeech(YdAppApplication.getContext(),
                    new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                for (String waiting : unspoken) {
                                    speech.speak(waiting, TextToSpeech.QUEUE_ADD, null, waiting);
                                }
                            }
                            unspoken = null;
                        }
                    });
        }
        if (unspoken != null) {
            unspoken.add(text);
        } else {
            speech.speak(text, TextToSpeech.QUEUE_ADD, null, text);
        }
    }

    /**
     * A prepare or rest countdown, reported with the seconds left: its start announces the page and
     * the next exercise ("Rest. Next: Exercise 5, 12"), and the last three seconds are counted.
     */
    public void request(long seconds, AdRequestParams params) {
        if (seconds > spokenSecond) {
            Context context = YdAppApplication.getContext();
            speak(context.getString(params.titleRes) + ". " + context.getString(params.nextRes)
                    + ": " + context.getString(params.nameRes) + ", " + params.count);
        } else if (seconds != spokenSecond && seconds > 0 && seconds <= 3) {
            speak(String.valueOf(seconds));
        }
        spokenSecond = seconds;
    }

    /**
     * The end of a countdown: the exercise starts.
     */
    public void showIfReady() {
        spokenCount = -1;
        speak(YdAppApplication.getContext().getString(R.string.plan_start));
    }

    /**
     * A tick of an exercise: the repetitions are counted, and of a timed exercise the last three
     * seconds.
     */
    public void recordProgress(int tick, int count, boolean twoSided, int total) {
        spokenSecond = -1;
        if (count == spokenCount) {
            return;
        }
        spokenCount = count;
        if (twoSided) {
            speak(String.valueOf(count));
        } else if (total - count > 0 && total - count <= 3) {
            speak(String.valueOf(total - count));
        }
    }

    public void onActionCompleted() {
        spokenCount = -1;
        speak(YdAppApplication.getContext().getString(R.string.complete));
    }

    public void onAllPosesDone() {
        stopMusic();
        speak(YdAppApplication.getContext().getString(R.string.plan_workout_done));
    }

    /**
     * Called when a player closes: the music and the voice stop.
     */
    public void release() {
        if (musicPlayer != null) {
            musicPlayer.release();
            musicPlayer = null;
        }
        if (speech != null) {
            speech.shutdown();
            speech = null;
        }
        spokenSecond = -1;
        spokenCount = -1;
    }

    /**
     * What a countdown announces: its page title, the word before the next exercise, that
     * exercise's repeat count and name (string resources).
     */
    public static class AdRequestParams {
        private final int titleRes;
        private final int nextRes;
        private final int count;
        private final int nameRes;

        public AdRequestParams(int titleRes, int nextRes, int count, int nameRes) {
            this.titleRes = titleRes;
            this.nextRes = nextRes;
            this.count = count;
            this.nameRes = nameRes;
        }
    }

    /**
     * AdMob interstitials per placement, requested through AdMobInterstitialAdapter.
     */
    static class InterstitialLoader extends AdMobLoader<InterstitialAd> {
        private final Map<Integer, Long> requestTimes = new HashMap<>();
        private final ObjectCache<InterstitialAd> cache;
        private final AdMobInterstitialAdapter adapter = new AdMobInterstitialAdapter();

        InterstitialLoader(ObjectCache<InterstitialAd> cache) {
            super(AdType.ADMOB_INTERSTITIAL, true, cache);
            this.cache = cache;
        }

        @Override
        public void loadAd(int placement) {
            loadAdInternal(placement, placement);
        }

        @Override
        public void loadAdInternal(int placement, int substitute) {
            loadAd(placement, substitute, adapter, cache, requestTimes);
        }
    }
}

/*
 * Shows one workout day, chosen by the "day" extra, and decides whether it is unlocked by
 * comparing it with the current day in WorkoutProgress. onCreate reads the intent first, loads the
 * day's ActionCatalog, then picks a layout by whether the catalog has actions. An action day lists
 * each action plus a footer row and opens a detail overlay with an animated pose, a translate
 * toggle and banner ads. A day without actions shows one exercise button that can advance the
 * progress. The activity is registered on EventBus from onCreate to onDestroy so it receives
 * ad-loaded results and close requests.
 */
package slim.female.fitness.workout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdContext;
import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdNameHelper;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.AdmobBannerLoader;
import com.biz.adlibs.FbNativeBannerLoader;
import com.biz.adlibs.NativeAdBinder;
import com.facebook.ads.NativeBannerAd;
import com.robust.adsource.adsource.AdType;
import com.ixbedor.UploadProxy;
import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.LogUtil;
import com.obbetix.base.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.ExerciseActivity;
import slim.female.fitness.workout.excercise.CloseDayActivityEvent;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.premium.BillingManager;
import slim.female.fitness.workout.video.VideoAdManager;

public class DayActivity extends BaseActivity {

    private View backButton;
    private RelativeLayout removeAdsView;
    private Activity activity;
    private RecyclerView dayList;
    private LayoutInflater inflater;
    private View overlayView;
    private ActionView actionView;
    private View infoPanel;
    private TextView nameText;
    private TextView descriptionText;
    private View translateButton;
    private ImageView actionImage;
    /**
     * True while the description shows the thumbnail text instead of the full description; flipped
     * by the translate button and kept across detail openings.
     */
    private boolean expanded;
    /**
     * One-based day number; readIntent falls back to 1 when the extra is missing.
     */
    private int dayNumber;
    /**
     * True when this day is not past the user's current day; gates the exercise and favorite
     * buttons and the unlock dialog.
     */
    private boolean dayUnlocked;
    private ActionAdapter dayAdapter;
    private RelativeLayout bannerContainer;
    private AdmobBannerLoader adLoader;
    /**
     * Set once a banner has been placed so showAds stops requesting more; cleared in onDestroy.
     */
    private boolean adShown;
    /**
     * Looked up inside the detail overlay, so it is only assigned on the action layout.
     */
    private ViewGroup adContainer;
    private ActionCatalog actionList;
    private View favoriteButton;
    private ViewGroup fbAdContainer;


    /**
     * A null ad is ignored, leaving the container hidden and adShown unchanged.
     */
    private void showFbBanner(NativeBannerAd bannerAd) {
        if (bannerAd != null) {
            adContainer.setVisibility(View.VISIBLE);
            new NativeAdBinder().bind(bannerAd, adContainer);
            adShown = true;
        }

    }

    /**
     * The ad view is detached from any previous parent first, because addView throws
     * IllegalStateException for a view that already has a parent. The display is then reported
     * under placement 2.
     */
    private void showAdmobBanner(View view) {
        if (view != null) {
            adContainer.setVisibility(View.VISIBLE);
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            bannerContainer.removeAllViews();
            bannerContainer.addView(view);
            String adName = AdNameHelper.getAdName(2, AdType.ADMOB_BANNER);
            UploadProxy.getInstance(YdAppApplication.getInstance()).logAdStart(YdAppApplication.getInstance(), adName, 2, AdType.ADMOB_BANNER.toString());
            adShown = true;
        }
    }


    /**
     * Unlike showFbBanner this has no null check; fbAdContainer is assigned in hideBannerContainer
     * during onCreate.
     */
    private void showFbSmallBanner(NativeBannerAd bannerAd) {
        //显示Facebook的小广告
        fbAdContainer.setVisibility(View.VISIBLE);
        new NativeAdBinder().bind(bannerAd, fbAdContainer);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDayActivityEvent(CloseDayActivityEvent event) {
        // Any CloseDayActivityEvent closes this screen.
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing video so it does not keep running while the screen is in the
        // background.
        VideoAdManager.getInstance().closeVideo();
    }


    /**
     * Stores both extras, although readIntent only reads "day". NEW_TASK is added for non-activity
     * contexts, which the platform requires to start an activity from outside an activity.
     */
    public static Intent createIntent(Context context, int entry, int day) {
        Intent i = new Intent(context, DayActivity.class);
        i.putExtra("entry", entry);
        i.putExtra("day", day);
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return i;
    }

    private void readIntent() {
        Intent i = getIntent();
        dayNumber = i.getIntExtra("day", 1);
        WorkoutProgress progress = WorkoutProgress.getInstance();
        // Example: a current day index of 2 gives currDay 3, so days 1 to 3 are unlocked and day 4
        // is locked.
        int currDay = progress.getCurrDayIndex() + 1;
        dayUnlocked = dayNumber <= currDay;
    }

    /**
     * A catalog whose actions array is null is treated as a day without actions, which selects the
     * simpler layout and the exercise button.
     */
    private boolean hasAction() {
        return actionList.getActions() != null;
    }

    private void loadAction() {
        // Depends on dayNumber, so readIntent must run first; everything that calls hasAction
        // depends on this call.
        actionList = ActionLoader.loadCatalog(dayNumber);
    }

    private void bindViews() {
        overlayView = findViewById(R.id.detail_overlay);
        actionView = (ActionView) findViewById(R.id.action_view);
        nameText = (TextView) findViewById(R.id.action_name);
        descriptionText = (TextView) findViewById(R.id.action_description);
        translateButton = findViewById(R.id.action_translate);
        actionImage = (ImageView) findViewById(R.id.action_image);
        infoPanel = findViewById(R.id.info_panel);
        bannerContainer = findViewById(R.id.top_ad_container);

        // The overlay starts hidden and is shown only by showActionDetail.
        overlayView.setVisibility(View.INVISIBLE);
    }


    /**
     * Fills the overlay with the tapped item and starts its pose animation; hideActionDetail stops
     * it again.
     */
    private void showActionDetail(final ActionItem item) {
        overlayView.setVisibility(View.VISIBLE);
        actionView.setActionPoseResIds(item.getImageResIds());
        actionView.start();
        nameText.setText(item.getNameRes());
        descriptionText.setText(item.getDescriptionRes());
        actionImage.setImageResource(item.getIconRes());

        // Giving the panel a click listener makes it clickable, so taps on it are consumed instead
        // of reaching the list behind the overlay.
        infoPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        setupTranslateHint(item);
        translateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The very first press on this install shows the explanation dialog and switches
                // to the thumbnail text. Later presses alternate between thumbnail and full
                // description based on expanded.
                if (checkFirstTranslate()) {
                    showTranslateDialog();
                    descriptionText.setText(item.getThumbnailRes());
                    expanded = !expanded;
                } else {
                    if (!expanded) {
                        descriptionText.setText(item.getThumbnailRes());
                        expanded = !expanded;
                    } else {
                        descriptionText.setText(item.getDescriptionRes());
                        expanded = !expanded;
                    }
                }

            }
        });
        // Runs on each opening, but showAds requests nothing once a banner has been shown.
        if (!AdConfig.isAdsRemoved()) {
            showAds();
        }
    }

    private void showTranslateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_translate_info, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showAds() {
        if (!adShown) {
            AdContext.init(this);
            // The result arrives asynchronously as an AdLoadedEvent with placement 2 and is
            // handled in onAdLoaded.
            adLoader.loadAd(2);
        }
    }

    /**
     * Returns true only on the first call while the flag is unset, and writes false straight away
     * so later calls return false. commit writes synchronously.
     */
    private boolean checkFirstTranslate() {
        SharedPreferences preferences = getSharedPreferences("firstTranslate", MODE_PRIVATE);
        boolean isFirstUse = preferences.getBoolean("isFirstTranslate", true);

        SharedPreferences.Editor editor = preferences.edit();
        if (isFirstUse) {
            editor.putBoolean("isFirstTranslate", false);
            editor.commit();
            return true;
        } else {
            return false;
        }
    }

    private void setupTranslateHint(ActionItem item) {
        String description = getString(item.getDescriptionRes());
        String thumbnail = getString(item.getThumbnailRes());
        // The translate button only matters when the two texts differ. Nothing here hides it
        // again, so once shown it stays visible for later items.
        if (!description.equals(thumbnail)) {
            translateButton.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        // While the detail overlay is open, back closes the overlay instead of leaving the screen.
        // The hasAction check matters because overlayView is only bound on the action layout.
        if (hasAction()) {
            if (overlayView.getVisibility() == View.VISIBLE) {
                hideActionDetail();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Mirrors showActionDetail: closes video, hides the overlay and stops the animation started
     * there.
     */
    private void hideActionDetail() {
        VideoAdManager.getInstance().closeVideo();
        overlayView.setVisibility(View.INVISIBLE);
        actionView.stop();
    }


    /**
     * Row for one action; reads actionList of the enclosing activity by adapter position.
     */
    private class ActionViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText;
        private TextView descriptionText;
        private ActionView actionView;

        ActionViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.action_view_title);
            descriptionText = (TextView) itemView.findViewById(R.id.action_view_description);
            actionView = (ActionView) itemView.findViewById(R.id.item_action_view);
        }

        private ActionItem getAction(int position) {
            return actionList.getActions()[position];
        }

        /**
         * Shows the name, the count text built from the catalog and position, and a still first
         * pose; tapping the row opens the animated detail overlay.
         */
        void bind(final int position) {
            final ActionItem item = getAction(position);

            titleText.setText(item.getNameRes());
            String action = ActionCatalog.getCountText(actionList, position);
            descriptionText.setText(action);
            actionView.setActionPoseResIds(item.getImageResIds());
            // Frame 0 gives a static preview; only the overlay's ActionView is started.
            actionView.setFrame(0);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showActionDetail(item);
                }
            });
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Lists every action followed by one footer row. footerPosition is taken from the actions
     * array when the adapter is built, so it requires a non-null array and does not follow later
     * catalog changes. Example: 10 actions give 11 rows, with position 10 being the footer of view
     * type 1.
     */
    private class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int footerPosition = actionList.getActions().length;


        public ActionAdapter() {
        }

        private boolean isFooter(int position) {
            return position == footerPosition;
        }

        @Override
        public int getItemCount() {
            return footerPosition + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The footer has nothing to bind; casting it to ActionViewHolder would fail.
            if (!isFooter(position)) {
                ((ActionViewHolder) holder).bind(position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                // normal action
                final View view = inflater.inflate(R.layout.item_action, parent, false);
                return new ActionViewHolder(view);
            } else {
                // action footer view
                final View view = inflater.inflate(R.layout.item_action_footer, parent, false);
                return new FooterViewHolder(view);
            }
        }
    }

    private void markDayDialogShown() {
        SharedPreferences preferences = PrefsHelper.getPrefs();

        // Read back by isDayDialogShown; apply writes asynchronously.
        preferences.edit().putBoolean("disabled_day_dialog_shown", true).apply();
    }

    private void showUnlockDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_unlock_day, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The flag is only set from the OK button, so closing the dialog another way shows
                // it again on the next opening of a locked day.
                markDayDialogShown();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any ad load can post an AdLoadedEvent, and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        readIntent();
        loadAction();
        inflater = LayoutInflater.from(this);
        new FbNativeBannerLoader(false);
        adLoader = new AdmobBannerLoader(AdType.ADMOB_SMART_BANNER, false);
        // The layout must be set before any findViewById call below; the two layouts hold
        // different views, so setup differs per branch.
        if (hasAction()) {
            setContentView(R.layout.activity_day2);
            setupRemoveAds();
        } else {
            setContentView(R.layout.activity_day);
        }
        AdInitializer.init(this, R.color.colorStatusBar);
        if (hasAction()) {
            setupRecycler();
            setupEmpty();
            setupFavorite();
            showUnlockDialogOnce();
            // bindViews has to run before hideFbAdContainer, which looks up its container inside
            // overlayView.
            bindViews();
            hideFbAdContainer();
        } else {
            setupExerciseButton();
            showUnlockDialogOnce();
            startRestIfNeeded();
        }
        // Runs on both layouts, so both must contain the small banner container, the back button
        // and the title.
        hideBannerContainer();
        setupBack();
        activity = this;
        if (AdGate.isEnabled(1)) {
            AdConfig.isAdsRemoved();
        }
    }

    private void setupEmpty() {
    }

    /**
     * When unlocked, the button starts ExerciseActivity for this day at index 0. Otherwise it
     * shows the unlock dialog, and a free tag is shown.
     */
    private void setupFavorite() {
        favoriteButton = findViewById(R.id.day_favorite);
        View freeTag = findViewById(R.id.day_free_tag);
        favoriteButton.setActivated(dayUnlocked);
        freeTag.setVisibility(dayUnlocked ? View.GONE : View.VISIBLE);
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayUnlocked) {
                    Intent intent = ExerciseActivity.createIntent(getApplicationContext(), dayNumber, 0);
                    startActivity(intent);
                } else {
                    showUnlockDialog();
                }
            }
        });
    }

    /**
     * Used on days without actions. Completing the current day advances progress. Example: index 4
     * with day 5 advances, while reopening day 3 only closes the screen. Both unlocked cases then
     * call finish.
     */
    private void setupExerciseButton() {
        View exerciseButton = findViewById(R.id.day_exercise);
        exerciseButton.setActivated(dayUnlocked);
        exerciseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dayUnlocked) {
                    WorkoutProgress progress = WorkoutProgress.getInstance();
                    if (progress.getCurrDayIndex() == dayNumber - 1) {
                        progress.advanceDay();
                    }

                    finish();
                } else {
                    showUnlockDialog();
                }
            }
        });
    }

    // Shows the locked-day dialog once, until the user dismisses it.
    private void showUnlockDialogOnce() {
        // The flag is shared by all days, so after it is set no locked day shows this dialog
        // automatically; taps on locked buttons still show it.
        if (!dayUnlocked && !isDayDialogShown()) {
            showUnlockDialog();
        }
    }

    /**
     * Only called on the no-action layout; starts the rest period when the user opens an unlocked
     * day without actions.
     */
    private void startRestIfNeeded() {
        if (dayUnlocked && !hasAction()) {
            WorkoutProgress.getInstance().startRest();
        }
    }

    private void setupRecycler() {
        dayList = (RecyclerView) findViewById(R.id.day_recycler);

        dayAdapter = new ActionAdapter();
        dayList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        dayList.setAdapter(dayAdapter);

    }

    /**
     * The button appears only when gate 1 is enabled, ads are not removed and the user is not
     * premium; billing is initialised only in that case. The click listener is always attached,
     * but a GONE view receives no taps.
     */
    private void setupRemoveAds() {
        removeAdsView = findViewById(R.id.remove_ads);
        if (AdGate.isEnabled(1) && !AdConfig.isAdsRemoved()) {
            if (!AdConfig.isPremium()) {
                removeAdsView.setVisibility(View.VISIBLE);
                BillingManager instance = BillingManager.getInstance();
                instance.init(this);
            } else {
                removeAdsView.setVisibility(View.GONE);
            }
        } else {
            removeAdsView.setVisibility(View.GONE);
        }
        removeAdsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillingManager instance = BillingManager.getInstance();
                instance.purchase(activity, "slim.female.fitness.workout.iab.removeads");
            }
        });
    }

    /**
     * Placement 4 only accepts a Facebook native banner, shown in the small container. Placement 2
     * accepts either a Facebook native banner or an AdMob smart banner, shown in the overlay.
     * Other placements and types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        int eventType = event.getPlacementId();
        AdResult res = event.getAdResult();
        AdType type = res.getAdType();
        if (eventType == 4) {
            if (type == AdType.FB_NATIVE_BANNER) {
                showFbSmallBanner(res.getNativeBannerAd());
            }
        } else if (eventType == 2) {
            if (type == AdType.FB_NATIVE_BANNER) {
                showFbBanner(res.getNativeBannerAd());
            } else if (type == AdType.ADMOB_SMART_BANNER) {
                showAdmobBanner(res.getAdView());
            }
        }
    }

    /**
     * Called on both layouts; stores the small banner container that showFbSmallBanner later
     * fills.
     */
    private void hideBannerContainer() {
        fbAdContainer = findViewById(R.id.small_banner_container);
        fbAdContainer.setVisibility(View.GONE);
    }

    /**
     * Only valid on the action layout after bindViews, since overlayView is null otherwise.
     */
    private void hideFbAdContainer() {
        adContainer = overlayView.findViewById(R.id.top_ad_container);
        adContainer.setVisibility(View.GONE);
    }

    private void setupBack() {
        backButton = findViewById(R.id.title_back);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overlayView is null on the no-action layout, hence the null check before reading
                // its visibility.
                if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
                    hideActionDetail();
                } else {
                    onBackPressed();
                }
            }
        });
        // Inserts the one-based day number into the title string resource.
        titleText.setText(getString(R.string.day_title, String.valueOf(dayNumber)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        BillingManager instance = BillingManager.getInstance();
        // Billing gets the result first; only results it reports as unhandled reach the default
        // handling and the log.
        if (!instance.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourself (here's where you'd
            // perform any handling of activity results not related to in-app
            // billing...
            super.onActivityResult(requestCode, resultCode, data);
            LogUtil.logWithTag("snow", " onActivityResult requestCode =   resultCode= " + resultCode + "  data =" + data);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the billing helper and unregisters from EventBus, matching the registration in
        // onCreate; adShown is cleared so a new instance can load a banner again.
        BillingManager.getInstance().release();
        EventBus.getDefault().unregister(this);
        adShown = false;
    }

    /**
     * Click handler for a layout view; opens an external profile page with a VIEW intent. The
     * catch covers failures such as no app being able to handle the link.
     */
    public void instagramOnclick(View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_profile/"));
            startActivity(intent);
        } catch (Exception je) {
            je.printStackTrace();
        }
    }


    /**
     * Flag written by markDayDialogShown; false until the OK button of the unlock dialog has been
     * pressed once.
     */
    public boolean isDayDialogShown() {
        SharedPreferences preferences = PrefsHelper.getPrefs();
        return preferences.getBoolean("disabled_day_dialog_shown", false);
    }
}

/*
 * Shows one workout day: when the day's catalog has actions it lists them in a RecyclerView, and
 * tapping one opens an overlay that animates its poses and can swap its description for a second
 * text; when it has none it shows a rest-day screen whose toggle button can advance progress and
 * close. onCreate reads the day from the intent, loads the catalog and picks the layout, and
 * hasActions() then decides every later branch, including which views exist. Ads arrive through
 * EventBus, where onAdLoaded routes results by placement id to the small native banner or the
 * overlay banner. The bannerShown flag stops the overlay banner from being requested again once it
 * is filled.
 */
package slim.female.fitness.workout.wlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdContext;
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
import com.obbetix.base.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.CloseDayActivityEvent;
import slim.female.fitness.workout.excercise.WorkoutProgress;
import slim.female.fitness.workout.video.VideoAdManager;

/**
 * Registered on EventBus from onCreate until onDestroy, so ad results and close events reach it
 * only in that span.
 */
public class PartActivity extends BaseActivity {
    private static final String EXTRA_ENTRY = "entry";
    private static final String EXTRA_DAY = "day";
    private static final String EXTRA_TITLE = "title";

    /**
     * Separate preferences file holding the one-shot flag read by consumeFirstTranslate; the flag
     * counts as true while the key is absent.
     */
    private static final String PREF_FIRST_TRANSLATE = "firstTranslate";
    private static final String KEY_FIRST_TRANSLATE = "isFirstTranslate";

    /**
     * Kept in the PrefsHelper preferences and written only from the confirm dialog's button, so
     * closing the dialog any other way leaves it unset.
     */
    private static final String KEY_DIALOG_SHOWN = "disabled_day_dialog_shown";

    private ActionCatalog actions;
    private LayoutInflater inflater;
    private RecyclerView actionList;
    private TextView nameView;
    private TextView descriptionView;
    private ImageView imageView;
    private ActionView actionView;
    private ActionAdapter actionAdapter;
    private View toggleButton;
    private View backButton;
    private ViewGroup bannerContainer;
    private RelativeLayout bannerLayout;
    private View overlayView;
    /**
     * Set by readIntentExtras; it gates the confirm dialog, the start of the rest period and what
     * the free-day toggle button does.
     */
    private boolean fromIntent;
    private String title;
    private int day;
    /**
     * Records whether the overlay description currently shows the thumbnail text rather than the
     * description text; the toggle button flips it.
     */
    private boolean expanded;
    private ViewGroup nativeAdContainer;
    private AdmobBannerLoader smartBannerAd;
    /**
     * True once either overlay banner path has placed an ad; loadAds skips its request while it is
     * set.
     */
    private boolean bannerShown;
    private View placeholderButton;

    /**
     * Only the day and title extras are read back, by readIntentExtras.
     */
    public static Intent createIntent(Context context, int entry, int day, String catelog) {
        Intent intent = new Intent(context, PartActivity.class);
        intent.putExtra(EXTRA_ENTRY, entry);
        intent.putExtra(EXTRA_DAY, day);
        intent.putExtra(EXTRA_TITLE, catelog);
        if (!(context instanceof Activity)) {
            //如果context不是activity，需要添加new task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Returns false until markDayDialogShown has written the key.
     */
    public boolean isDayDialogShown() {
        SharedPreferences prefs = PrefsHelper.getPrefs();
        return prefs.getBoolean(KEY_DIALOG_SHOWN, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdLoaded(AdLoadedEvent event) {
        // For placement 4, only a Facebook native banner is shown, in the small banner container;
        // results of other ad types for that placement are ignored.
        int result = event.getPlacementId();
        AdResult ret = event.getAdResult();
        AdType adSource = ret.getAdType();
        if (result == 4) {
            if (adSource == AdType.FB_NATIVE_BANNER) {
                NativeBannerAd fbNativeAd = ret.getNativeBannerAd();
                showNativeBanner(fbNativeAd);
            }
        } else if (result == 2 && hasActions()) {
            // Placement 2 fills the action overlay's banner, which a free day does not have.
            if (adSource == AdType.FB_NATIVE_BANNER) {
                NativeBannerAd bannerAd = ret.getNativeBannerAd();
                showNativeBannerInContainer(bannerAd);
            } else if (adSource == AdType.ADMOB_SMART_BANNER) {
                // An AdMob smart banner arrives as a ready View, which showBannerView moves into
                // the overlay.
                View view = ret.getAdView();
                showBannerView(view);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // hasActions() is checked first because on a free day overlayView is never assigned; with
        // actions, a visible overlay is closed first and back does not leave the screen.
        if (hasActions() && overlayView.getVisibility() == View.VISIBLE) {
            hideOverlay();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Any CloseDayActivityEvent posted on EventBus finishes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseDayActivityEvent(CloseDayActivityEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MAIN-mode events are delivered on the main thread, so none can run before onCreate
        // returns and the views below exist.
        EventBus.getDefault().register(this);
        readIntentExtras();

        // The catalog must be loaded before setContentView, because hasActions() chooses the
        // layout.
        loadActions();
        inflater = LayoutInflater.from(this);
        new FbNativeBannerLoader(false);
        smartBannerAd = new AdmobBannerLoader(AdType.ADMOB_SMART_BANNER, false);
        if (hasActions()) {
            setContentView(R.layout.activity_detail_day);
        } else {
            setContentView(R.layout.activity_free_day);
        }
        nativeAdContainer = (ViewGroup) findViewById(R.id.small_banner_container);
        AdInitializer.init(this, R.color.colorStatusBar);
        // Order matters on the action path: bindViews assigns overlayView before
        // initBannerContainer searches inside it.
        if (hasActions()) {
            setupRecycler();
            initViews();
            maybeShowConfirmDialog();
            bindViews();
            initBannerContainer();
        } else {
            setupToggleButton();
            maybeShowConfirmDialog();
            showDayDialogIfNeeded();
        }
        // Runs for both layouts; its listener null-checks overlayView because a free day never
        // assigns it.
        setupBackButton();
        AdGate.setState(1);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // The day defaults to 1 when the extra is missing, and loadActions depends on it, so this
        // must run first.
        day = intent.getIntExtra(EXTRA_DAY, 1);
        title = intent.getStringExtra(EXTRA_TITLE);
        fromIntent = true;
    }

    /**
     * Returns at once for an intent launch; otherwise it shows the confirm dialog until that
     * dialog's button has been pressed once.
     */
    private void maybeShowConfirmDialog() {
        if (fromIntent) {
            return;
        }
        boolean shown = isDayDialogShown();
        if (!shown) {
            showConfirmDialog();
        }
    }

    /**
     * Applies only to a free day opened by intent, telling the shared WorkoutProgress to start the
     * rest period.
     */
    private void showDayDialogIfNeeded() {
        if (!fromIntent || hasActions()) {
            return;
        }

        WorkoutProgress progress = WorkoutProgress.getInstance();
        progress.startRest();
    }

    /**
     * Does not set bannerShown, so a native banner here does not stop the overlay banner from
     * being requested.
     */
    private void showNativeBanner(NativeBannerAd nativeAd) {
        nativeAdContainer.setVisibility(View.VISIBLE);
        NativeAdBinder binder = new NativeAdBinder();
        binder.bind(nativeAd, nativeAdContainer);
    }

    /**
     * A null ad leaves the container hidden and bannerShown false, so the next bindAction requests
     * again.
     */
    private void showNativeBannerInContainer(NativeBannerAd nativeAd) {
        if (nativeAd != null) {
            bannerContainer.setVisibility(View.VISIBLE);
            NativeAdBinder binder = new NativeAdBinder();
            binder.bind(nativeAd, bannerContainer);
            bannerShown = true;
        }
    }

    /**
     * Lists every action followed by one footer row; for example 5 actions give positions 0 to 4
     * as action rows and position 5 as the footer.
     */
    private class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int actionCount;

        public ActionAdapter() {
            // The count is captured once, so later changes to the catalog array are not reflected
            // in the row count.
            actionCount = actions.getActions().length;
        }

        private boolean isFooterPosition(int position) {
            return position == actionCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // View type 0 is an action row and 1 the footer, matching getItemViewType.
            if (viewType == 0) {
                View view = inflater.inflate(R.layout.item_day_action, parent, false);
                return new ActionHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_detail_day_footer, parent, false);
                return new FooterHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
            // The footer has nothing to bind; every other position indexes straight into the
            // catalog array.
            if (!isFooterPosition(pos)) {
                ((ActionHolder) holder).bind(pos);
            }
        }

        @Override
        public int getItemCount() {
            return actionCount + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooterPosition(position)) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    private class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Closes any playing video, hides the overlay and stops the pose animation; INVISIBLE hides
     * the overlay but keeps its layout space.
     */
    private void hideOverlay() {
        VideoAdManager.getInstance().closeVideo();
        overlayView.setVisibility(View.INVISIBLE);
        actionView.stop();
    }

    /**
     * Looks the banner container up inside the overlay and keeps it hidden until an ad arrives.
     */
    private void initBannerContainer() {
        bannerContainer = (ViewGroup) overlayView.findViewById(R.id.banner_container);
        bannerContainer.setVisibility(View.GONE);
    }

    /**
     * A view that is already attached must be detached first, since addView throws for a child
     * that still has a parent.
     */
    private void showBannerView(View view) {
        if (view == null) {
            return;
        }

        bannerContainer.setVisibility(View.VISIBLE);
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup viewParent = (ViewGroup) parent;
            viewParent.removeView(view);
        }
        // Clears any earlier ad so only one banner sits in the layout.
        bannerLayout.removeAllViews();
        bannerLayout.addView(view);
        // Logs the banner start for placement 2 through the upload proxy, using the application
        // context.
        String adName = AdNameHelper.getAdName(2, AdType.ADMOB_BANNER);
        UploadProxy.getInstance(YdAppApplication.getContext()).logAdStart(YdAppApplication.getContext(),
                adName, 2, AdType.ADMOB_BANNER.toString());
        bannerShown = true;
    }

    /**
     * A null array, not an empty one, marks a free day; an empty array still takes the action-list
     * path and shows only the footer row.
     */
    private boolean hasActions() {
        return actions.getActions() != null;
    }

    private void initViews() {
    }

    /**
     * 首次调用返回true并把首次标记置为false，之后返回false
     */
    private boolean consumeFirstTranslate() {
        SharedPreferences prefs = getSharedPreferences(PREF_FIRST_TRANSLATE, MODE_PRIVATE);
        boolean firstTranslate = prefs.getBoolean(KEY_FIRST_TRANSLATE, true);
        SharedPreferences.Editor edit = prefs.edit();
        if (firstTranslate) {
            edit.putBoolean(KEY_FIRST_TRANSLATE, false);
            // commit writes to disk synchronously before the method reports the first call.
            edit.commit();
            return true;
        }
        return false;
    }

    private void loadActions() {
        // Uses the day read by readIntentExtras, so that method must run first.
        actions = ActionLoader.loadCatalog(day);
    }

    private void setupRecycler() {
        actionList = (RecyclerView) findViewById(R.id.action_list);
        actionAdapter = new ActionAdapter();
        actionList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        actionList.setAdapter(actionAdapter);
    }

    /**
     * The button is activated for an intent launch, and a press then advances progress only when
     * this day is the current one, comparing the 1-based day with the 0-based index: day 3
     * advances when getCurrDayIndex() is 2. The screen then finishes either way. Without an intent
     * launch, a press reopens the confirm dialog instead.
     */
    private void setupToggleButton() {
        View button = findViewById(R.id.toggle_button);
        button.setActivated(fromIntent);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromIntent) {
                    WorkoutProgress progress = WorkoutProgress.getInstance();
                    int nextDayIndex = day - 1;
                    int currDayIndex = progress.getCurrDayIndex();
                    if (currDayIndex == nextDayIndex) {
                        progress.advanceDay();
                    }
                    finish();
                } else {
                    showConfirmDialog();
                }
            }
        });
    }

    /**
     * Must run before initBannerContainer and any bindAction, which both use overlayView and its
     * child views; the overlay starts hidden.
     */
    private void bindViews() {
        overlayView = findViewById(R.id.action_overlay);
        actionView = (ActionView) findViewById(R.id.action_view);
        nameView = (TextView) findViewById(R.id.name_view);
        descriptionView = (TextView) findViewById(R.id.description_view);
        placeholderButton = findViewById(R.id.preview_placeholder);
        imageView = (ImageView) findViewById(R.id.img);
        toggleButton = findViewById(R.id.thumbnail_btn);
        bannerLayout = (RelativeLayout) findViewById(R.id.banner_container);
        overlayView.setVisibility(View.INVISIBLE);
    }

    private class ActionHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView descriptionView;
        private ActionView poseView;

        ActionHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title_text);
            descriptionView = (TextView) itemView.findViewById(R.id.exercise_description);
            poseView = (ActionView) itemView.findViewById(R.id.action_pose);
        }

        private ActionItem getAction(int pos) {
            return actions.getActions()[pos];
        }

        /**
         * Sets the name, the count text the catalog builds for this position and the first pose
         * frame; tapping the row opens the overlay for this action.
         */
        void bind(int pos) {
            final ActionItem action = getAction(pos);
            titleView.setText(action.getNameRes());
            String description = ActionCatalog.getCountText(actions, pos);
            descriptionView.setText(description);
            poseView.setActionPoseResIds(action.getImageResIds());
            poseView.setFrame(0);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindAction(action);
                }
            });
        }
    }

    /**
     * Fills the shared overlay for the tapped action and installs a new toggle listener each time,
     * so the listener refers to the latest action.
     */
    private void bindAction(final ActionItem action) {
        overlayView.setVisibility(View.VISIBLE);
        actionView.setActionPoseResIds(action.getImageResIds());
        actionView.start();
        nameView.setText(action.getNameRes());
        descriptionView.setText(action.getDescriptionRes());
        imageView.setImageResource(action.getIconRes());
        placeholderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        updateActionCompletion(action);
        // The very first tap ever, tracked in preferences, also shows the help dialog and shows
        // the thumbnail text; later taps alternate between the two texts according to expanded.
        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (consumeFirstTranslate()){
                    showHelpDialog();
                    descriptionView.setText(action.getThumbnailRes());
                    expanded = !expanded;
                } else {
                    if (!expanded) {
                        descriptionView.setText(action.getThumbnailRes());
                        expanded = !expanded;
                    } else {
                        descriptionView.setText(action.getDescriptionRes());
                        expanded = !expanded;
                    }
                }
            }
        });
        // Ads are considered each time an action is opened, unless ads are removed; loadAds then
        // skips the request once a banner is shown.
        if(!AdConfig.isAdsRemoved()){
            loadAds();
        }
    }

    private void loadAds() {
        if(!bannerShown){
            //展示ADMOB_SMART_BANNER
            AdContext.init(this);
            // Placement 2 is the id that onAdLoaded routes to the overlay banner.
            smartBannerAd.loadAd(2);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        bannerShown = false;
    }

    @Override
    protected void onPause() {
        // Stops any playing video whenever the screen leaves the foreground, in addition to the
        // close in hideOverlay.
        super.onPause();
        VideoAdManager.getInstance().closeVideo();
    }

    /**
     * Records nothing, since consumeFirstTranslate has already written the one-shot flag before
     * this dialog opens.
     */
    private void showHelpDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_action_help, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * The back control follows the same rule as onBackPressed: a visible overlay is closed first,
     * otherwise the screen goes back.
     */
    private void setupBackButton() {
        backButton = findViewById(R.id.flBack);
        TextView titleViw = (TextView) findViewById(R.id.title_tv);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (overlayView != null && overlayView.getVisibility() == View.VISIBLE) {
                    hideOverlay();
                } else {
                    onBackPressed();
                }
            }
        });
        titleViw.setText(title);
    }

    /**
     * Writes the shown flag only from its button, so maybeShowConfirmDialog offers the dialog
     * again if it was closed another way.
     */
    private void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        view.findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                markDayDialogShown();
            }
        });
        dialog.show();
    }

    /**
     * apply writes to disk asynchronously, but the in-memory value changes at once, so
     * isDayDialogShown reads true straight after.
     */
    private void markDayDialogShown() {
        SharedPreferences prefs = PrefsHelper.getPrefs();
        prefs.edit()
                .putBoolean(KEY_DIALOG_SHOWN, true)
                .apply();
    }

    /**
     * Compares the resolved strings, not the resource ids, so two ids with the same text count as
     * equal and leave the toggle's visibility unchanged.
     */
    private void updateActionCompletion(ActionItem action) {
        String description = getString(action.getDescriptionRes());
        String thumbnail = getString(action.getThumbnailRes());
        if (!description.equals(thumbnail)) {
            toggleButton.setVisibility(View.VISIBLE);
        }
    }
}

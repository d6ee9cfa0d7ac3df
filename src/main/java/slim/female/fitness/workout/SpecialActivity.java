/*
 * Shows one of six special workout days. It reads a day id from the launching intent, loads that
 * day's catalog of actions, lists them in a RecyclerView that ends with a footer row, and fills
 * the collapsing app bar with the day's title, icon text and background image. Tapping a row opens
 * a detail panel that animates the action's poses, shows its texts and may request a banner ad;
 * back or the close button hides the panel before leaving. Ad results and a close-day event arrive
 * through EventBus, which the activity joins in onCreate and leaves in onDestroy.
 */
package slim.female.fitness.workout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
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
import com.biz.adlibs.FbNativeBannerLoader;
import com.biz.adlibs.NativeAdBinder;
import com.biz.adlibs.AdmobBannerLoader;
import com.facebook.ads.NativeBannerAd;
import com.google.android.material.appbar.AppBarLayout;
import com.robust.adsource.adsource.AdType;
import com.ixbedor.UploadProxy;
import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.CloseDayActivityEvent;
import slim.female.fitness.workout.excercise.special.SpecialExerciseActivity;
import slim.female.fitness.workout.premium.BillingManager;
import slim.female.fitness.workout.video.VideoAdManager;

public class SpecialActivity extends BaseActivity {
	private int dayId;
	private TextView titleText;
	private TextView descriptionText;
	private RecyclerView dayList;
	private ActionAdapter adapter;
	private ActionCatalog workoutDay;
	private LayoutInflater layoutInflater;
	private ActionView actionView;
	private View detailPanel;
	private View nextButton;
	private ImageView iconImage;
	private View overlayButton;
	private AdmobBannerLoader bannerLoader;
	private RelativeLayout bannerContainer;
	private RelativeLayout removeAdsContainer;
	private ViewGroup topAdContainer;
	private ViewGroup bottomAdContainer;
	private boolean showingSecondText;
	private float scrollAlpha;
	private View titleBar;
	private View exerciseButton;
	private boolean bannerAdShown;
	private Activity activity;

	/**
	 * The "day" extra is what readDayFromIntent reads back. NEW_TASK is added for non-Activity
	 * contexts because Android refuses to start an activity from such a context without it.
	 */
	public static Intent createIntent(Context context, int entry, int dayId) {
		Intent intent = new Intent(context, SpecialActivity.class);
		intent.putExtra("entry", entry);
		intent.putExtra("day", dayId);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}

	/**
	 * The adapter's constructor reads workoutDay, so loadWorkoutDay must run before this method.
	 */
	private void initRecyclerView() {
		dayList = findViewById(R.id.dayList);
		adapter = new ActionAdapter();
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getApplicationContext());
		dayList.setLayoutManager(layoutManager);
		dayList.setAdapter(adapter);
	}

	/**
	 * A null view leaves the containers untouched. The view is first detached from any earlier
	 * parent, because a View can have only one parent and addView would throw otherwise;
	 * bannerContainer is cleared so only one banner sits in it.
	 */
	private void showAdmobBanner(View view) {
		if (view != null) {
			topAdContainer.setVisibility(View.VISIBLE);
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
			bannerContainer.removeAllViews();
			bannerContainer.addView(view);

			// Logs an ad start for placement 2 with the banner type's name, using the application
			// context.
			String adName = AdNameHelper.getAdName(2, AdType.ADMOB_BANNER);
			UploadProxy.getInstance(YdAppApplication.getContext()).logAdStart(YdAppApplication.getContext(), adName, 2, AdType.ADMOB_BANNER.toString());
			// Once a top banner is shown, loadBannerAd does not load another until this activity is
			// destroyed.
			bannerAdShown = true;
		}
	}

	/**
	 * Holds one row's views; bind fills them from the catalog action at the adapter position.
	 */
	private class ActionViewHolder extends RecyclerView.ViewHolder {
		private TextView nameText;
		private TextView detailText;
		private ActionView poseView;

		ActionViewHolder(View view) {
			super(view);
			nameText = view.findViewById(R.id.nameText);
			detailText = view.findViewById(R.id.detailText);
			poseView = view.findViewById(R.id.itemActionView);
		}

		private ActionItem getAction(int position) {
			// The position must be below the action array length; the adapter calls bind only for
			// non-footer positions, which keeps it in range.
			return workoutDay.getActions()[position];
		}

		void bind(int position) {
			final ActionItem action = getAction(position);
			nameText.setText(action.getNameRes());
			String detail = ActionCatalog.getCountText(workoutDay, position);
			detailText.setText(detail);
			poseView.setActionPoseResIds(action.getImageResIds());
			// Rows show only the first pose frame as a still preview; only the detail panel's
			// actionView is started.
			poseView.setFrame(0);
			// The listener is set on every bind so a recycled holder opens the action it now
			// shows, not the one it showed before.
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showAction(action);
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
	 * Checks the six catalog day ids in order and throws IllegalStateException for any other
	 * value. A missing extra falls back to ActionListOne in readDayFromIntent, but an unknown id
	 * passed in makes setupAppBar throw during onCreate.
	 */
	private int getDayTitleRes() {
		if (dayId == ActionCatalog.ActionListOne.getDayId()) {
			return R.string.Legs;
		}
		if (dayId == ActionCatalog.ActionListTwo.getDayId()) {
			return R.string.Waist;
		}

		if (dayId == ActionCatalog.ActionListThree.getDayId()) {
			return R.string.Abs;
		}

		if (dayId == ActionCatalog.ActionListFour.getDayId()) {
			return R.string.Butt;
		}

		if (dayId == ActionCatalog.ActionListFive.getDayId()) {
			return R.string.Arms;
		}

		if (dayId == ActionCatalog.ActionListSix.getDayId()) {
			return R.string.Cardio;
		}

		throw new IllegalStateException("wrong dayId:" + dayId);
	}

	/**
	 * Same dayId mapping as getDayTitleRes, but returns a string resource that setupAppBar shows
	 * as the text of the icon view.
	 */
	private int getDayIconRes() {
		if (dayId == ActionCatalog.ActionListOne.getDayId()) {
			return R.string.workout_legs;
		}

		if (dayId == ActionCatalog.ActionListTwo.getDayId()) {
			return R.string.workout_waist;
		}

		if (dayId == ActionCatalog.ActionListThree.getDayId()) {
			return R.string.workout_abs;
		}

		if (dayId == ActionCatalog.ActionListFour.getDayId()) {
			return R.string.workout_butt;
		}

		if (dayId == ActionCatalog.ActionListFive.getDayId()) {
			return R.string.workout_arms;
		}

		if (dayId == ActionCatalog.ActionListSix.getDayId()) {
			return R.string.workout_cardio;
		}

		throw new IllegalStateException("wrong dayId:" + dayId);
	}

	/**
	 * Same dayId mapping, returning the drawable used as the app bar background.
	 */
	private int getDayImageRes() {
		if (dayId == ActionCatalog.ActionListOne.getDayId()) {
			return R.drawable.workout_day1;
		}

		if (dayId == ActionCatalog.ActionListTwo.getDayId()) {
			return R.drawable.workout_day2;
		}

		if (dayId == ActionCatalog.ActionListThree.getDayId()) {
			return R.drawable.workout_day3;
		}

		if (dayId == ActionCatalog.ActionListFour.getDayId()) {
			return R.drawable.workout_day4;
		}

		if (dayId == ActionCatalog.ActionListFive.getDayId()) {
			return R.drawable.workout_day5;
		}

		if (dayId == ActionCatalog.ActionListSix.getDayId()) {
			return R.drawable.workout_day6;
		}

		throw new IllegalStateException("wrong dayId:" + dayId);
	}

	/**
	 * Lists one row per action plus a single footer. actionCount is captured once at construction
	 * from workoutDay.
	 */
	private class ActionAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private final int actionCount;

		public ActionAdapter() {
			actionCount = workoutDay.getActions().length;
		}

		private boolean isFooterPosition(int position) {
			return position == actionCount;
		}

		@Override
		public int getItemCount() {
			// The extra item is the footer: with 5 actions the count is 6, positions 0 to 4 are
			// actions and position 5 is the footer.
			return actionCount + 1;
		}

		@Override
		public int getItemViewType(int position) {
			// onCreateViewHolder depends on these values: 0 builds an action row, anything else
			// builds the footer.
			if (isFooterPosition(position)) {
				return 1;
			}

			return 0;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
			// The footer has nothing to bind; every other position was created as an
			// ActionViewHolder, so the cast matches.
			if (!isFooterPosition(i)) {
				((ActionViewHolder) viewHolder).bind(i);
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
			if (i == 0) {
				View view = layoutInflater.inflate(R.layout.special_action_item,
						viewGroup, false);
				return new ActionViewHolder(view);
			}

			View view = layoutInflater.inflate(R.layout.include_no_more_action,
					viewGroup, false);
			return new FooterViewHolder(view);
		}
	}

	/**
	 * Restores the title bar to the last alpha computed from scrolling, since showAction forced it
	 * to 1 and the offset listener makes no updates while the panel is visible. INVISIBLE keeps
	 * the panel's layout space.
	 */
	private void hideActionDetail() {
		VideoAdManager.getInstance().closeVideo();
		detailPanel.setVisibility(View.INVISIBLE);
		titleBar.setAlpha(scrollAlpha);
		actionView.stop();
	}

	/**
	 * Returns true only the first time it is called while this preference file holds no
	 * "isFirstTranslate" value, then stores false. commit writes synchronously, so a second tap
	 * right after already sees false. Example: first call true, every later call false.
	 */
	private boolean consumeFirstTranslate() {
		SharedPreferences pref = getSharedPreferences("firstTranslate",
				Context.MODE_PRIVATE);
		boolean isFirst = pref.getBoolean("isFirstTranslate", true);
		SharedPreferences.Editor edit = pref.edit();
		if (isFirst) {
			edit.putBoolean("isFirstTranslate", false);
			edit.commit();
			return true;
		}
		return false;
	}

	/**
	 * Once a top banner has been shown, no further load is started. A loaded ad comes back
	 * asynchronously as an AdLoadedEvent for placement 2.
	 */
	private void loadBannerAd() {
		if (!bannerAdShown) {
			AdContext.init(this);
			bannerLoader.loadAd(2);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open detail panel; only a second back leaves the activity.
		if (detailPanel.getVisibility() == View.VISIBLE) {
			hideActionDetail();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Any CloseDayActivityEvent finishes this activity; EventBus delivers it on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCloseDayActivityEvent(CloseDayActivityEvent event) {
		finish();
	}

	private void loadWorkoutDay() {
		workoutDay = ActionLoader.loadCatalog(dayId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration lets onAdLoaded and onCloseDayActivityEvent receive events; it is paired
		// with unregister in onDestroy.
		EventBus.getDefault().register(this);
		readDayFromIntent();
		loadWorkoutDay();
		layoutInflater = LayoutInflater.from(this);

		new FbNativeBannerLoader(false);
		bannerLoader = new AdmobBannerLoader(AdType.ADMOB_SMART_BANNER, false);

		// With a translucent status bar the layout draws beneath it, and setupAppBar sizes
		// placeholder views from the insets.
		if (AdInitializer.isFullscreen()) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// The content view must be set before any findViewById call below.
		setContentView(R.layout.activity_special_info);

		initRecyclerView();
		doNothing();
		setupExerciseButton();
		// findViews sets detailPanel, which initTopAdContainer and setupAppBar both read, so it
		// has to come before them.
		findViews();
		initTopAdContainer();
		initBottomAdContainer();
		setupAppBar();
		// Kept so the remove-ads click listener can pass this activity to the purchase call.
		activity = this;
		setupRemoveAdsButton();

		if (AdGate.isEnabled(3)) {
			AdConfig.isAdsRemoved();
		}
	}

	private void doNothing() {
	}

	private void findViews() {
		detailPanel = findViewById(R.id.detailPanel);
		actionView = findViewById(R.id.actionView);
		titleText = findViewById(R.id.titleText);
		descriptionText = findViewById(R.id.descriptionText);
		nextButton = findViewById(R.id.nextButton);
		iconImage = findViewById(R.id.imageView);
		overlayButton = findViewById(R.id.overlayButton);
		bannerContainer = findViewById(R.id.bannerContainer);
		// The detail panel starts hidden; showAction reveals it.
		detailPanel.setVisibility(View.INVISIBLE);
	}

	private void initBottomAdContainer() {
		bottomAdContainer = findViewById(R.id.biz_fan_bottom_ad_container);
		// Stays hidden until onAdLoaded receives a native banner for placement 4.
		bottomAdContainer.setVisibility(View.GONE);
	}

	private void setupRemoveAdsButton() {
		removeAdsContainer = findViewById(R.id.removeAdsContainer);
		// The row appears only when gate 1 is enabled, ads are not removed and the user is not
		// premium; billing is initialized only in that case.
		if (!AdGate.isEnabled(1)
				|| AdConfig.isAdsRemoved() || AdConfig.isPremium()) {
			removeAdsContainer.setVisibility(View.GONE);
		} else {
			removeAdsContainer.setVisibility(View.VISIBLE);
			BillingManager.getInstance().init(this);
		}

		removeAdsContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts the purchase of this product id; the result returns through
				// onActivityResult.
				BillingManager.getInstance().purchase(activity,
						"slim.female.fitness.workout.iab.removeads");
			}
		});
	}

	private void setupExerciseButton() {
		exerciseButton = findViewById(R.id.exerciseButton);
		View newBadge = findViewById(R.id.newHintImage);
		// Tapping starts SpecialExerciseActivity for this day with 0 as its second argument.
		exerciseButton.setActivated(true);
		newBadge.setVisibility(View.GONE);
		exerciseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = SpecialExerciseActivity.createIntent(
						getApplicationContext(), dayId, 0);
				startActivity(intent);
			}
		});
	}

	private void showAction(final ActionItem action) {
		// The title bar is made fully opaque while the panel is open; the offset listener leaves
		// it at 1 until hideActionDetail.
		titleBar.setAlpha(1);
		detailPanel.setVisibility(View.VISIBLE);
		actionView.setActionPoseResIds(action.getImageResIds());
		actionView.start();
		titleText.setText(action.getNameRes());
		descriptionText.setText(action.getDescriptionRes());
		iconImage.setImageResource(action.getIconRes());
		overlayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Swallows clicks so they do not reach the views below
			}
		});
		// Shows the next button when the action's description and thumbnail texts differ.
		updateNextButton(action);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap swaps between the description and thumbnail texts. On the very first
				// tap ever the info dialog is also shown. Example: the first tap shows the
				// thumbnail text and sets the flag to true, and the next tap restores the
				// description and sets it back to false.
				if (consumeFirstTranslate()) {
					showInfoDialog();
					descriptionText.setText(action.getThumbnailRes());
					showingSecondText = !showingSecondText;
				} else if (!showingSecondText) {
					descriptionText.setText(action.getThumbnailRes());
					showingSecondText = !showingSecondText;
				} else {
					descriptionText.setText(action.getDescriptionRes());
					showingSecondText = !showingSecondText;
				}
			}
		});

		// A banner is requested only when ads have not been removed.
		if (!AdConfig.isAdsRemoved()) {
			loadBannerAd();
		}
	}

	private void setupAppBar() {
		View closeButton = findViewById(R.id.closeButton);
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close button hides an open detail panel first; otherwise it acts like back.
				if (detailPanel != null
						&& detailPanel.getVisibility() == View.VISIBLE) {
					hideActionDetail();
				} else {
					onBackPressed();
				}
			}
		});
		titleBar = findViewById(R.id.titleBar);
		View statusPlaceHolder = findViewById(R.id.status_place_holder);
		View navigationPlaceHolder = findViewById(R.id.navigation_place_holder);
		// Applies window insets to the status and navigation placeholder views.
		AdInitializer.applyInsets(statusPlaceHolder);
		AdInitializer.applyInsets(navigationPlaceHolder);

		// AccelerateInterpolator with factor 2 returns t to the fourth power, so the title bar
		// fades in late. Example: half collapsed gives factor 0.5 and alpha 0.0625; fully
		// collapsed gives 1.
		final AccelerateInterpolator interpolator = new AccelerateInterpolator(2);
		AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
		appBarLayout
				.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
					@Override
					public void onOffsetChanged(
							AppBarLayout appBarLayout, int verticalOffset) {
						// verticalOffset runs from 0 down to minus the bar height, so its absolute
						// value over the height gives a fraction from 0 to 1.
						if (detailPanel.getVisibility() != View.VISIBLE) {
							float total = appBarLayout.getHeight();
							float offset = Math.abs(verticalOffset);
							float factor = 1.0f * offset / total;
							scrollAlpha = interpolator.getInterpolation(factor);
							titleBar.setAlpha(scrollAlpha);
						}
					}
				});

		TextView title = findViewById(R.id.toolbarTitleImage);
		TextView subTitle = findViewById(R.id.dayNameText);
		TextView icon = findViewById(R.id.iconImage);
		ImageView backgroundImage = findViewById(R.id.backgroundImage);
		title.setText(getDayTitleRes());
		subTitle.setText(getDayTitleRes());
		icon.setText(getDayIconRes());
		backgroundImage.setImageResource(getDayImageRes());
	}

	private void showInfoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Inflated with no parent because the dialog supplies its own container.
		View view = LayoutInflater.from(this).inflate(R.layout.exercise_info_dialog, null);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		view.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void updateNextButton(ActionItem action) {
		// The resolved strings are compared, not the resource ids, so two ids with the same text
		// count as equal.
		String description = getString(action.getDescriptionRes());
		String thumbnail = getString(action.getThumbnailRes());
		if (!description.equals(thumbnail)) {
			nextButton.setVisibility(View.VISIBLE);
		}
	}

	private void initTopAdContainer() {
		// The top ad container is the bannerContainer found inside detailPanel, so top ads appear
		// within the detail panel; it stays hidden until an ad arrives.
		topAdContainer = detailPanel.findViewById(R.id.bannerContainer);
		topAdContainer.setVisibility(View.GONE);
	}

	private void showBottomFbBanner(NativeBannerAd fbNativeBannerAd) {
		bottomAdContainer.setVisibility(View.VISIBLE);
		new NativeAdBinder().bind(fbNativeBannerAd,
				bottomAdContainer);
	}

	private void showTopFbBanner(NativeBannerAd fbNativeBannerAd) {
		// A null ad leaves the container hidden and still allows a later load.
		if (null != fbNativeBannerAd) {
			topAdContainer.setVisibility(View.VISIBLE);
			new NativeAdBinder().bind(fbNativeBannerAd,
					topAdContainer);
			bannerAdShown = true;
		}

	}

	/**
	 * Routes ads by placement id. Placement 4 takes only native banners, into the bottom
	 * container. Placement 2 takes a native banner or an AdMob smart banner, into the top
	 * container. Other placements and ad types are ignored. Delivery on the main thread is needed
	 * because these handlers change views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAdLoaded(AdLoadedEvent event) {
		int type = event.getPlacementId();
		AdResult result = event.getAdResult();
		AdType adType = result.getAdType();
		if (type == 4) {
			if (adType == AdType.FB_NATIVE_BANNER) {
				showBottomFbBanner(result.getNativeBannerAd());
			}
		} else if (type == 2) {
			if (adType == AdType.FB_NATIVE_BANNER) {
				showTopFbBanner(result.getNativeBannerAd());
			} else if (adType == AdType.ADMOB_SMART_BANNER) {
				showAdmobBanner(result.getAdView());
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any playing video is closed when the activity leaves the foreground.
		VideoAdManager.getInstance().closeVideo();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that the billing manager handles stop here; all others go to the superclass and
		// are logged.
		if (BillingManager.getInstance().handleActivityResult(requestCode,
				resultCode, data)) {

		} else {
			super.onActivityResult(requestCode, resultCode, data);
			LogUtil.logWithTag("snow", " onActivityResult requestCode =   resultCode= "
					+ resultCode + "  data =" + data);
		}
	}

	private void readDayFromIntent() {
		Intent intent = getIntent();
		// Falls back to ActionListOne's id when the extra is absent.
		dayId = intent.getIntExtra("day",
				ActionCatalog.ActionListOne.getDayId());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases billing, leaves EventBus so no events reach the destroyed activity, and clears
		// the banner flag.
		BillingManager.getInstance().release();
		EventBus.getDefault().unregister(this);
		bannerAdShown = false;
	}
}

/*
 * Lists the actions of one custom workout so the user can choose actions and set their repeat
 * counts, or, in preview mode, shows the chosen ones with a start button. onCreate reads the
 * intent extras, then loadActionData fills workoutPlan and actionCounts, and the adapter and view
 * holders read both arrays by list position. In edit mode the select, plus and minus clicks write
 * to WorkoutProgressStore, which preview mode reads back through queryAll. Banner ads arrive as
 * AdLoadedEvent posts on EventBus and are routed by placement id into two containers. The header
 * toggle changes mode by finishing this screen and starting another.
 */
package slim.female.fitness.workout.wlibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.AdLoadedEvent;
import com.biz.adlibs.AdGate;
import com.biz.adlibs.AdInitializer;
import com.biz.adlibs.AdNameHelper;
import com.biz.adlibs.AdResult;
import com.biz.adlibs.AdmobBannerLoader;
import com.biz.adlibs.FbNativeBannerLoader;
import com.biz.adlibs.NativeAdBinder;
import com.biz.adlibs.ToastHelper;
import com.biz.adlibs.WorkoutProgressStore;
import com.facebook.ads.NativeBannerAd;
import com.robust.adsource.adsource.AdType;
import com.ixbedor.UploadProxy;
import com.obbetix.base.LogUtil;
import com.dorrovia.yuandu.YdAppApplication;
import com.obbetix.base.PrefsHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.action.ActionItem;
import slim.female.fitness.workout.action.ActionLoader;
import slim.female.fitness.workout.action.ActionRepository;
import slim.female.fitness.workout.action.ActionView;
import slim.female.fitness.workout.excercise.CloseDayActivityEvent;
import slim.female.fitness.workout.wlibrary.excercise.MyWorkoutExerciseActivity;
import slim.female.fitness.workout.video.VideoAdManager;

public class MyWorkoutActionListActivity
	extends BaseActivity 
{
	/**
	 * Intent extra keys written by createIntent and read back in readIntentExtras.
	 */
	private static final String EXTRA_ENTRY = "entry";
	private static final String EXTRA_DAY = "day";
	private static final String EXTRA_WORKOUT_TITLE = "title";
	private static final String EXTRA_WORKOUT_ID = "workout_id";
	private static final String EXTRA_IS_PREVIEW = "is_preview";
	/**
	 * Made visible only when a native banner for placement id 4 arrives in onAdLoaded.
	 */
	private ViewGroup fbAdContainer ;
	private ImageView actionIcon;
	/**
	 * Indexed by list position, a slot per action. A value above zero marks the action as selected
	 * in the list; the stored count itself lives in WorkoutProgressStore.
	 */
	private int[] actionCounts;
	private ImageView modeToggle;
	/**
	 * adapt action item and footer view
	 */
	private class ActionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * Captured once when the adapter is built, so loadActionData must already have set
		 * workoutPlan; the footer sits at this index. With 5 actions there are 6 rows, and
		 * position 5 is the footer.
		 */
		private final int actionCount = workoutPlan.getActions().length;
		
		private boolean isFooterPosition(int position) {
			return position == actionCount;
		}
		
		@Override
		public int getItemCount() {
			// add a footer view
			return actionCount + 1;
		}
		
		@Override
		public int getItemViewType(int position) {
			// View type 1 is the footer and 0 is an action row; onCreateViewHolder switches on the
			// same values.
			return isFooterPosition(position) ? 1 : 0;
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			// The length check skips binding if the actions array is shorter than the count
			// captured at construction.
			if (!isFooterPosition(position) && workoutPlan.getActions().length > position) {
				((ActionHolder) holder).bind(position);
			}
		}
		
		@NonNull
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(
			@NonNull ViewGroup parent, int viewType)
		{
			if (viewType == 0) {
				View view = inflater.inflate(R.layout.all_workouts_list_item, parent, false);
				return new ActionHolder(view);
			} else {
				View view = inflater.inflate(R.layout.all_workouts_footer, parent, false);
				return new FooterHolder(view);
			}
		}
	}

	/**
	 * footer view holder
	 */
	private class FooterHolder extends RecyclerView.ViewHolder {
		public FooterHolder(View itemView) {
			super(itemView);
		}
	}
	/**
	 * action item view holder
	 */
	private class ActionHolder extends RecyclerView.ViewHolder {
		private TextView nameText;
		private TextView descText;
		private ActionView itemActionView;
		private ImageView plusButton;

		private ImageView minusButton;
		private TextView countText;
		private ImageView selectButton;
		
		ActionHolder(View view) {
			super(view);

			nameText = view.findViewById(R.id.nameText);
			descText = view.findViewById(R.id.descText);
			itemActionView = view.findViewById(R.id.itemActionView);
			plusButton = view.findViewById(R.id.plusButton);
			minusButton = view.findViewById(R.id.minusButton);
			countText = view.findViewById(R.id.descText);
			selectButton = view.findViewById(R.id.itemActionSelector);
		}
		
		private ActionItem getActionAt(int position) {
			return workoutPlan.getActions()[position];
		}
		
		/**
		 * Fills the row from workoutPlan at this position. In edit mode it also sets the selected
		 * or unselected look from actionCounts and attaches click handlers that update
		 * actionCounts and WorkoutProgressStore; in preview mode it hides those buttons.
		 */
		void bind(final int position) {
			final ActionItem item = getActionAt(position);
			nameText.setText(item.getNameRes());
			String count = ActionCatalog.getCountText(workoutPlan, position);
			descText.setText(count);
			itemActionView.setActionPoseResIds(item.getImageResIds());
			itemActionView.setFrame(0);
			if(!isPreview) {
				// Shows the count that loadActionData put in workoutPlan: the stored value, or the
				// default of 10 or 60 when no record exists.
				countText.setText("x " + workoutPlan.getCounts()[position]);
				// Any value above zero paints the row as selected, with pink buttons and the dark
				// primary text color.
				if(actionCounts[position] > 0){
					selectButton.setImageResource(R.drawable.ic_recent);
					plusButton.setImageResource(R.drawable.ic_plus_pink);
					minusButton.setImageResource(R.drawable.ic_minus_pink);
					countText.setTextColor(
							getResources().getColor(R.color.colorPrimaryDark));
				}else{
					selectButton.setImageResource(R.drawable.ic_unchecked);
					plusButton.setImageResource(R.drawable.ic_plus);
					minusButton.setImageResource(R.drawable.ic_minus);
					countText.setTextColor(
							getResources().getColor(R.color.colorDefault));
				}
				selectButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Unselected row: selecting saves a default count of 10, or 60 for an
						// action whose isVisible is false, and marks the slot with 1 rather than
						// the count.
						if(actionCounts[position] == 0){
							LogUtil.logWithTag("kestrel", "itemActionSelector onclick ");
							selectButton.setImageResource(R.drawable.ic_recent);
							plusButton.setImageResource(R.drawable.ic_plus_pink);
							minusButton.setImageResource(R.drawable.ic_minus_pink);
							countText.setTextColor(
									getResources().getColor(R.color.colorPrimaryDark));
							int count = 10;
							if(!item.isVisible()) {
								count = 60;
							}
							WorkoutProgressStore.saveProgress(workoutId,dayId, item.getId(), count);
							actionCounts[position] = 1;

						}else {
							// Selected row: deselecting deletes the stored record and resets the
							// shown count to the default that the select branch would save.
							selectButton.setImageResource(R.drawable.ic_unchecked);
							plusButton.setImageResource(R.drawable.ic_plus);
							minusButton.setImageResource(R.drawable.ic_minus);
							countText.setTextColor(
									getResources().getColor(R.color.colorDefault));
							WorkoutProgressStore.deleteProgress(workoutId,dayId, item.getId());
							if(!item.isVisible()) {
								countText.setText("x " + 60);
							}else{
								countText.setText("x " + 10);
							}
							actionCounts[position] = 0;
						}
					}
				});
				// Reads the stored count back instead of the shown text, so a row with no record
				// gets only the none_workout toast.
				plusButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.logWithTag("kestrel", "itemActionSelector onclick ");
						List<WorkoutProgress> lists = WorkoutProgressStore.queryProgress(workoutId, dayId, item.getId());
						if (lists.size() > 0) {
							WorkoutProgress progress = lists.get(0);
							int count = progress.getCount();
							// The cap is 20 for visible actions and 300 otherwise. A visible
							// action at 20 gets the workout_max toast with 20 appended instead of
							// growing to 21.
							int maxCount = 20;
							if(!item.isVisible()){
								maxCount = 300;
							}
							// A stored count of zero or less is not increased and shows the
							// none_item toast.
							if (count > 0) {
								if (count < maxCount) {
									count++;
									WorkoutProgressStore.saveProgress(workoutId, dayId, item.getId(), count);
									countText.setText("x " + count);
								} else {
									ToastHelper.makeToastText(getApplicationContext(),
											getResources().getString(R.string.workout_max) +" "+ maxCount
											, Toast.LENGTH_SHORT).show();
								}
							} else {
								ToastHelper.makeToastText(getApplicationContext(),
										getResources().getString(R.string.workout_none_item)
										, Toast.LENGTH_SHORT).show();
							}
						} else {
							ToastHelper.makeToastText(getApplicationContext(),
									getResources().getString(R.string.workout_none_workout)
									, Toast.LENGTH_SHORT).show();
						}
					}
				});
				// Works like the plus handler, but lowers the count only while it is above 1, so
				// this handler never takes a count below 1. For example, 2 becomes 1 and is saved;
				// at 1 the none_item toast is shown.
				minusButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.logWithTag("kestrel", "itemActionSelector onclick ");
						List<WorkoutProgress> lists = WorkoutProgressStore.queryProgress(workoutId, dayId, item.getId());
						if (lists.size() > 0) {
							WorkoutProgress progress = lists.get(0);
							int count = progress.getCount();
							int maxCount = 21;
							if(!item.isVisible()){
								maxCount = 301;
							}
							if (count > 1) {
								if (count < maxCount) {
									count--;
									WorkoutProgressStore.saveProgress(workoutId, dayId, item.getId(), count);
									countText.setText("x " + count);
								} else {
									ToastHelper.makeToastText(getApplicationContext(),
											getResources().getString(R.string.workout_max) +maxCount
											, Toast.LENGTH_SHORT).show();
								}
							} else {
								ToastHelper.makeToastText(getApplicationContext(),
										getResources().getString(R.string.workout_none_item)
										, Toast.LENGTH_SHORT).show();
							}
						} else {
							ToastHelper.makeToastText(getApplicationContext(),
									getResources().getString(R.string.workout_none_workout)
									, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}else {
				// preview
				if (actionCounts[position] > 0) {
					countText.setText("x " + actionCounts[position]);
				}
				// Preview rows are read only, so the select, plus and minus buttons are removed
				// from the layout.
				selectButton.setVisibility(View.GONE);
				plusButton.setVisibility(View.GONE);
				minusButton.setVisibility(View.GONE);
				// Wires the activity's start button and hides its stop button; this runs on each
				// preview row bind.
				initStartButton();
			}
		}
	}
	
	private RecyclerView actionList;
	private ActionAdapter actionAdapter;
	private LayoutInflater inflater;

	private TextView actionNameText;
	private TextView actionCountText;
	private View itemRightView;
	private View itemLeftView;
	private View backButton;
	private View startButton;
	private View actionPanel;
	private ActionView actionView;
	/**
	 * Day whose catalog ActionLoader loads; defaults to 1 when the extra is missing.
	 */
	private int dayId;
	private RelativeLayout admobBannerLayout;

	private String title;
	private ViewGroup adContainer;
	/**
	 * Set to true at the end of readIntentExtras and read by maybeShowDisabledDayDialog.
	 */
	private boolean initialized;

	private RelativeLayout previewLayout;
	/**
	 * Chooses between edit and preview mode; set from the intent and flipped by the header toggle
	 * before the screen is replaced.
	 */
	private boolean isPreview = false;
	/**
	 * Actions and counts shown by the list; in preview mode loadActionData replaces it with a
	 * catalog built from stored records.
	 */
	private ActionCatalog workoutPlan;
	/**
	 * Defaults to 1; readIntentExtras overwrites it, also with 1 as the fallback.
	 */
	private int workoutId = 1;

	/**
	 * Must run after readIntentExtras, because it reads dayId, workoutId and isPreview. It must
	 * also run before initRecyclerView, because the adapter captures the action count on
	 * construction.
	 */
	private void loadActionData() {
		workoutPlan = ActionLoader.loadCatalog(dayId);
		if(!isPreview) {
			List<WorkoutProgress> list;
			final int[] counts = new int[workoutPlan.getActions().length];
			actionCounts = new int[counts.length];
			int index = 0;
			// The first stored record for each action supplies both the shown count and the
			// selection slot, so a stored 15 gives counts 15 and actionCounts 15.
			for (ActionItem tt : workoutPlan.getActions()) {
				list = WorkoutProgressStore.queryProgress(workoutId, dayId, tt.getId());
				if (list.size() > 0) {
					WorkoutProgress pp = list.get(0);
					counts[index] = pp.getCount();
					actionCounts[index] = counts[index];
				} else {
					// With no record, the shown count falls back to 10 for visible actions and 60
					// otherwise, and the slot stays 0, so the row shows as unselected.
					if (tt.isVisible()) {
						counts[index] = 10;
					} else {
						counts[index] = 60;
					}
					actionCounts[index] = 0;
				}
				index++;
			}
			workoutPlan.setCounts(counts);
		}else{
			LogUtil.logWithTag("kestrel", "begin to load preview data");
			// Preview builds its catalog from the records queryAll returns for this workout, one
			// row per record, in the order they are returned.
			List<WorkoutProgress> list = WorkoutProgressStore.queryAll(workoutId);
			final int[] counts = new int[list.size()];
			actionCounts = new int[counts.length];
			final ActionItem[] items = new ActionItem[list.size()];
			int index = 0;
			for(WorkoutProgress tt : list) {
				// Each record's getProgress value is used as the action id looked up in
				// ActionRepository.
				items[index] = ActionRepository.findById(
						tt.getProgress());
				counts[index] = tt.getCount();
				index++;
			}
			// Replaces the day catalog loaded above with the preview items and their stored
			// counts.
			workoutPlan = new ActionCatalog(-1, items, counts);
		}

	}

	/**
	 * Ignores a null ad; otherwise shows adContainer and binds the ad into it.
	 */
	private void showNativeBannerAd(NativeBannerAd bannerAd) {
		if (bannerAd != null) {
			adContainer.setVisibility(View.VISIBLE);
			new NativeAdBinder().bind(bannerAd, adContainer);
		}
	}

	/**
	 * A view can have only one parent, so the ad view is detached from any earlier parent before
	 * it is added. admobBannerLayout is emptied first so only this banner remains. The show is
	 * then reported through UploadProxy under placement id 2.
	 */
	private void showAdmobBanner(View adView) {
		if(adView != null) {
			adContainer.setVisibility(View.VISIBLE);
			ViewGroup parent = (ViewGroup) adView.getParent();
			if (parent != null) {
				parent.removeView(adView);
			}
			admobBannerLayout.removeAllViews();
			admobBannerLayout.addView(adView);

			final String mAdName = AdNameHelper.getAdName(2,
					AdType.ADMOB_BANNER);
			UploadProxy.getInstance(YdAppApplication.getContext())
					.logAdStart(YdAppApplication.getContext(),
					mAdName,
					2,
							AdType.ADMOB_BANNER.toString());
		}
	}

	/**
	 * Shows the top container and binds the placement 4 native banner into it.
	 */
	private void showNativeBannerTop(NativeBannerAd bannerAd) {
		fbAdContainer.setVisibility(View.VISIBLE);
		new NativeAdBinder().bind(bannerAd, fbAdContainer);
	}

	/**
	 * Defaults are day 1, workout 1 and edit mode; a missing title leaves title null.
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		dayId = intent.getIntExtra(EXTRA_DAY, 1);
		title = intent.getStringExtra(EXTRA_WORKOUT_TITLE);
		workoutId = intent.getIntExtra(EXTRA_WORKOUT_ID, 1);
		isPreview = intent.getBooleanExtra(EXTRA_IS_PREVIEW, false);
		LogUtil.logWithTag("kestrel","workoutId =  " + workoutId);
		LogUtil.logWithTag("kestrel","mDayId =  " + dayId);
		LogUtil.logWithTag("kestrel","isPreview =  " + isPreview);
		initialized = true;
	}

	/**
	 * find views inside header and bind data to them
	 */
	private void bindHeaderViews() {
		backButton = findViewById(R.id.backButton);
		final TextView workoutTitle = findViewById(R.id.workoutTitle);
		modeToggle = findViewById(R.id.modeToggle);
		// The back arrow first closes an open action panel and leaves the screen only when the
		// panel is not shown.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionPanel != null && actionPanel.getVisibility() == View.VISIBLE) {
					hidePanelAndStopVideo();
				} else {
					onBackPressed();
				}
			}
		});
		modeToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the mode, finishes this screen, then starts the other mode's screen:
				// preview reopens this activity with day 0 and no title, and edit goes to
				// MyWorkoutListActivity. Starting from the application context makes this class's
				// createIntent add FLAG_ACTIVITY_NEW_TASK, which Android needs outside an activity
				// context.
				isPreview = !isPreview;
				MyWorkoutActionListActivity.this.finish();
				if(isPreview){
					Intent intent =
							createIntent(MyWorkoutActionListActivity.this.getApplicationContext(),
									workoutId,0, 0, null, isPreview);
					MyWorkoutActionListActivity.this.getApplicationContext().startActivity(intent);
				}else {
					Intent intent =
							MyWorkoutListActivity.createIntent(MyWorkoutActionListActivity.this.getApplicationContext(),
									0, workoutId);
					MyWorkoutActionListActivity.this.getApplicationContext().startActivity(intent);
				}

			}
		});
		// The icon shows the mode the toggle switches to: a list icon in preview, a preview icon
		// in edit mode.
		if(isPreview){
			modeToggle.setImageResource(R.drawable.ic_list);
		}else {
			modeToggle.setImageResource(R.drawable.ic_preview);
		}
		workoutTitle.setText(title);
	}

	/**
	 * Looks up the action panel and its children and starts the panel INVISIBLE, so back handling
	 * leaves the screen until the panel is shown.
	 */
	private void bindPanelViews() {
		actionPanel = findViewById(R.id.actionPanel);
		actionView = findViewById(R.id.actionView);
		actionNameText = findViewById(R.id.actionNameText);
		actionCountText= findViewById(R.id.countDownText);
		itemLeftView = findViewById(R.id.itemLeftView);
		actionIcon = findViewById(R.id.actionIcon);
		itemRightView = findViewById(R.id.itemRightView);
		admobBannerLayout = findViewById(R.id.admob_banner_layout);
		fbAdContainer = findViewById(R.id.small_banner_container);
		actionPanel.setVisibility(View.INVISIBLE);
	}

	/**
	 * Once this flag is saved, maybeShowDisabledDayDialog no longer shows the dialog.
	 */
	private void markDisabledDayDialogShown() {
		PrefsHelper.getPrefs().edit().putBoolean("disabled_day_dialog_shown", true).apply();
	}

	/**
	 * Shows the dialog only when initialized is false and the disabled_day_dialog_shown flag is
	 * unset.
	 */
	private void maybeShowDisabledDayDialog() {
		if (!initialized && !isDisabledDayDialogShown()) {
			showDisabledDayDialog();
		}
	}

	private void initPlaceholder() {
	}

	/**
	 * Builds the adapter, which reads workoutPlan at construction.
	 */
	private void initRecyclerView() {
		actionList = findViewById(R.id.actionList);
		actionAdapter = new ActionAdapter();
		actionList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
		actionList.setAdapter(actionAdapter);
	}

	/**
	 * Needs actionPanel from bindPanelViews; the banner container starts GONE until an ad is
	 * shown.
	 */
	private void initAdContainer() {
		adContainer = actionPanel.findViewById(R.id.admob_banner_layout);
		adContainer.setVisibility(View.GONE);
	}

	/**
	 * Clicking start opens MyWorkoutExerciseActivity for the current workoutId.
	 */
	private void initStartButton() {
		startButton = findViewById(R.id.startButton);
		View stopButton = findViewById(R.id.stopButton);
		startButton.setActivated(true);
		stopButton.setVisibility(View.INVISIBLE);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =
						MyWorkoutExerciseActivity.createIntent(getApplicationContext(), workoutId, 0);
					startActivity(intent);
			}
		});
	}

	/**
	 * init data :
	 * workout day id,
	 * layout inflater,
	 * native ad listener
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration here is paired with unregister in onDestroy, so the ad and close
		// subscribers stay active for the activity's life.
		EventBus.getDefault().register(this);
		readIntentExtras();
		loadActionData();
		inflater = LayoutInflater.from(this);

		new FbNativeBannerLoader(false);
		new AdmobBannerLoader(AdType.ADMOB_SMART_BANNER, false);
		// The layout choice depends on whether loadActionData produced an actions array, so data
		// loading must come before setContentView.
		if (!hasWorkoutPlan()) {
			setContentView(R.layout.activity_workout_day);
		}else {
			setContentView(R.layout.activity_all_plans);
		}

		AdInitializer.init(this, R.color.colorStatusBar);
		// The view setup below needs the content view set above.
		initRecyclerView();
		initPlaceholder();
		maybeShowDisabledDayDialog();
		// the following initialization order cannot be modified
		bindPanelViews();
		// initAdContainer reads actionPanel, so bindPanelViews must run first; bindHeaderViews'
		// back handler also reads actionPanel.
		initAdContainer();
		bindHeaderViews();

		// The bottom holder appears only in preview mode.
		previewLayout = findViewById(R.id.bottomHolder);
		if(isPreview){
			previewLayout.setVisibility(View.VISIBLE);
		}else{
			previewLayout.setVisibility(View.GONE);
		}
		AdGate.setState(1);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops EventBus from delivering ad and close events to a destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes any playing video whenever the screen leaves the foreground.
		VideoAdManager.getInstance().closeVideo();
	}
	
	private boolean hasWorkoutPlan() {
		// A null actions array selects the activity_workout_day layout in onCreate.
		return workoutPlan.getActions() != null;
	}

	public boolean isDisabledDayDialogShown() {
		return PrefsHelper.getPrefs().getBoolean("disabled_day_dialog_shown", false);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAdLoaded(AdLoadedEvent adLoadedEvent) {
		// The placement id picks the target: 4 sends native banners to the top container, and 2
		// sends native banners to adContainer and Admob smart banners to admobBannerLayout. Any
		// other id or ad type is ignored.
		final int status = adLoadedEvent.getPlacementId();
		final AdResult adResult = adLoadedEvent.getAdResult();
		final AdType adType = adResult.getAdType();
		if (status == 4) {
			if (adType == AdType.FB_NATIVE_BANNER) {
				showNativeBannerTop(adResult.getNativeBannerAd());
			}
		} else if (status == 2) {
			if (adType == AdType.FB_NATIVE_BANNER) {
				showNativeBannerAd(adResult.getNativeBannerAd());
			} else if (adType == AdType.ADMOB_SMART_BANNER) {
				showAdmobBanner(adResult.getAdView());
			}
		}
	}
	@Override
	public void onBackPressed() {
		// A visible action panel is closed instead of leaving the screen.
		if (hasWorkoutPlan() && actionPanel.getVisibility() == View.VISIBLE) {
			hidePanelAndStopVideo();
		} else {
			super.onBackPressed();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onCloseDayActivityEvent(final CloseDayActivityEvent event) {
		// Any CloseDayActivityEvent closes this screen, on the main thread.
		finish();
	}
	/**
	 * hide the action panel and stop its action view
	 */
	private void hidePanelAndStopVideo() {
		// Closes the video and hides the panel, then stops the panel's ActionView.
		VideoAdManager.getInstance().closeVideo();
		actionPanel.setVisibility(View.INVISIBLE);
		actionView.stop();
	}
	
	/**
	 * The shown flag is saved only when Got it is tapped, so a dialog closed another way can
	 * appear again.
	 */
	private void showDisabledDayDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View dialogView = LayoutInflater.from(this)
			.inflate(R.layout.dialog_disabled_day, null);
		builder.setView(dialogView);
		final AlertDialog dialog = builder.create();
		View gotItButton = dialogView.findViewById(R.id.gotItButton);
		gotItButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				markDisabledDayDialogShown();
			}
		});
		dialog.show();
	}

	/**
	 * Packs the extras that readIntentExtras reads. For a non-activity context it adds
	 * FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from outside an
	 * activity.
	 */
	public static Intent createIntent(
		Context context,int workoutId, int entry, int day, String title, boolean isPreview)
	{
		Intent intent = new Intent(context, MyWorkoutActionListActivity.class);
		intent.putExtra(EXTRA_ENTRY, entry);
		intent.putExtra(EXTRA_DAY, day);
		intent.putExtra(EXTRA_WORKOUT_TITLE, title);
		intent.putExtra(EXTRA_WORKOUT_ID, workoutId);
		intent.putExtra(EXTRA_IS_PREVIEW, isPreview);
		LogUtil.logWithTag("kestrel","WORKOUT_ID =  " + workoutId);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		return intent;
	}
	
}

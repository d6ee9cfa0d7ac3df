/*
 * Shows the workout menu as a scrolling list of buttons and picture cards, each of which starts an
 * activity when tapped. While the view exists, each scroll writes the position into the shared
 * ScrollState and posts it on EventBus. After layout, six cards are resized to a fixed aspect
 * ratio. EventBus registration spans onCreate to onDestroy, and language-change events reset the
 * card titles.
 */
package slim.female.fitness.workout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.biz.adlibs.AdGate;
import com.biz.adlibs.LanguageChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.meal.MealplanActivity;
import slim.female.fitness.workout.steps.StepActivity;
import slim.female.fitness.workout.wlibrary.MyWorkoutActivity;
import slim.female.fitness.workout.wlibrary.WlibraryActivity;

/**
 * The fragment is its own click listener, so one switch in onClick handles every tappable view.
 */
public class WorkoutMenuFragment extends Fragment implements View.OnClickListener {
    private View rootView;

    private View myWorkoutButton;
    private View mealPlanButton;
    private View wlibraryButton;
    private View stepButton;
    private View topCard, secondCard, thirdCard, fourthCard, fifthCard, sixthCard, seventhCard;
    /**
     * Kept in a field because removing the listener needs the same instance that was added.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the subscription also covers the time
        // between onDestroyView and a later onCreateView.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the fragment machinery. The root of this layout must
        // be a ScrollView because of the cast below.
        rootView = inflater.inflate(R.layout.fragment_menu_workout, container, false);
        myWorkoutButton = rootView.findViewById(R.id.btn_mine);
        mealPlanButton = rootView.findViewById(R.id.btn_mealplan);
        wlibraryButton = rootView.findViewById(R.id.btn_library);
        stepButton = rootView.findViewById(R.id.btn_step);

        topCard = rootView.findViewById(R.id.card1_layout);
        secondCard = rootView.findViewById(R.id.card2_layout);
        thirdCard = rootView.findViewById(R.id.card3_layout);
        fourthCard = rootView.findViewById(R.id.card4_layout);
        fifthCard = rootView.findViewById(R.id.card5_layout);
        seventhCard = rootView.findViewById(R.id.card7_layout);
        sixthCard = rootView.findViewById(R.id.card6_layout);

        myWorkoutButton.setOnClickListener(this);
        mealPlanButton.setOnClickListener(this);
        wlibraryButton.setOnClickListener(this);
        stepButton.setOnClickListener(this);

        // Only card1 to card6 and btn_more get listeners here. Their ids must match the cases in
        // onClick or taps do nothing.
        rootView.findViewById(R.id.card1).setOnClickListener(this);
        rootView.findViewById(R.id.card2).setOnClickListener(this);
        rootView.findViewById(R.id.card3).setOnClickListener(this);
        rootView.findViewById(R.id.card4).setOnClickListener(this);
        rootView.findViewById(R.id.card5).setOnClickListener(this);
        rootView.findViewById(R.id.card6).setOnClickListener(this);
        rootView.findViewById(R.id.btn_more).setOnClickListener(this);

        // A layout whose root is not a ScrollView fails here with a ClassCastException.
        final ScrollView scrollView = (ScrollView) rootView;
        // The listener lives on the window's observer once the view is attached, so onDestroyView
        // takes it off again.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The offset is stored negated, so scrolling 120 px down stores -120.
                ScrollState.instance.scrollOffset = -scrollView.getScrollY();
                ScrollState.instance.scrollFlag = 1;
                // Every scroll posts the same shared instance, so subscribers hold a live object
                // that the next scroll overwrites.
                EventBus.getDefault().post(ScrollState.instance);
            }
        });

        // Cards keep a 1025:441 width-to-height ratio once their width is known
        topCard.post(new Runnable() {
            @Override
            public void run() {
                // With a width of 1080 px, 1080 × 441 / 1025 = 464.66, which truncates to 464 px.
                int viewHeight = (int) (topCard.getWidth() * 441.0f / 1025.0f);

                // Fresh LinearLayout params replace those from the XML, so the parent must be a
                // LinearLayout. Every margin except the 8 dp bottom one returns to 0.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                params.bottomMargin = AdGate.dpToPx(8.0f);
                topCard.setLayoutParams(params);
            }
        });

        // The remaining cards repeat the top card's sizing, each in its own post after layout.
        secondCard.post(new Runnable() {
            @Override
            public void run() {
                int viewHeight = (int) (secondCard.getWidth() * 441.0f / 1025.0f);

                secondCard.getLayoutParams().height = viewHeight;
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                params.bottomMargin = AdGate.dpToPx(8.0f);
                secondCard.setLayoutParams(params);
            }
        });

        thirdCard.post(new Runnable() {
            @Override
            public void run() {
                int viewHeight = (int) (thirdCard.getWidth() * 441.0f / 1025.0f);

                thirdCard.getLayoutParams().height = viewHeight;
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                params.bottomMargin = AdGate.dpToPx(8.0f);
                thirdCard.setLayoutParams(params);
            }
        });

        fourthCard.post(new Runnable() {
            @Override
            public void run() {
                int viewHeight = (int) (fourthCard.getWidth() * 441.0f / 1025.0f);

                fourthCard.getLayoutParams().height = viewHeight;
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                params.bottomMargin = AdGate.dpToPx(8.0f);
                fourthCard.setLayoutParams(params);
            }
        });

        fifthCard.post(new Runnable() {
            @Override
            public void run() {
                int viewHeight = (int) (fifthCard.getWidth() * 441.0f / 1025.0f);

                fifthCard.getLayoutParams().height = viewHeight;

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                params.bottomMargin = AdGate.dpToPx(8.0f);
                fifthCard.setLayoutParams(params);
            }
        });

        seventhCard.post(new Runnable() {
            @Override
            public void run() {
                int viewHeight = (int) (seventhCard.getWidth() * 441.0f / 1025.0f);

                seventhCard.getLayoutParams().height = viewHeight;

                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewHeight);
                params.bottomMargin = AdGate.dpToPx(8.0f);
                seventhCard.setLayoutParams(params);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super mirrors the order of registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Re-setting each title re-resolves the string resource under the new locale. It runs on the
     * main thread because it touches views, and it needs rootView to have been created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LanguageChangedEvent event) {
        ((TextView) rootView.findViewById(R.id.tv_card1)).setText(R.string.title_menu_coreabs);
        ((TextView) rootView.findViewById(R.id.tv_card2)).setText(R.string.title_menu_mini);
        ((TextView) rootView.findViewById(R.id.tv_card3)).setText(R.string.title_menu_legs);
        ((TextView) rootView.findViewById(R.id.tv_card4)).setText(R.string.title_menu_hiit);
        ((TextView) rootView.findViewById(R.id.tv_card5)).setText(R.string.title_menu_arms);
        ((TextView) rootView.findViewById(R.id.tv_card6)).setText(R.string.title_menu_stretch);
    }

    @Override
    public void onClick(View v) {
        // Every branch below starts the new screen from the host activity.
        Activity activity = getActivity();
        // Ids not listed here are ignored, so a new tappable view needs its own case.
        switch (v.getId()) {
            case R.id.btn_mine:
            // btn_more falls through to the same screen as btn_mine.
            case R.id.btn_more:
                activity.startActivity(MyWorkoutActivity.createIntent(activity, 0));
                break;
            case R.id.btn_mealplan:
                activity.startActivity(new Intent(activity, MealplanActivity.class));
                break;
            case R.id.btn_library:
                activity.startActivity(new Intent(activity, WlibraryActivity.class));
                break;
            case R.id.btn_step:
                activity.startActivity(new Intent(activity, StepActivity.class));
                break;
            case R.id.card1:
                // Each card opens the ActionCatalog list with the same index as its title in
                // onLanguageChange, for example card1 with ActionListOne.
                activity.startActivity(SpecialActivity.createIntent(activity, 0, ActionCatalog.ActionListOne.getDayId()));
                break;
            case R.id.card2:
                activity.startActivity(SpecialActivity.createIntent(activity, 0, ActionCatalog.ActionListTwo.getDayId()));
                break;
            case R.id.card3:
                activity.startActivity(SpecialActivity.createIntent(activity, 0, ActionCatalog.ActionListThree.getDayId()));
                break;
            case R.id.card4:
                activity.startActivity(SpecialActivity.createIntent(activity, 0, ActionCatalog.ActionListFour.getDayId()));
                break;
            case R.id.card5:
                activity.startActivity(SpecialActivity.createIntent(activity, 0, ActionCatalog.ActionListFive.getDayId()));
                break;
            case R.id.card6:
                activity.startActivity(SpecialActivity.createIntent(activity, 0, ActionCatalog.ActionListSix.getDayId()));
                break;
        }
    }
}

/*
 * Home screen fragment built on a ScrollView layout with five workout rows. Each row opens
 * SpecialActivity with the day id of one ActionCatalog list. Once laid out, the banner and four
 * cards are sized to a fixed width-to-height ratio. Scroll position is broadcast on the EventBus
 * through the shared ScrollState object, and five header strings are reloaded when a
 * LanguageChangedEvent arrives. The bus registration spans onCreate to onDestroy, but views are
 * only found in onCreateView, so the language handler relies on rootView having been inflated.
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

public class HomeFragment extends Fragment implements View.OnClickListener{

    /**
     * Inflated root. It is also the ScrollView whose offset is broadcast, and the view the
     * language handler searches for its text views.
     */
    private View rootView;
    private View bannerView;
    private View cardOne;
    private View cardTwo;
    private View cardThree;
    private View cardFour;
    private View cardFive;

    /**
     * Dispatches on the clicked view's id: each of the five rows starts SpecialActivity with 0 and
     * its own list's day id, and any other id does nothing.
     */
    @Override
    public void onClick(View v) {
        final Activity activity = getActivity();
        switch (v.getId()) {
            case R.id.body_1_row: {
                Intent intent = SpecialActivity.createIntent(activity,0, ActionCatalog.ActionListOne.getDayId());
                activity.startActivity(intent);
                break;
            }
            case R.id.body_2_row: {
                Intent intent = SpecialActivity.createIntent(activity,0, ActionCatalog.ActionListTwo.getDayId());
                activity.startActivity(intent);
                break;
            }
            case R.id.body_3_row: {
                Intent intent = SpecialActivity.createIntent(activity,0, ActionCatalog.ActionListThree.getDayId());
                activity.startActivity(intent);
                break;
            }
            case R.id.body_4_row:{
                Intent intent = SpecialActivity.createIntent(activity,0, ActionCatalog.ActionListFour.getDayId());
                activity.startActivity(intent);
                break;
            }
            case R.id.body_5_row:{
                Intent intent = SpecialActivity.createIntent(activity,0, ActionCatalog.ActionListFive.getDayId());
                activity.startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate pairs with unregister in onDestroy, so the subscription lasts
        // the whole fragment lifecycle, across any re-creation of the view.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot false, the fragment manager adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.home_screen, container, false);
        bannerView = rootView.findViewById(R.id.ad_layout_container_home_screen);
        cardOne =  rootView.findViewById(R.id.card_one);
        cardTwo =  rootView.findViewById(R.id.card_two);
        cardThree =  rootView.findViewById(R.id.card_three);
        cardFour =  rootView.findViewById(R.id.card_four);
        cardFive =  rootView.findViewById(R.id.card_five);

        // All five rows share this fragment as listener; onClick tells them apart by id, so
        // registration order has no effect.
        rootView.findViewById(R.id.body_1_row).setOnClickListener(this);
        rootView.findViewById(R.id.body_4_row).setOnClickListener(this);
        rootView.findViewById(R.id.body_3_row).setOnClickListener(this);
        rootView.findViewById(R.id.body_2_row).setOnClickListener(this);
        rootView.findViewById(R.id.body_5_row).setOnClickListener(this);


        // publish the scroll offset on the event bus
        final ScrollView scrollView = (ScrollView) rootView;
        // Fires on every scroll change in the view tree. Scrolling down 120 px writes -120 and
        // flag 1 into the single ScrollState.instance, and that same object is posted, so
        // subscribers share one mutable instance rather than getting a snapshot.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {

            @Override
            public void onScrollChanged() {
                ScrollState.instance.scrollOffset = -scrollView.getScrollY();
                ScrollState.instance.scrollFlag = 1;
                EventBus.getDefault().post(ScrollState.instance);
            }
        });

        // Posting to the view's queue runs this after layout, when getWidth gives the measured
        // width instead of the 0 it returns before layout.
        bannerView.post(new Runnable() {
            @Override
            public void run() {
                int w = bannerView.getWidth();
                // Height is width × 441 / 1025 in float, then truncated. A width of 1080 px gives
                // 464.67, so the height is 464 px.
                int h = (int) (w * 441f / 1025f);
                // Fresh params drop any margins from XML. Width matches the parent, height is the
                // computed value, and an 8 dp bottom margin is the only margin set.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
                params.bottomMargin = AdGate.dpToPx(8f);
                bannerView.setLayoutParams(params);
            }
        });

        // Cards one to four get the same ratio and bottom margin as the banner. cardFive is looked
        // up but is not resized anywhere in this method.
        cardOne.post(new Runnable() {
            @Override
            public void run() {
                int w = cardOne.getWidth();
                int h = (int) (w * 441f / 1025f);
                cardOne.getLayoutParams().height= h;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
                params.bottomMargin = AdGate.dpToPx(8f);
                cardOne.setLayoutParams(params);
            }
        });

        cardTwo.post(new Runnable() {
            @Override
            public void run() {
                int w = cardTwo.getWidth();
                int h = (int) (w * 441f / 1025f);
                cardTwo.getLayoutParams().height= h;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
                params.bottomMargin = AdGate.dpToPx(8f);
                cardTwo.setLayoutParams(params);
            }
        });

        cardThree.post(new Runnable() {
            @Override
            public void run() {
                int w = cardThree.getWidth();
                int h = (int) (w * 441f / 1025f);
                cardThree.getLayoutParams().height= h;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
                params.bottomMargin = AdGate.dpToPx(8f);
                cardThree.setLayoutParams(params);
            }
        });

        cardFour.post(new Runnable() {
            @Override
            public void run() {
                int w = cardFour.getWidth();
                int h = (int) (w * 441f / 1025f);
                cardFour.getLayoutParams().height= h;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h);
                params.bottomMargin = AdGate.dpToPx(8f);
                cardFour.setLayoutParams(params);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it touches views. It resets the five header TextViews from
     * string resources so they show the newly active language. It reads rootView, so onCreateView
     * must have run first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLanguageChange(LanguageChangedEvent event) {
        TextView part1TextView = rootView.findViewById(R.id.body_part_1_text);
        TextView part2TextView = rootView.findViewById(R.id.body_part_2_text);
        TextView part3TextView = rootView.findViewById(R.id.body_part_3_text);
        TextView part4TextView = rootView.findViewById(R.id.body_part_4_text);
        TextView part5TextView = rootView.findViewById(R.id.arm_header_text);

        part1TextView.setText(R.string.head_workouts);
        part2TextView.setText(R.string.hair_workouts);
        part3TextView.setText(R.string.eyes_workouts);
        part4TextView.setText(R.string.neck_workouts);
        part5TextView.setText(R.string.arm_workouts);
    }

}

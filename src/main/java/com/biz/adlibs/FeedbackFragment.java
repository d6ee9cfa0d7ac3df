/*
 * Shows a suggestion view with two tappable areas. createView inflates the layout, and bindView
 * gives each area a click handler. One handler starts FeedbackActivity, and the other passes to
 * AdGate.launchRating. Both use the application-wide context from WorkoutApplication rather than
 * the fragment's own activity.
 */
package com.biz.adlibs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import slim.female.fitness.workout.FeedbackActivity;
import slim.female.fitness.workout.R;
import slim.female.fitness.workout.WorkoutApplication;

public class FeedbackFragment extends BaseFragment {

    private void openFeedback() {
        Context context = WorkoutApplication.getAppContext();
        Intent intent = new Intent(context, FeedbackActivity.class);
        // An application context is not an Activity, so without FLAG_ACTIVITY_NEW_TASK, starting
        // an activity from it fails at runtime. The check keeps the flag off whenever the context
        // is an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    private void openRating() {
        AdGate.launchRating(WorkoutApplication.getAppContext());
    }

    @Override
    public void bindView(View view) {
        // Both views are looked up in the layout inflated by createView.
        View feedbackView = view.findViewById(R.id.feedback_view);
        View ratingView = view.findViewById(R.id.rating_view);

        feedbackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openFeedback();
            }
        });

        ratingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRating();
            }
        });
    }

    @Override
    public View createView(final LayoutInflater inflater, final ViewGroup container) {
        // attachToRoot is false, so the container only supplies layout params and the returned
        // view is not yet added to it.
        return inflater.inflate(R.layout.suggest_feedback_view, container, false);
    }
}

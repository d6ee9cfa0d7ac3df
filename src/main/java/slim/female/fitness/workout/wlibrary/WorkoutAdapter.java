/*
 * A RecyclerView adapter that renders a list mixing ad slots and workout rows, picking each row's
 * layout from the item's own viewType. Workout rows show the entry's name, its set count with a
 * rounds label, and its duration split into minutes and seconds. Tapping a row looks up stored
 * progress for the entry's reps value and opens one of two activities depending on whether any
 * exists. Ad rows clear their cell backgrounds and minimum widths once, then hand the row to a
 * native ad binder.
 */
package slim.female.fitness.workout.wlibrary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.AdFeed;
import com.biz.adlibs.NativeAdBinder;
import com.biz.adlibs.WorkoutProgressStore;
import com.biz.adlibs.TrackingKeys;

import java.util.List;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.WorkoutApplication;

public class WorkoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept by reference, so after changing it, call refresh so the
     * RecyclerView rebinds.
     */
    private final List<TrackingKeys.WorkoutItem> items;


    public WorkoutAdapter(List<TrackingKeys.WorkoutItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Signals a whole-dataset change, which makes every visible row rebind.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's viewType is passed through unchanged; onCreateViewHolder treats 0 as an ad
        // slot and 1 as a workout row.
        TrackingKeys.WorkoutItem item = items.get(position);
        return item.viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches by holder class; the workout holder gets the current item before bind,
        // because bind reads it.
        if (holder instanceof WorkoutViewHolder) {
            String message = "my workout onBindViewHolder " + position;
            ((WorkoutViewHolder) holder).item = items.get(position);
            ((WorkoutViewHolder) holder).bind();
        } else if (holder instanceof AdViewHolder) {
            ((AdViewHolder) holder).resetColors();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        String message = "my workout viewType " + viewType;
        // Any viewType other than 0 or 1 reaches the final return null.
        if (viewType == 0) {
            // attachToRoot is false because the RecyclerView attaches item views itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_container, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_item, parent, false);
            return new WorkoutViewHolder(view);
        }
        return null;
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        private View firstCell;
        private View secondCell;
        private View thirdCell;

        /**
         * Set on the first resetColors call, so the background and binder work runs once per
         * holder even when it is recycled and rebound.
         */
        private boolean bound;

        public final View rootView;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            firstCell = itemView.findViewById(R.id.container);
            secondCell = itemView.findViewById(R.id.nativead_vertical);
            thirdCell = itemView.findViewById(R.id.ad_container);
        }

        public void resetColors() {
            if (bound) {
                return;
            }
            bound = true;
            // fully transparent white
            firstCell.setBackgroundColor(0x00FFFFFF);
            secondCell.setBackgroundColor(0x00FFFFFF);
            thirdCell.setBackgroundColor(0x00FFFFFF);
            // A zero minimum width lets each cell shrink to whatever the bound ad content needs.
            firstCell.setMinimumWidth(0);
            secondCell.setMinimumWidth(0);
            thirdCell.setMinimumWidth(0);

            // The binder receives the AdFeed placement and the whole row view to fill.
            NativeAdBinder binder = new NativeAdBinder();
            binder.bind(AdFeed.placement, rootView);
        }

    }

    public class WorkoutViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView titleView;
        public TextView countView;
        public TextView timeView;
        private Context context;
        /**
         * Assigned by onBindViewHolder just before bind.
         */
        public TrackingKeys.WorkoutItem item;

        public WorkoutViewHolder(@NonNull View itemView) {
            super(itemView);
            // Captured from the view so the click handler can build intents and start activities.
            context = itemView.getContext();
            rootView = itemView;
            titleView = itemView.findViewById(R.id.workout_item_title);
            countView = itemView.findViewById(R.id.workout_item_count);
            timeView = itemView.findViewById(R.id.workout_item_time);
        }

        public void bind() {
            titleView.setText(item.entry.getName());
            // For example, 3 sets shows as "3 " followed by the rounds string.
            countView.setText(String.valueOf(item.entry.getSets()) + " " + WorkoutApplication.getAppContext().getString(R.string.rounds));

            if (item.entry != null) {
                // Duration is treated as milliseconds: 125000 gives 125 s, so min is 2 and sec is
                // 5.
                long min = (item.entry.getDuration() / 1000) / 60;
                long sec = (item.entry.getDuration() / 1000) % 60;
                timeView.setText(min + " " + WorkoutApplication.getAppContext().getString(R.string.min) + " " + sec + " " + WorkoutApplication.getAppContext().getString(R.string.sec));
            }

            // Replaced on each bind, so the handler always reads the holder's current item.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A non-empty result opens the action list activity; an empty result opens the
                    // workout list activity instead.
                    List<WorkoutProgress> progress = WorkoutProgressStore.queryAll(item.entry.getReps());
                    if (progress.size() > 0) {
                        Intent intent = MyWorkoutActionListActivity.createIntent(context, item.entry.getReps(), 0, 0, null, true);
                        context.startActivity(intent);
                        progress.clear();
                    } else {
                        Intent intent = slim.female.fitness.workout.wlibrary.MyWorkoutListActivity.createIntent(context, 0, item.entry.getReps());
                        context.startActivity(intent);
                    }
                }
            });
        }

    }
}

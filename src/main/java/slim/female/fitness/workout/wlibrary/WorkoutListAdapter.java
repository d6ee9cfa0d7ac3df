/*
 * Shows a mixed list in a RecyclerView, where each item's viewType picks either a blank divider
 * row that hosts a native ad or a workout row. onCreateViewHolder inflates a layout for the type,
 * and onBindViewHolder routes the holder to resetBackground or bindItem. A workout row gets a
 * title, an icon, a count line and a badge, plus a click listener that opens
 * MyWorkoutActionListActivity with the entry's reps value and a catalog id. For action types 4 to
 * 8 without premium status, the row shows a lock badge and opens PremiumActivity instead. The
 * adapter keeps the caller's list by reference, so the caller changes it and then calls refresh.
 */
package slim.female.fitness.workout.wlibrary;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.AdConfig;
import com.biz.adlibs.NativeAdBinder;
import com.biz.adlibs.AdFeed;
import com.biz.adlibs.WorkoutModels;
import com.obbetix.base.LogUtil;

import java.util.List;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.WorkoutApplication;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.premium.PremiumActivity;

public class WorkoutListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list without copying it; each item's viewType chooses the layout and its
     * actionType chooses the workout row's content.
     */
    private final List<WorkoutModels.WorkoutItem> items;

    public WorkoutListAdapter(List<WorkoutModels.WorkoutItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Counts ad rows and workout rows alike, since both live in the same list.
        return items.size();
    }

    /**
     * Rebinds every visible row with no diffing; blank rows that were already bound keep their ad
     * because of BlankViewHolder.isBound.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's viewType goes straight to onCreateViewHolder, which inflates a layout for 0
        // and for 1.
        WorkoutModels.WorkoutItem item = items.get(position);
        return item.viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's class rather than the view type, so each holder runs only the
        // bind step that matches its layout.
        if (holder instanceof WorkoutItemViewHolder) {
            WorkoutItemViewHolder workoutHolder = (WorkoutItemViewHolder) holder;
            // The item must be assigned before bindItem, because bindItem and the click listeners
            // it installs read this field.
            workoutHolder.item = items.get(position);
            workoutHolder.bindItem();
        } else if (holder instanceof BlankViewHolder) {
            BlankViewHolder blankHolder = (BlankViewHolder) holder;
            blankHolder.resetBackground();
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 becomes the blank row that carries the native ad.
        if (viewType == 0) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_list_item_gone, parent, false);
            viewHolder = new BlankViewHolder(itemView);
        } else if (viewType == 1) {
            // Type 1 becomes a workout row built from the action layout.
            View actionView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_list_item_action, parent, false);
            viewHolder = new WorkoutItemViewHolder(actionView);
        }
        return viewHolder;
    }


    /**
     * Row made of three divider views (left, text, right) that are cleared of colour and minimum
     * width, with the whole row handed to the ad binder.
     */
    public class BlankViewHolder extends RecyclerView.ViewHolder {

        private View leftView;
        private View middleView;
        private View rightView;
        /**
         * False for a newly created holder and set on its first bind, so the styling and ad
         * binding run once per holder, however often it is rebound.
         */
        private boolean isBound;

        public final View rootView;

        public BlankViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            leftView = itemView.findViewById(R.id.empty_item_divider_left);
            middleView = itemView.findViewById(R.id.empty_item_divider_text);
            rightView = itemView.findViewById(R.id.empty_item_divider_right);
        }

        public void resetBackground() {
            // On a rebind of a recycled holder, for example after refresh, the existing ad view is
            // left in place and no new binder is created.
            if (isBound) {
                return;
            }
            isBound = true;
            // fully transparent white
            leftView.setBackgroundColor(0x00FFFFFF);
            middleView.setBackgroundColor(0x00FFFFFF);
            rightView.setBackgroundColor(0x00FFFFFF);
            // A zero minimum width lets each divider shrink to its content instead of keeping a
            // width from the layout.
            leftView.setMinimumWidth(0);
            middleView.setMinimumWidth(0);
            rightView.setMinimumWidth(0);
            // A new NativeAdBinder is created for each blank holder on its first bind, and is
            // given the shared AdFeed placement and this row's root view.
            NativeAdBinder binder = new NativeAdBinder();
            binder.bind(AdFeed.placement, rootView);
        }
    }


    /**
     * Row for one workout entry; bindItem refills every field from item on each bind, because the
     * holder may be recycled across entries.
     */
    public class WorkoutItemViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public ImageView iconImage;
        /**
         * Assigned by onBindViewHolder; listeners read it when clicked, so a recycled holder
         * navigates with whatever entry is bound at that moment.
         */
        public WorkoutModels.WorkoutItem item;

        public View rootView;
        /**
         * Taken from the inflated view; it resolves the titles and starts the target activities.
         */
        private Context context;
        public TextView countText;
        public ImageView badgeImage;

        public WorkoutItemViewHolder(View itemView) {
            super(itemView);

            this.context = itemView.getContext();
            rootView = itemView;
            titleText = itemView.findViewById(R.id.WorkoutName);
            iconImage = itemView.findViewById(R.id.WorkoutIcon);
            badgeImage = itemView.findViewById(R.id.BadgeIcon);
            countText = itemView.findViewById(R.id.WorkoutCount);
        }

        /**
         * Works in a fixed order: badge, then count, then title, icon and listener for the
         * actionType.
         */
        public void bindItem() {
            // Resets the badge first because a recycled holder may still show the lock drawable
            // from a locked row.
            badgeImage.setImageResource(R.drawable.my_workout_badge_open);
            // A positive sets value shows as the number plus a localized word, for example 3 gives
            // "3 " followed by that string; zero or a negative value clears the text so an old
            // count does not remain.
            if (item.entry.getSets() > 0) {
                // This string comes from the application context's resources, not from the
                // holder's context.
                countText.setText(item.entry.getSets() + " " + WorkoutApplication.getAppContext().getResources().getString(R.string.workout_calories));
            } else {
                countText.setText("");
            }
            // Action types 1 to 8 each have a branch; any other value leaves the title, icon and
            // listener from an earlier bind unchanged.
            switch (item.actionType) {
                // Types 1 to 3 always open the action list, whatever the premium status.
                case 1:
                    titleText.setText(context.getString(R.string.workout_action1));
                    iconImage.setImageResource(R.drawable.my_workout_action_icon_1);

                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Logs the entry's reps value under a fixed tag before the activity
                            // starts.
                            LogUtil.logWithTag("snow", " mItem.myWorkoutBean.getMyWorkoutId() = " + item.entry.getReps());
                            // Passes the entry's reps value, this action's catalog id and its
                            // localized title; the 0 and false arguments are the same in every
                            // branch.
                            Intent gotoIntent = MyWorkoutActionListActivity.createIntent(
                                    context,
                                    item.entry.getReps(),
                                    0,
                                    ActionCatalog.Action1.id(),
                                    context.getString(R.string.workout_action1),
                                    false);
                            context.startActivity(gotoIntent);
                        }
                    });
                    break;
                case 2:
                    // Same as type 1, with the second title, icon and catalog id.
                    titleText.setText(context.getString(R.string.workout_action2));
                    iconImage.setImageResource(R.drawable.my_workout_action_icon_2);
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent gotoIntent = MyWorkoutActionListActivity.createIntent(
                                    context,
                                    item.entry.getReps(),
                                    0,
                                    ActionCatalog.Action2.id(),
                                    context.getString(R.string.workout_action2),
                                    false);
                            context.startActivity(gotoIntent);
                        }
                    });
                    break;
                case 3:
                    // Same as type 1, with the third title, icon and catalog id.
                    titleText.setText(context.getString(R.string.workout_action3));
                    iconImage.setImageResource(R.drawable.my_workout_action_icon_3);
                    rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent gotoIntent = MyWorkoutActionListActivity.createIntent(
                                    context,
                                    item.entry.getReps(),
                                    0,
                                    ActionCatalog.Action3.id(),
                                    context.getString(R.string.workout_action3),
                                    false);
                            context.startActivity(gotoIntent);
                        }
                    });
                    break;
                // From type 4 on, AdConfig.isPremium() is read at bind time, so a change in
                // premium status reaches a row only when it is bound again, for example after
                // refresh.
                case 4:
                    titleText.setText(context.getString(R.string.workout_action4));
                    iconImage.setImageResource(R.drawable.my_workout_action_icon_4);
                    if (AdConfig.isPremium()) {
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent gotoIntent = MyWorkoutActionListActivity.createIntent(
                                        context,
                                        item.entry.getReps(),
                                        0,
                                        ActionCatalog.Action4.id(),
                                        context.getString(R.string.workout_action4),
                                        false);
                                context.startActivity(gotoIntent);
                            }
                        });
                    } else {
                        // Replaces the open badge set at the top of bindItem, so locked rows are
                        // marked visibly.
                        badgeImage.setImageResource(R.drawable.red_locked);
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A locked row opens the premium screen with argument 0, the same
                                // in every locked branch.
                                Intent premiumIntent = PremiumActivity.createIntent(context, 0);
                                context.startActivity(premiumIntent);
                            }
                        });
                    }
                    break;
                case 5:
                    // Same gating as type 4, with the fifth title, icon and catalog id.
                    titleText.setText(context.getString(R.string.workout_action5));
                    iconImage.setImageResource(R.drawable.my_workout_action_icon_5);
                    if (AdConfig.isPremium()) {
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent gotoIntent = MyWorkoutActionListActivity.createIntent(
                                        context,
                                        item.entry.getReps(),
                                        0,
                                        ActionCatalog.Action5.id(),
                                        context.getString(R.string.workout_action5),
                                        false);
                                context.startActivity(gotoIntent);
                            }
                        });
                    } else {
                        // Locked state for type 5, shown and handled as for type 4.
                        badgeImage.setImageResource(R.drawable.red_locked);
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent premiumIntent = PremiumActivity.createIntent(context, 0);
                                context.startActivity(premiumIntent);
                            }
                        });
                    }
                    break;
                case 6:
                    // Same gating as type 4, with the sixth title, icon and catalog id.
                    titleText.setText(context.getString(R.string.workout_action6));
                    iconImage.setImageResource(R.drawable.my_workout_action_icon_6);
                    if (AdConfig.isPremium()) {
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent gotoIntent = MyWorkoutActionListActivity.createIntent(
                                        context,
                                        item.entry.getReps(),
                                        0,
                                        ActionCatalog.Action6.id(),
                                        context.getString(R.string.workout_action6),
                                        false);
                                context.startActivity(gotoIntent);
                            }
                        });
                    } else {
                        // Locked state for type 6, shown and handled as for type 4.
                        badgeImage.setImageResource(R.drawable.red_locked);
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent premiumIntent = PremiumActivity.createIntent(context, 0);
                                context.startActivity(premiumIntent);
                            }
                        });
                    }
                    break;
                case 7:
                    // Same gating as type 4, with the seventh title, icon and catalog id.
                    titleText.setText(context.getString(R.string.workout_action7));
                    iconImage.setImageResource(R.drawable.my_workout_action_icon_7);
                    if (AdConfig.isPremium()) {
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent gotoIntent = MyWorkoutActionListActivity.createIntent(
                                        context,
                                        item.entry.getReps(),
                                        0,
                                        ActionCatalog.Action7.id(),
                                        context.getString(R.string.workout_action7),
                                        false);
                                context.startActivity(gotoIntent);
                            }
                        });
                    } else {
                        // Locked state for type 7, shown and handled as for type 4.
                        badgeImage.setImageResource(R.drawable.red_locked);
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent premiumIntent = PremiumActivity.createIntent(context, 0);
                                context.startActivity(premiumIntent);
                            }
                        });
                    }
                    break;
                case 8:
                    // Last gated type; same pattern as type 4, with the eighth title, icon and
                    // catalog id.
                    titleText.setText(context.getString(R.string.workout_action8));
                    iconImage.setImageResource(R.drawable.my_workout_action_icon_8);
                    if (AdConfig.isPremium()) {
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent gotoIntent = MyWorkoutActionListActivity.createIntent(
                                        context,
                                        item.entry.getReps(),
                                        0,
                                        ActionCatalog.Action8.id(),
                                        context.getString(R.string.workout_action8),
                                        false);
                                context.startActivity(gotoIntent);
                            }
                        });
                    } else {
                        // Locked state for type 8; the lock badge and the premium intent match the
                        // other gated types.
                        badgeImage.setImageResource(R.drawable.red_locked);
                        rootView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent premiumIntent = PremiumActivity.createIntent(context, 0);
                                context.startActivity(premiumIntent);
                            }
                        });
                    }
                    // Every branch ends with break, so each bind installs exactly one click
                    // listener on the row.
                    break;
            }
        }
    }
}

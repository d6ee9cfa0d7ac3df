/*
 * Feeds a RecyclerView from a list of AdFeed.Item, where each item's viewType picks either an ad
 * row layout or a body part row layout. onCreateViewHolder inflates the layout for that type.
 * onBindViewHolder then either gives the item to ActionItemHolder.bind, which sets title, icon,
 * lock badge and click target from the item's partType, or asks HiddenItemHolder to clear its
 * blocks and bind a native ad once. Part types 4 to 8 are gated on AdConfig.isPremium() at bind
 * time, so non-premium taps go to PremiumActivity instead of PartActivity. The list is shared with
 * the caller, and refresh() rebinds every row after it changes.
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
import com.biz.adlibs.AdFeed;
import com.biz.adlibs.NativeAdBinder;

import java.util.List;

import slim.female.fitness.workout.R;
import slim.female.fitness.workout.action.ActionCatalog;
import slim.female.fitness.workout.premium.PremiumActivity;

public class WorkoutLibraryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so the caller's changes to the list reach the RecyclerView
     * only after refresh() is called.
     */
    private final List<AdFeed.Item> items;

    public WorkoutLibraryAdapter(List<AdFeed.Item> infoBeans) {
        this.items = infoBeans;
    }

    @Override
    public int getItemViewType(int i) {
        // The item's own viewType field decides the holder class, and onCreateViewHolder only
        // understands the values 0 and 1.
        return this.items.get(i).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof ActionItemHolder) {
            ActionItemHolder actionItemHolder = (ActionItemHolder) holder;
            // The item must be set before bind(), which reads item.partType; ad rows are never
            // given their item at all.
            actionItemHolder.item = this.items.get(i);
            actionItemHolder.bind();
            return;
        }
        // Ad rows ignore the position entirely, and hideBlocks() does its work only on the first
        // bind of each holder.
        if (holder instanceof HiddenItemHolder) {
            ((HiddenItemHolder) holder).hideBlocks();
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public void refresh() {
        // Rebinds every row. This is also how a change in AdConfig.isPremium() reaches rows
        // already on screen, because the lock state is read only inside bind().
        notifyDataSetChanged();
    }

    // View type 0 is an ad row, view type 1 a body part row.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder obj = null;
        if (i == 0) {
            obj = new HiddenItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_ad_small, viewGroup, false));
        } else if (i == 1) {
            obj = new ActionItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_workout_action, viewGroup, false));
        }
        // Only types 0 and 1 create a holder; for any other value this returns null.
        return obj;
    }

    /**
     * Row for one body part. Its fields are public, and item is assigned by the adapter just
     * before each bind().
     */
    public class ActionItemHolder extends RecyclerView.ViewHolder {
        public AdFeed.Item item;
        /**
         * Same context as the parent RecyclerView, used both to read title strings and to start
         * the next activity.
         */
        private Context context;
        public ImageView iconImage;
        public ImageView lockImage;
        public View root;
        public TextView titleText;

        public ActionItemHolder(View view) {
            super(view);
            this.context = view.getContext();
            this.root = view;
            this.titleText = (TextView) view.findViewById(R.id.tv_text);
            this.iconImage = (ImageView) view.findViewById(R.id.iv_icon);
            this.lockImage = (ImageView) view.findViewById(R.id.iv_lock);
        }

        public void bind() {
            // Reset first because holders are recycled: a holder that last showed a locked premium
            // row would otherwise keep st_lock_premium on a free part.
            this.lockImage.setImageResource(R.drawable.st_lock);
            // Parts 1 to 3 always open PartActivity, and 4 to 8 check premium status first. Every
            // case returns, so none falls through.
            switch (this.item.partType) {
                case 1:
                    this.titleText.setText(this.context.getString(R.string.stomach));
                    this.iconImage.setImageResource(R.drawable.st_item_stomach);
                    // setOnClickListener replaces any listener from an earlier bind, so a recycled
                    // holder does not open the previous row's part.
                    this.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The title string is looked up again at click time and passed along
                            // with the part's catalog id.
                            Intent intent = PartActivity.createIntent(ActionItemHolder.this.context, 0, ActionCatalog.STOMACH, ActionItemHolder.this.context.getString(R.string.stomach));
                            ActionItemHolder.this.context.startActivity(intent);
                        }
                    });
                    return;
                case 2:
                    this.titleText.setText(this.context.getString(R.string.waist));
                    this.iconImage.setImageResource(R.drawable.st_item_waist);
                    this.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = PartActivity.createIntent(ActionItemHolder.this.context, 0, ActionCatalog.WAIST, ActionItemHolder.this.context.getString(R.string.waist));
                            ActionItemHolder.this.context.startActivity(intent);
                        }
                    });
                    return;
                case 3:
                    this.titleText.setText(this.context.getString(R.string.hips));
                    this.iconImage.setImageResource(R.drawable.st_item_hips);
                    this.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = PartActivity.createIntent(ActionItemHolder.this.context, 0, ActionCatalog.HIPS, ActionItemHolder.this.context.getString(R.string.hips));
                            ActionItemHolder.this.context.startActivity(intent);
                        }
                    });
                    return;
                case 4:
                    this.titleText.setText(this.context.getString(R.string.lower_body));
                    this.iconImage.setImageResource(R.drawable.st_item_lower_body);
                    // Non-premium users see the premium lock, and a tap goes to PremiumActivity.
                    // The part screen opens only if isPremium() was true when this row was bound;
                    // a user who upgrades keeps the premium route until the row is rebound.
                    if (!AdConfig.isPremium()) {
                        this.lockImage.setImageResource(R.drawable.st_lock_premium);
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // No part id or title is passed, so each locked row builds the
                                // same PremiumActivity intent.
                                Intent intent = PremiumActivity.createIntent(ActionItemHolder.this.context, 0);
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    } else {
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Premium path, with the same call shape as parts 1 to 3 but using
                                // the lower body catalog id and title.
                                Intent intent = PartActivity.createIntent(ActionItemHolder.this.context, 0, ActionCatalog.LOWER_BODY, ActionItemHolder.this.context.getString(R.string.lower_body));
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    }
                case 5:
                    this.titleText.setText(this.context.getString(R.string.leg));
                    this.iconImage.setImageResource(R.drawable.st_item_leg);
                    // Same premium gate as part 4, with the leg icon, title and catalog id.
                    if (!AdConfig.isPremium()) {
                        this.lockImage.setImageResource(R.drawable.st_lock_premium);
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = PremiumActivity.createIntent(ActionItemHolder.this.context, 0);
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    } else {
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = PartActivity.createIntent(ActionItemHolder.this.context, 0, ActionCatalog.LEG, ActionItemHolder.this.context.getString(R.string.leg));
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    }
                case 6:
                    this.titleText.setText(this.context.getString(R.string.thigh));
                    this.iconImage.setImageResource(R.drawable.st_item_thigh);
                    // Same premium gate as part 4, with the thigh icon, title and catalog id.
                    if (!AdConfig.isPremium()) {
                        this.lockImage.setImageResource(R.drawable.st_lock_premium);
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = PremiumActivity.createIntent(ActionItemHolder.this.context, 0);
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    } else {
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = PartActivity.createIntent(ActionItemHolder.this.context, 0, ActionCatalog.THIGH, ActionItemHolder.this.context.getString(R.string.thigh));
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    }
                case 7:
                    this.titleText.setText(this.context.getString(R.string.body));
                    this.iconImage.setImageResource(R.drawable.st_item_body);
                    // Same premium gate as part 4, with the body icon, title and catalog id.
                    if (!AdConfig.isPremium()) {
                        this.lockImage.setImageResource(R.drawable.st_lock_premium);
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = PremiumActivity.createIntent(ActionItemHolder.this.context, 0);
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    } else {
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = PartActivity.createIntent(ActionItemHolder.this.context, 0, ActionCatalog.BODY, ActionItemHolder.this.context.getString(R.string.body));
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    }
                case 8:
                    this.titleText.setText(this.context.getString(R.string.partial_body));
                    this.iconImage.setImageResource(R.drawable.st_item_partial_body);
                    // Same premium gate as part 4, with the partial body icon, title and catalog
                    // id.
                    if (!AdConfig.isPremium()) {
                        this.lockImage.setImageResource(R.drawable.st_lock_premium);
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = PremiumActivity.createIntent(ActionItemHolder.this.context, 0);
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    } else {
                        this.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = PartActivity.createIntent(ActionItemHolder.this.context, 0, ActionCatalog.PARTIAL_BODY, ActionItemHolder.this.context.getString(R.string.partial_body));
                                ActionItemHolder.this.context.startActivity(intent);
                            }
                        });
                        return;
                    }
                // An unknown partType sets nothing, so a recycled holder keeps the previous row's
                // title, icon and click listener; only the lock image was reset above.
                default:
                    return;
            }
        }
    }

    /**
     * Ad row holder: its three block views lose their colour and minimum width before a native ad
     * is bound into the row.
     */
    public class HiddenItemHolder extends RecyclerView.ViewHolder {
        /**
         * Set on the first hideBlocks() call and never cleared, so each holder instance is
         * prepared and bound to an ad only once.
         */
        private boolean applied;
        private View firstBlock;
        private View secondBlock;
        private View thirdBlock;
        public final View rootView;

        public HiddenItemHolder(View view) {
            super(view);
            this.rootView = view;
            this.firstBlock = view.findViewById(R.id.v_first_block);
            this.secondBlock = view.findViewById(R.id.v_second_block);
            this.thirdBlock = view.findViewById(R.id.v_third_block);
        }

        public void hideBlocks() {
            // Example: a holder first bound at position 0 and reused at position 10 returns here,
            // keeping whatever the position 0 bind put into it.
            if (this.applied) {
                return;
            }
            this.applied = true;
            // Fully transparent white
            this.firstBlock.setBackgroundColor(0x00FFFFFF);
            this.secondBlock.setBackgroundColor(0x00FFFFFF);
            this.thirdBlock.setBackgroundColor(0x00FFFFFF);
            // A minimum width of zero lets the blocks shrink to their content instead of holding
            // any minimum set elsewhere.
            this.firstBlock.setMinimumWidth(0);
            this.secondBlock.setMinimumWidth(0);
            this.thirdBlock.setMinimumWidth(0);
            // Runs only after the blocks are cleared. A new NativeAdBinder is created on each
            // first bind and given the shared AdFeed.placement and this row's root view.
            new NativeAdBinder().bind(AdFeed.placement, this.rootView);
        }
    }
}

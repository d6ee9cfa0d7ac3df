/*
 * Shows a shared list of workout items as RecyclerView rows, with the layout picked from each
 * item's viewType. Type 0 makes a banner row that hosts the single WorkoutItems.bannerView, and
 * type 1 makes a day row with title, selection colours and a progress state. The adapter keeps the
 * caller's list object and only reads it, so whoever changes the list must call refreshItems to
 * redraw the rows.
 */
package slim.female.fitness.workout;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.NativeAdBinder;
import com.biz.adlibs.WorkoutItems;
import com.white.progressview.CircleProgressView;

import java.util.List;

public class WorkoutListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the same list object the caller passed in. Its size and the viewType of each entry
     * drive getItemCount and getItemViewType.
     */
    private final List<WorkoutItems.WorkoutItem> items;

    public WorkoutListAdapter(List<WorkoutItems.WorkoutItem> items) {
        this.items = items;
    }

    /**
     * Shows the rows again after AdManager.initAds() rebuilt them in the shared list.
     */
    public void refreshItems() {
        // A full data change rebinds every visible row. The ad holders do real work only on their
        // first bind because of their flags.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here is the viewType that onCreateViewHolder receives. For example,
        // an item with viewType 0 at position 3 gets a banner row.
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class. Only the workout row needs its item; the ad rows draw
        // from static WorkoutItems fields.
        if (holder instanceof WorkoutViewHolder) {
            WorkoutViewHolder itemHolder = (WorkoutViewHolder) holder;
            itemHolder.item = items.get(position);
            itemHolder.bind();
        } else if (holder instanceof NativeAdViewHolder) {
            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;
            nativeAdViewHolder.showNativeAd();
        } else if (holder instanceof BannerAdViewHolder) {
            BannerAdViewHolder adViewHolder = (BannerAdViewHolder) holder;
            adViewHolder.showAd();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {//banner
            // Banner rows inflate with the application context instead of the parent's. They still
            // take layout params from parent without being attached to it.
            View nativeAdView = LayoutInflater.from(WorkoutApplication.getAppContext())
                    .inflate(R.layout.layout_item_admob_banner, parent, false);
            return new BannerAdViewHolder(nativeAdView);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_progress, parent, false);
            return new WorkoutViewHolder(view);
        } else {
            return null;
        }
    }

    public class WorkoutViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public View progressContainer;
        public ImageView statusIcon;
        public CircleProgressView progressView;
        public TextView progressText;
        public TextView detailText;

        public WorkoutItems.WorkoutItem item;
        private Context context;

        public WorkoutViewHolder(View view) {
            super(view);
            context = view.getContext();
            rootView = view;
            titleView = (TextView) view.findViewById(R.id.title);
            progressContainer = view.findViewById(R.id.progress_container);
            statusIcon = (ImageView) view.findViewById(R.id.status_icon);
            progressView = (CircleProgressView) view.findViewById(R.id.progress_view);
            progressText = (TextView) view.findViewById(R.id.progress_text);
            detailText = (TextView) view.findViewById(R.id.detail_text);
        }

        /**
         * The item field must be set before this call, as onBindViewHolder does.
         */
        public void bind() {
            // The title puts the day number from item.index into the R.string.day_title format.
            titleView.setText(context.getString(R.string.day_title, String.valueOf(item.index)));
            // The listener reads the holder's item field at click time, so it opens the day of
            // whatever item is bound when the tap happens.
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = DayActivity.createIntent(context, 0, item.index);
                    context.startActivity(intent);
                }
            });

            // Each branch sets the background and every colour, so a recycled row keeps nothing of
            // the previous item's look.
            if (item.selected) {
                rootView.setBackgroundResource(R.drawable.item_bg_selected);
                titleView.setTextColor(context.getResources().getColor(R.color.item_text_color_selected));
                progressText.setTextColor(context.getResources().getColor(R.color.item_detail_color_selected));
                detailText.setTextColor(context.getResources().getColor(R.color.item_detail_color_selected));
                progressView.setNormalBarColor(context.getResources().getColor(R.color.item_progress_bg_color_selected));
                progressView.setReachBarColor(context.getResources().getColor(R.color.item_detail_color_selected));
            } else {
                rootView.setBackgroundResource(R.drawable.item_bg);
                titleView.setTextColor(context.getResources().getColor(R.color.item_text_color));
                progressText.setTextColor(context.getResources().getColor(R.color.item_detail_color));
                detailText.setTextColor(context.getResources().getColor(R.color.item_detail_color));
                progressView.setNormalBarColor(context.getResources().getColor(R.color.item_progress_bg_color));
                progressView.setReachBarColor(context.getResources().getColor(R.color.item_detail_color));
            }

            // Finished beats locked. A locked item with progress 100 shows icon_finished.
            // Otherwise a locked item hides the ring, and an open one shows it, e.g. progress 40
            // fills the ring to 40 and shows the text "40".
            if (item.progress == 100) {
                progressContainer.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.icon_finished);
            } else {
                if (item.locked) {
                    progressContainer.setVisibility(View.GONE);
                    statusIcon.setVisibility(View.VISIBLE);
                    // The lock icon follows the selection state so that it stays visible on either
                    // background.
                    if(item.selected) {
                        statusIcon.setImageResource(R.drawable.icon_lock_selected);
                    } else {
                        statusIcon.setImageResource(R.drawable.icon_lock);
                    }
                } else {
                    progressContainer.setVisibility(View.VISIBLE);
                    statusIcon.setVisibility(View.GONE);
                    progressView.setProgress(item.progress);
                    progressText.setText(String.valueOf(item.progress));
                }
            }
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set on the first bind and never cleared, so a recycled holder keeps the ad it bound
         * first.
         */
        private boolean bound;
        public View adView;
        private View headlineView;
        private View bodyView;
        private View callToActionView;

        public void showNativeAd() {
            if (bound) return;
            bound = true;

            // With a zero alpha byte this colour is fully transparent.
            headlineView.setBackgroundColor(0xFFFFFF);
            bodyView.setBackgroundColor(0xFFFFFF);
            callToActionView.setBackgroundColor(0xFFFFFF);

            headlineView.setMinimumWidth(0);
            bodyView.setMinimumWidth(0);
            callToActionView.setMinimumWidth(0);

            new NativeAdBinder().bind(WorkoutItems.nativeAd, adView);
        }

        protected NativeAdViewHolder() {
            super(null);
        }
    }

    public class BannerAdViewHolder extends RecyclerView.ViewHolder {

        /**
         * Set before the attach is tried and never cleared, so an attach that fails is not retried
         * on a later bind of this holder.
         */
        private boolean loaded;
        public final View container;

        public BannerAdViewHolder(View view) {
            super(view);
            this.container = view;
        }

        public void showAd() {
            if (loaded) return;
            loaded = true;

            try {
                // A View can have only one parent, so the shared bannerView is detached from any
                // earlier row before it is added here. Any exception is printed and the row is
                // left as it is.
                if (WorkoutItems.bannerView.getParent() != null) {
                    ((ViewGroup) WorkoutItems.bannerView.getParent()).removeView(WorkoutItems.bannerView);
                }
                ((ViewGroup) container).removeAllViews();
                ((ViewGroup) container).addView(WorkoutItems.bannerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

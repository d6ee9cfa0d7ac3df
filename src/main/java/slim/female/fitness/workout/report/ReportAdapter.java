/*
 * Shows one RecyclerView row per ReportItemBean, with the day's date, workout duration and step
 * count. onBindViewHolder stores the row's bean in the holder and then calls bind. bind styles the
 * row from its position and fills the texts, using formatDate and the single formatter built in
 * the constructor. The list is kept by reference, so callers change it in place and then call
 * refresh.
 */
package slim.female.fitness.workout.report;

import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obbetix.base.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import slim.female.fitness.workout.R;

public class ReportAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private SimpleDateFormat dateFormat;
  private final List<ReportItemBean> items;

  public ReportAdapter(List<ReportItemBean> items) {
    this.items = items;

    dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    // Day numbers count local days from the epoch, so they are formatted as UTC dates.
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
  }

  /**
   * Rebinds every row. It is needed after the shared list changes in place, because the adapter
   * has no other way to learn of it.
   */
  public void refresh() {
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ItemViewHolder itemHolder = (ItemViewHolder) holder;
    // The bean must be set before bind, which reads item for every text.
    itemHolder.item = items.get(position);
    itemHolder.bind(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_report, parent, false);
    return new ItemViewHolder(view);
  }

  /**
   * Multiplies by 86,400,000 ms per day. For example, day 1 gives 86,400,000 ms, which the UTC
   * formatter shows as the day after the epoch, with no local offset moving it back a day.
   */
  public String formatDate(long day) {
    // The long day value store day number, so convert to date from time milliseconds
    final Date date = new Date(day * 24 * 60 * 60 * 1000L);

    return dateFormat.format(date);
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {

    public ReportItemBean item;
    public View itemView;
    public TextView dateText;
    public TextView workoutTimeText;
    public TextView stepsText;
    public View separator;
    public View stepsLabel;

    public ItemViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;

      dateText = itemView.findViewById(R.id.date_text);
      workoutTimeText = itemView.findViewById(R.id.workout_time_text);
      stepsText = itemView.findViewById(R.id.steps_text);
      separator = itemView.findViewById(R.id.separator);
      stepsLabel = itemView.findViewById(R.id.steps_label);
    }

    public void bind(int position) {
      int itemCount = getItemCount();
      // A single row is both first and last, so it takes background_only. With three rows,
      // positions 0, 1 and 2 get background_start, white and background_end.
      final boolean lastItem = position == itemCount - 1;

      if (position == 0) {

        if (lastItem) {
          itemView.setBackgroundResource(R.drawable.background_only);
        } else {
          itemView.setBackgroundResource(R.drawable.background_start);
        }

      } else if (lastItem) {
        itemView.setBackgroundResource(R.drawable.background_end);
      } else {
        itemView.setBackgroundColor(Color.WHITE);
      }

      // Each branch above and here sets a value, so a recycled view never keeps the look of the
      // row it showed before.
      if (position == 0) {
        separator.setVisibility(View.VISIBLE);
      } else {
        separator.setVisibility(View.GONE);
      }

      dateText.setText(formatDate(item.getDate()));

      workoutTimeText.setText(String.valueOf(TimeUtils.formatDuration(item.getWorkoutTime())));

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        stepsText.setText(String.valueOf(item.getSteps()));
      } else {
        // Hide the steps views below API 19
        stepsText.setVisibility(View.GONE);
        stepsLabel.setVisibility(View.GONE);
      }
    }
  }
}

/*
 * Lists weekly reports in an ExpandableListView, with one group per week and one child row per
 * day's ReportItemBean. onCreate prepares the inflater, a UTC date formatter and the
 * WeeklyReportBuilder, then starts LoadReportTask. Its doInBackground calls buildReports off the
 * main thread, and its onPostExecute hands the result to onReportsLoaded. A null result shows the
 * empty view; any other list is stored in reports and the anonymous adapter is attached, which
 * reads that field for all counts and items. onDestroy cancels the task so that a cancelled task
 * delivers no result.
 */
package slim.female.fitness.workout.report;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.adlibs.AdInitializer;
import com.obbetix.base.TimeUtils;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

public class ReportHistoryActivity extends BaseActivity {

  private DateFormat dateFormat;
  private LoadReportTask loadTask;
  private WeeklyReportBuilder reportSource;
  private List<WeeklyReportBuilder.ReportWeekItem> reports;
  private ExpandableListView listView;
  private View emptyView;

  private LayoutInflater inflater;

  /**
   * Created with the activity but read only after showList attaches it, by which time reports
   * holds the loaded weeks.
   */
  ExpandableListAdapter adapter = new BaseExpandableListAdapter() {

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
        View convertView, ViewGroup parent) {

      final ChildViewHolder holder;
      // Rows are reused through the view tag: a new row gets its holder once, and a recycled row
      // gets its holder back without repeated findViewById calls.
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.item_report, parent, false);
        holder = new ChildViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ChildViewHolder) convertView.getTag();
      }

      holder.bind(getChild(groupPosition, childPosition));

      // A week with one day uses background_only. In longer weeks only the first and last rows get
      // background_start and background_end. Every branch sets a background, so a reused row never
      // keeps an old one.
      if (childPosition == 0) {
        if (isLastChild) {
          convertView.setBackgroundResource(R.drawable.background_only);
        } else {
          convertView.setBackgroundResource(R.drawable.background_start);
        }
      } else if (isLastChild) {
        convertView.setBackgroundResource(R.drawable.background_end);
      } else {
        convertView.setBackgroundColor(Color.WHITE);
      }

      return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
      return getGroup(groupPosition).getItems().size();
    }

    @Override
    public int getGroupCount() {
      return reports.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
        ViewGroup parent) {

      final GroupViewHolder holder;
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.item_report_group, parent, false);
        holder = new GroupViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (GroupViewHolder) convertView.getTag();
      }

      final WeeklyReportBuilder.ReportWeekItem reportWeekItem = getGroup(groupPosition);
      final String s = reportWeekItem.formatRange();
      holder.titleText.setText(s);

      // expand by default
      listView.expandGroup(groupPosition);

      // expandGroup runs each time a group header is built, so groups are open whenever their
      // header is drawn.
      return convertView;
    }

    @Override
    public WeeklyReportBuilder.ReportWeekItem getGroup(int groupPosition) {
      return reports.get(groupPosition);
    }

    @Override
    public ReportItemBean getChild(int groupPosition, int childPosition) {
      return getGroup(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
      // Unique while each week has at most 7 days. For example, group 2, child 3 gives 2 * 7 + 3 =
      // 17, and no other pair maps there; hasStableIds relies on this.
      return groupPosition * 7 + childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
      return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
      return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
      return false;
    }
  };

  private void showList() {
    emptyView.setVisibility(View.GONE);
    listView.setVisibility(View.VISIBLE);

    listView.setAdapter(adapter);
  }

  @SuppressWarnings("deprecation")
  private void loadReports() {
    loadTask = new LoadReportTask();
    loadTask.execute();
  }

  private void onReportsLoaded(List<WeeklyReportBuilder.ReportWeekItem> reports) {
    this.reports = reports;

    // Only null counts as empty; an empty list still shows the list view, with no groups.
    if (reports != null) {
      showList();
    } else {
      showEmpty();
    }
  }

  private void showEmpty() {
    listView.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
  }

  private void setupHeader() {
    final View backButton = findViewById(R.id.back_button);
    final TextView titleText = findViewById(R.id.title_text);

    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    titleText.setText(R.string.history);
  }

  /**
   * Unlike ReportAdapter, this uses the locale's default date style. Day 1 becomes 86,400,000 ms
   * and, with the UTC zone set in onCreate, shows as the day after the epoch.
   */
  private String formatDate(long day) {
    // The long day value store day number, so convert to date from time milliseconds
    final Date date = new Date(day * 24 * 60 * 60 * 1000L);

    return dateFormat.format(date);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report_history);
    AdInitializer.init(this, R.color.colorStatusBar);

    inflater = LayoutInflater.from(getApplicationContext());
    // These must be set before loadReports, since the background task reads reportSource and every
    // child row uses dateFormat.
    dateFormat = DateFormat.getDateInstance();
    dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    this.reportSource = new WeeklyReportBuilder();

    listView = findViewById(R.id.report_list);
    emptyView = findViewById(R.id.empty_report);

    loadReports();
    setupHeader();
  }

  private class LoadReportTask extends AsyncTask<Void, Void, List<WeeklyReportBuilder.ReportWeekItem>> {

    @Override
    protected void onPostExecute(List<WeeklyReportBuilder.ReportWeekItem> reports) {
      onReportsLoaded(reports);
    }

    @Override
    protected List<WeeklyReportBuilder.ReportWeekItem> doInBackground(Void... params) {
      return reportSource.buildReports();
    }
  }

  /**
   * Used only to carry view references stored in the row's tag. bind fills the date, duration and
   * steps through the activity's formatDate.
   */
  public class ChildViewHolder extends RecyclerView.ViewHolder {

    public View itemView;
    public TextView dateText;
    public TextView workoutTimeText;
    public TextView stepsText;
    public View separator;
    public View stepsLabel;

    public ChildViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;

      dateText = itemView.findViewById(R.id.date_text);
      workoutTimeText = itemView.findViewById(R.id.workout_time_text);
      stepsText = itemView.findViewById(R.id.steps_text);
      separator = itemView.findViewById(R.id.separator);
      stepsLabel = itemView.findViewById(R.id.steps_label);
    }

    public void bind(ReportItemBean item) {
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

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Passing true lets the running buildReports thread be interrupted. A cancelled AsyncTask
    // skips onPostExecute, so onReportsLoaded does not touch views of a destroyed activity.
    loadTask.cancel(true);
  }

  private static class GroupViewHolder {

    public TextView titleText;

    public GroupViewHolder(View itemView) {
      titleText = itemView.findViewById(R.id.report_group_title);
    }
  }
}

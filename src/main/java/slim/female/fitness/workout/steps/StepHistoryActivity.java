/*
 * Shows the step history as an expandable list of weeks, each week listing its daily step records.
 * onCreate sets up the inflater, the StepCounter singleton and a StepHistoryGrouper, then starts a
 * background task that calls groupByWeek. On the main thread, the task's result is stored in
 * groups and either attaches the adapter or, when null, shows the empty view instead. The adapter
 * reads groups on demand, formatting each day key as a date and marking days whose steps reach the
 * current target. The task is cancelled when the activity is destroyed.
 */
package slim.female.fitness.workout.steps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.adlibs.AdInitializer;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import slim.female.fitness.workout.BaseActivity;
import slim.female.fitness.workout.R;

/**
 * 步数历史记录
 */
public class StepHistoryActivity extends BaseActivity {

    private LayoutInflater inflater;
    private ExpandableListView listView;
    private View emptyView;
    /**
     * Computes the weekly groups off the main thread when the load task runs.
     */
    private StepHistoryGrouper historyData;
    private LoadHistoryTask loadTask;
    private StepCounter stepCounter;
    /**
     * Stays null until the load task delivers; the adapter is attached only after that, so its
     * methods never see the field unset.
     */
    private List<StepHistoryGrouper.WeekSteps> groups;

    /**
     * day is a whole-day count from the epoch, so day 1 becomes 86,400,000 ms, which prints as the
     * second day of 1970 in UTC.
     */
    private String formatDate(long day) {
        final long ms = day * DateUtils.DAY_IN_MILLIS;
        DateFormat format = DateFormat.getDateInstance();
        // Day keys count local days, so the UTC midnight of a key carries its local date.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }

    /**
     * Reads straight from groups on every call, so swapping the list needs no copy inside the
     * adapter.
     */
    ExpandableListAdapter adapter = new BaseExpandableListAdapter() {

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return getGroup(groupPosition).getSteps().size();
        }

        @Override
        public StepHistoryGrouper.WeekSteps getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public StepRecord getChild(int groupPosition, int childPosition) {
            return getGroup(groupPosition).getSteps().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Packs group and child into one id, such as group 2 child 3 giving 17; ids stay
            // distinct only while each week holds at most seven days.
            return groupPosition * 7 + childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.step_history_group, parent, false);
                holder = new GroupHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }
            final String title = getGroup(groupPosition).getDateRange();
            holder.titleView.setText(title);

            // Expands each group as soon as its header is drawn, so weeks are always shown open.
            listView.expandGroup(groupPosition);

            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.step_history_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final StepRecord stepRecord = getChild(groupPosition, childPosition);
            final int steps = stepRecord.getSteps();
            final String stepString = String.valueOf(steps);
            final long day = stepRecord.getDate();
            final String dateString = formatDate(day);
            // Compares against the target as it is now, not the target in force on that day.
            final boolean achieved = steps >= stepCounter.getStepTarget();

            holder.stepsView.setText(stepString);
            holder.dateView.setText(dateString);
            holder.iconView.setVisibility(achieved ? View.VISIBLE : View.GONE);

            // Picks the row background by position: a lone day gets the fully rounded shape, the
            // first of several the top, the last the bottom, and middle rows plain white. Each
            // branch sets a background because recycled rows keep the previous one.
            if (childPosition == 0) {
                if (isLastChild) {
                    convertView.setBackgroundResource(R.drawable.step_history_day_all);
                } else {
                    convertView.setBackgroundResource(R.drawable.step_history_day_top);
                }
            } else {
                if (isLastChild) {
                    convertView.setBackgroundResource(R.drawable.step_history_day_bottom);
                } else {
                    convertView.setBackgroundColor(Color.WHITE);
                }
            }

            return convertView;
        }


        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    };

    /**
     * Stores launcherIdType under "entry"; a non-Activity context has no task to join, so NEW_TASK
     * is added in that case.
     */
    public static Intent createIntent(Context context, int launcherIdType) {
        Intent intent = new Intent(context, StepHistoryActivity.class);
        intent.putExtra("entry", launcherIdType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_history);
        AdInitializer.init(this, R.color.colorPrimary);

        inflater = LayoutInflater.from(getApplicationContext());
        stepCounter = StepCounter.getInstance();
        historyData = new StepHistoryGrouper();

        listView = (ExpandableListView) findViewById(R.id.list);
        emptyView = findViewById(R.id.empty);

        // Only starts the task; the list or empty view appears later, once onPostExecute runs on
        // the main thread.
        loadHistory();
        setupViews();
    }

    private void loadHistory() {
        loadTask = new LoadHistoryTask();
        loadTask.execute();
    }

    private void showEmptyState() {
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showList() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onPostExecute from being delivered to a destroyed activity; loadTask is
        // always set because onCreate creates it.
        loadTask.cancel(true);
    }

    private void setupViews() {
        View backView = findViewById(R.id.profile_back);
        TextView titleView = (TextView) findViewById(R.id.profile_title);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setText(R.string.step_setting_history);
    }

    /**
     * A null result shows the empty view, while an empty non-null list still shows the list with
     * no weeks.
     */
    private void onGroupsLoaded(List<StepHistoryGrouper.WeekSteps> result) {
        groups = result;
        if (result != null) {
            showList();
        } else {
            showEmptyState();
        }
    }

    /**
     * Caches the header lookup on each inflated group row through its tag.
     */
    private static class GroupHolder {
        public TextView titleView;

        public GroupHolder(final View convertView) {
            titleView = (TextView) convertView.findViewById(R.id.header);
        }
    }

    /**
     * Caches the three child-row lookups so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        public TextView stepsView;
        public TextView dateView;
        public ImageView iconView;

        ViewHolder(final View convertView) {
            stepsView = (TextView) convertView.findViewById(R.id.title);
            dateView = (TextView) convertView.findViewById(R.id.time);
            iconView = (ImageView) convertView.findViewById(R.id.icon);
        }
    }

    /**
     * groupByWeek runs on a worker thread; the result is handed to onGroupsLoaded on the main
     * thread.
     */
    private class LoadHistoryTask extends AsyncTask<Void, Void, List<StepHistoryGrouper.WeekSteps>> {

        @Override
        protected void onPostExecute(List<StepHistoryGrouper.WeekSteps> weekSteps) {
            onGroupsLoaded(weekSteps);
        }

        @Override
        protected List<StepHistoryGrouper.WeekSteps> doInBackground(Void... params) {
            return historyData.groupByWeek();
        }
    }
}

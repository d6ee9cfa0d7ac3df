/*
 * Builds a RecyclerView list with one "day" row per entry of dietValues and passes row taps to an
 * optional listener. Only the list's size is used: each row's text comes from its position, never
 * from the stored value.
 */
package slim.female.fitness.workout.meal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import slim.female.fitness.workout.R;

/**
 * One cell per results row ("Day 1" first). A tap reports the zero-based day.
 */
public class DietAdapter extends RecyclerView.Adapter<DietAdapter.DayHolder> {

    public interface OnDayClickListener {
        void onDayClick(int day);
    }

    private final Context context;
    private final ArrayList<Integer> dietValues;
    private OnDayClickListener onDayClickListener;

    public DietAdapter(Context context, ArrayList<Integer> dietValues) {
        this.context = context;
        this.dietValues = dietValues;
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.onDayClickListener = listener;
    }

    @Override
    public DayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_diet_day, parent, false);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(DayHolder holder, int position) {
        // Positions are zero-based, so position 0 shows the day string followed by " 1".
        holder.dayText.setText(context.getString(R.string.day) + " " + (position + 1));
    }

    @Override
    public int getItemCount() {
        // The list is kept by reference, so changes to it appear only after the adapter is
        // notified.
        return dietValues.size();
    }

    class DayHolder extends RecyclerView.ViewHolder {
        TextView dayText;

        DayHolder(View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(R.id.diet_day_text);
            // The listener is attached once per holder and the field is read at tap time, so it
            // can be set after rows exist. getAdapterPosition gives the row the holder shows now,
            // or NO_POSITION while an update is pending.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDayClickListener != null) {
                        onDayClickListener.onDayClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
